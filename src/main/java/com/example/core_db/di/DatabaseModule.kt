/*
 * Hilt module in the singleton component that builds one CommonDatabase for the app and hands out
 * its four DAOs and a DatabaseRepo as singletons. Each DAO provider receives the database from
 * provideDatabase, so Hilt creates the database first and all DAOs share that one instance.
 */
package com.example.core_db.di

import android.content.Context

import com.example.core_db.DatabaseRepo
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.dao.ARContentsDao
import com.example.core_db.dao.AdminInfoDao
import com.example.core_db.dao.LocationInfoDao
import com.example.core_db.dao.PageInfoDao
import com.example.core_db.service.CommonDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): CommonDatabase {
        // The application context keeps this long-lived database from holding on to any activity.
        return CommonDatabase.getInstance(context)
    }

    @Singleton
    @Provides
    fun providePageInfoDao(database: CommonDatabase): PageInfoDao {
        return database.pageInfoDao()
    }

    @Singleton
    @Provides
    fun provideAdminPageInfoDao(database: CommonDatabase): AdminInfoDao {
        return database.adminInfoDao()
    }

    @Singleton
    @Provides
    fun provideARContentsDao(database: CommonDatabase): ARContentsDao {
        return database.arContentsDao()
    }

    @Singleton
    @Provides
    fun provideLocationInfoDao(database: CommonDatabase): LocationInfoDao {
        return database.locationInfoDao()
    }

    @Singleton
    @Provides
    fun provideRobotCommonRepo(@ApplicationContext context: Context): DatabaseRepo {
        // Built from the context alone, not from the DAO bindings above.
        return DatabaseRepoImpl(context)
    }

}
