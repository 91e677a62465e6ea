/*
 * Hilt module that builds each robot platform manager once per application, wraps those managers
 * in services, and assembles them into the CloiRepository implementation. Dependencies flow
 * upward: POIDBManager feeds PoiService, PoiService and NavigationManager feed NavigationService,
 * and the repository receives the services plus the LED and power managers directly. Because every
 * provider is @Singleton in SingletonComponent, consumers that inject the same type share one
 * instance.
 */
package com.example.core_cloi.di

import android.content.Context
import com.example.core_cloi.CloiRepository
import com.example.core_cloi.CloiRepositoryImpl
import com.example.core_cloi.service.MonitoringService
import com.example.core_cloi.service.NavigationService
import com.example.core_cloi.service.PoiService
import com.example.core_cloi.service.RobotPlatform
import com.example.core_cloi.service.SensorService
import com.lge.robot.platform.LGRobotManager
import com.lge.robot.platform.device.led.LedManager
import com.lge.robot.platform.device.sensor.SensorManager
import com.lge.robot.platform.management.monitoring.MonitoringManager
import com.lge.robot.platform.navigation.navigation.NavigationManager
import com.lge.robot.platform.power.PowerManager
import com.lge.robot.platform.util.poi.POIDBManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CloiModule {

    @Provides
    @Singleton
    fun provideLGRobotManager(): LGRobotManager {
        // Obtained through getInstance rather than a constructor, unlike the other managers here.
        return LGRobotManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideLGRobotPlatform(
        @ApplicationContext context: Context,
        lgRobotManager: LGRobotManager
    ): RobotPlatform {
        // RobotPlatform receives the same cached LGRobotManager that other injections of that type
        // get.
        return RobotPlatform(context, lgRobotManager)
    }

    /**
     * The application Context lives as long as this singleton, so no Activity is retained by the
     * manager.
     */
    @Provides
    @Singleton
    fun providePowerManager(@ApplicationContext context: Context): PowerManager {
        return PowerManager(context)
    }

    @Provides
    @Singleton
    fun provideLedManager(@ApplicationContext context: Context): LedManager {
        return LedManager(context)
    }

    @Provides
    @Singleton
    fun providePoiManager(@ApplicationContext context: Context): POIDBManager {
        return POIDBManager(context)
    }

    @Provides
    @Singleton
    fun provideNavigationManager(@ApplicationContext context: Context): NavigationManager {
        return NavigationManager(context)
    }

    @Provides
    @Singleton
    fun provideSensorManager(): SensorManager {
        // Built without a Context, like MonitoringManager below.
        return SensorManager()
    }

    @Provides
    @Singleton
    fun provideMonitoringManager(): MonitoringManager {
        return MonitoringManager()
    }

    @Provides
    @Singleton
    fun provideMonitoringService(manager: MonitoringManager): MonitoringService {
        return MonitoringService(manager)
    }

    @Provides
    @Singleton
    fun provideEmergencyService(manager: SensorManager): SensorService {
        // Hilt matches providers by return type, so this method name has no effect on what is
        // injected.
        return SensorService(manager)
    }

    @Provides
    @Singleton
    fun providePoiService(pm: POIDBManager): PoiService {
        return PoiService(pm)
    }

    @Provides
    @Singleton
    fun provideNavigationService(nm: NavigationManager, ps: PoiService): NavigationService {
        // The PoiService passed here is the same singleton later handed to the repository.
        return NavigationService(nm, ps)
    }

    @Provides
    @Singleton
    fun provideCloiRepository(
        platform: RobotPlatform,
        poiService: PoiService,
        ledManager: LedManager,
        powerManager: PowerManager,
        naviManager: NavigationService,
        sensorService: SensorService,
        monitoringService: MonitoringService
    ): CloiRepository {
        // Arguments are passed by position, so their order must match CloiRepositoryImpl's
        // constructor; the result is exposed only as the CloiRepository interface.
        return CloiRepositoryImpl(
            platform,
            poiService,
            ledManager,
            powerManager,
            naviManager,
            sensorService,
            monitoringService
        )
    }
}
