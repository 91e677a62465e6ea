/*
 * Room database stored in the file "robot.db" with eleven entity tables, reached through one
 * lazily built, process-wide instance. getInstance builds it once with a creation log callback and
 * the 1→2 migration, and callers then take the abstract DAO accessors from that instance. The
 * declared version 2 and MIGRATION_1_2 must stay in step: without fallbackToDestructiveMigration,
 * Room fails to open a file at an older version that no registered migration reaches.
 */
package com.example.core_db.service

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.core_db.dao.ARContentsDao
import com.example.core_db.dao.ARMinimapInfoDao
import com.example.core_db.dao.AdminInfoDao
import com.example.core_db.dao.CollectionDao
import com.example.core_db.dao.EventDao
import com.example.core_db.dao.FaqDao
import com.example.core_db.dao.LocationInfoDao
import com.example.core_db.dao.LogServiceInfoDao
import com.example.core_db.dao.PageInfoDao
import com.example.core_db.dao.PageLogDao
import com.example.core_db.dao.TourDao
import com.example.core_db.model.ARContents
import com.example.core_db.model.ARMiniMapInfo
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.CollectionEntity
import com.example.core_db.model.Converters
import com.example.core_db.model.EventEntity
import com.example.core_db.model.FaqEntity
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.LogServiceInfoEntity
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.PageLogEntity
import com.example.core_db.model.TourEntity
import timber.log.Timber

/**
 * exportSchema = false means Room writes no schema JSON, so the SQL in the migrations is the only
 * record of how the tables changed.
 */
@Database(
    entities = [
        AdminInfo::class,
        ARContents::class,
        LocationInfo::class,
        PageInfoItem::class,
        ARMiniMapInfo::class,
        CollectionEntity::class,
        TourEntity::class,
        EventEntity::class,
        FaqEntity::class,
        PageLogEntity::class,
        LogServiceInfoEntity::class
    ],
    version = 2,
    exportSchema = false
)
/**
 * Converters supply the mappings for entity field types that SQLite columns cannot hold directly.
 */
@TypeConverters(Converters::class)
abstract class CommonDatabase : RoomDatabase() {

    abstract fun adminInfoDao(): AdminInfoDao
    abstract fun pageInfoDao(): PageInfoDao
    abstract fun arContentsDao(): ARContentsDao
    abstract fun locationInfoDao(): LocationInfoDao
    abstract fun arMinimapInfoDao(): ARMinimapInfoDao
    abstract fun collectionDao(): CollectionDao
    abstract fun tourDao(): TourDao
    abstract fun eventDao(): EventDao
    abstract fun faqDao(): FaqDao
    abstract fun pageLogDao(): PageLogDao
    abstract fun logServiceInfoDao(): LogServiceInfoDao

    companion object {

        @Volatile
        private var instance: CommonDatabase? = null
        /**
         * Double-checked locking: the first null test skips the lock once built, and the second,
         * inside synchronized, stops two threads that both saw null from each building a database.
         */
        fun getInstance(context: Context): CommonDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }


        /**
         * SQLite needs a DEFAULT to add a NOT NULL column, so every admin_info row that exists at
         * upgrade time gets robotSpeed 55.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE admin_info ADD COLUMN robotSpeed INTEGER NOT NULL DEFAULT 55")
            }
        }

        /**
         * The onCreate callback runs only when the database file is first created, not when an
         * existing version 1 file is upgraded through the migration.
         */
        private fun buildDatabase(context: Context): CommonDatabase {
            return Room
                .databaseBuilder(
                    context,
                    CommonDatabase::class.java, "robot.db"
                )
                .addCallback(object : Callback() {

                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        Timber.d("[robotDB] DB onCreate !!!!")
                    }
                })
                .addMigrations(MIGRATION_1_2)
                .build()
        }
    }

}
