/*
 * Tells Dagger which concrete class to supply whenever one of five data source interfaces is
 * injected. Each abstract @Binds method maps its implementation parameter to the interface it
 * returns. Dagger generates the wiring itself, so the module has no bodies and is never
 * instantiated.
 */
package com.lge.support.fifth.application.data.di

import com.lge.support.fifth.application.data.dataResource.ArDataSource
import com.lge.support.fifth.application.data.dataResource.ArDataSourceImpl
import com.lge.support.fifth.application.data.dataResource.ConversationDataSource
import com.lge.support.fifth.application.data.dataResource.ConversationRemoteDataSourceImpl
import com.lge.support.fifth.application.data.dataResource.InformationDataSource
import com.lge.support.fifth.application.data.dataResource.InformationRemoteDataSourceImpl
import com.lge.support.fifth.application.data.dataResource.LogLocalDataSource
import com.lge.support.fifth.application.data.dataResource.LogLocalDataSourceImpl
import com.lge.support.fifth.application.data.dataResource.LogRemoteDataSource
import com.lge.support.fifth.application.data.dataResource.LogRemoteDataSourceImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {

    /**
     * Dagger must be able to build the parameter type itself, so ConversationRemoteDataSourceImpl
     * needs an injectable constructor or its own provider. A second binding for the same return
     * type in one component would be a duplicate-binding error.
     */
    @Binds
    abstract fun bindConversationDataSource(
        conversationDataSourceImpl: ConversationRemoteDataSourceImpl
    ): ConversationDataSource

    @Binds
    abstract fun bindLogRemoteDataSource(
        logRemoteDataSourceImpl: LogRemoteDataSourceImpl
    ): LogRemoteDataSource

    @Binds
    abstract fun bindLogLocalDataSource(
        logLocalDataSourceImpl: LogLocalDataSourceImpl
    ): LogLocalDataSource

    @Binds
    abstract fun bindArDataSource(
        arDataSourceImpl: ArDataSourceImpl
    ): ArDataSource


    @Binds
    abstract fun bindInformationDataSource(
        informationDataSourceImpl: InformationRemoteDataSourceImpl
    ): InformationDataSource


}
