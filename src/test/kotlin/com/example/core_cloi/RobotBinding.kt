package com.example.core_cloi

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.example.core_cloi.di.CloiModule
import com.lge.robot.device.RobotDevice
import com.lge.robot.device.RobotPoiProvider
import com.lge.robot.platform.util.poi.POIDBManager
import com.lge.systemservice.core.IPowerManager
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/** Binds the robot stand-in where the SDK looks for the robot: the POI provider, the platform service and powerService. */
fun bindRobotDevice(app: Application, onDock: Boolean = true): RobotDevice {
    Robolectric.setupContentProvider(RobotPoiProvider::class.java, POIDBManager.CONTENT_AUTHORITY)
    val device = RobotDevice(app, onDock)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        Intent("com.lge.robot.platform.RobotPlatformService").setPackage("com.lge.robot.platform"),
        ComponentName("com.lge.robot.platform", "com.lge.robot.platform.RobotPlatformService"),
        device.binder
    )
    ShadowServiceManager.addBinderService("powerService", IPowerManager::class.java, RobotDevice.powerService)
    return device
}

/** CloiRepositoryImpl as CloiModule's own provide methods build it for the app. */
fun cloiRepositoryOf(app: Application): CloiRepository {
    val poiService = CloiModule.providePoiService(CloiModule.providePoiManager(app))
    return CloiModule.provideCloiRepository(
        CloiModule.provideLGRobotPlatform(app, CloiModule.provideLGRobotManager()),
        poiService,
        CloiModule.provideLedManager(app),
        CloiModule.providePowerManager(app),
        CloiModule.provideNavigationService(CloiModule.provideNavigationManager(app), poiService),
        CloiModule.provideEmergencyService(CloiModule.provideSensorManager()),
        CloiModule.provideMonitoringService(CloiModule.provideMonitoringManager())
    )
}

/** Runs the main looper (view model, SDK and robot) on a fake clock until [done] holds; a timeout names [what] and [detail]. */
fun awaitOnMainLooper(what: String, detail: () -> String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what; ${detail()}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}
