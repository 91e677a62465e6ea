package com.lge.support.fifth.application.domain.navigator

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Dagger module for providing [AppComposeNavigator] dependencies.
 * This module binds [CloiNavigator] as the concrete implementation for [AppComposeNavigator],
 * ensuring that [CloiNavigator] is a singleton throughout the application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class NavigationModule {

    /**
     * Provides the Singleton instance of [AppComposeNavigator].
     * It binds [CloiNavigator] as the concrete implementation of [AppComposeNavigator].
     * The [@Singleton] annotation ensures that only one instance of [CloiNavigator]
     * is created and reused throughout the application's lifecycle.
     *
     * @param cloiNavigator The concrete instance of [CloiNavigator] provided by Dagger.
     * @return The Singleton instance of [AppComposeNavigator].
     */
    @Binds
    @Singleton
    abstract fun provideComposeNavigator(
        cloiNavigator: CloiNavigator,
    ): AppComposeNavigator
}
