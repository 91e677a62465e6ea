/*
 * Hilt providers for network state: the system ConnectivityManager, and a NetConnectService that
 * is built on it.
 */
package com.lge.support.fifth.application.data.di

import android.content.Context
import android.net.ConnectivityManager
import com.lge.support.fifth.application.data.NetConnectService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * The system's ConnectivityManager and the NetConnectService built on it.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Unscoped, so each injection asks the application context for the service again and casts it.
     */
    @Provides
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Unscoped as well: every injection point gets a new NetConnectService over the provided
     * manager.
     */
    @Provides
    fun provideNetConnectService(connectivityManager: ConnectivityManager): NetConnectService =
        NetConnectService(connectivityManager)
}
