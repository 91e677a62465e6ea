package com.example.core_db.service

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.core_db.dao.ARContentsDao
import com.example.core_db.dao.AdminInfoDao
import com.example.core_db.dao.LocationInfoDao
import com.example.core_db.dao.PageInfoDao
import timber.log.Timber

@Database(
    entities = [
        AdminInfo::class,
        ARContents::class,
        LocationInfo::class,
        PageInfo::class

    ],
    version = 2,
    exportSchema = false
)
abstract class CommonDatabase : RoomDatabase() {

    abstract fun adminInfoDao(): AdminInfoDao
    abstract fun pageInfoDao(): PageInfoDao
    abstract fun arContentsDao(): ARContentsDao
    abstract fun locationInfoDao(): LocationInfoDao

    companion object {

        @Volatile
        private var instance: CommonDatabase? = null
        fun getInstance(context: Context): CommonDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }


        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE admin_info ADD COLUMN robotSpeed INTEGER NOT NULL DEFAULT 55")
            }
        }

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
