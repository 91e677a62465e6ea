/*
 * Builds and manages the SQLite database behind CommonDatabase. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the four tables page_info,
 * admin_info, ar_contents and location_info at schema version 2. The invalidation tracker watches
 * those four tables, and clearAllTables empties them in one transaction. Each DAO implementation
 * is built lazily and receives this database object. When a connection opens, onOpen stores it in
 * mDatabase and starts the tracker before any registered callback sees it.
 */
package com.example.core_db.service;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.core_db.dao.ARContentsDao;
import com.example.core_db.dao.ARContentsDao_Impl;
import com.example.core_db.dao.AdminInfoDao;
import com.example.core_db.dao.AdminInfoDao_Impl;
import com.example.core_db.dao.LocationInfoDao;
import com.example.core_db.dao.LocationInfoDao_Impl;
import com.example.core_db.dao.PageInfoDao;
import com.example.core_db.dao.PageInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Each DAO field is volatile and is set at most once by its accessor's double-checked lock, so
   * threads that skip the lock still see a fully built instance.
   */
  private volatile PageInfoDao _pageInfoDao;

  private volatile AdminInfoDao _adminInfoDao;

  private volatile ARContentsDao _aRContentsDao;

  private volatile LocationInfoDao _locationInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(2) sets schema version 2. When the file has another version, RoomOpenHelper runs
    // the configured migrations between onPreMigrate and onPostMigrate and then validates the
    // result. The two strings passed after the delegate are the identity hashes it accepts for an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags in these statements must match the TableInfo
        // expectations in onValidateSchema. Otherwise a file built here would later fail that
        // comparison.
        db.execSQL("CREATE TABLE IF NOT EXISTS `page_info` (`id` INTEGER NOT NULL, `chat_required` INTEGER NOT NULL, `entry_by_chat` INTEGER NOT NULL, `is_tts` INTEGER NOT NULL, `language` INTEGER NOT NULL, `page_id` TEXT NOT NULL, `page_name` TEXT NOT NULL, `page_type` TEXT NOT NULL, `page_wait` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `sub_yn` INTEGER NOT NULL, `ignore_hi` INTEGER NOT NULL, `tts_info` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `admin_info` (`id` INTEGER NOT NULL, `fixedPromoteMode` TEXT NOT NULL, `docentMode` INTEGER NOT NULL, `forceChargingMode` TEXT NOT NULL, `scheduleMode` TEXT NOT NULL, `batteryMode` INTEGER NOT NULL, `controllerMode` INTEGER NOT NULL, `findChargerMode` INTEGER NOT NULL, `reservedTerminateMode` TEXT NOT NULL, `robotSpeed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ar_contents` (`pinNum` INTEGER NOT NULL, `pinName` TEXT NOT NULL, `contentsNum` TEXT NOT NULL, `contentName` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `contentsInfo` TEXT NOT NULL, `serviceEndDate` INTEGER NOT NULL, `serviceRank` TEXT NOT NULL, `remainTime` INTEGER NOT NULL, `shapeType` INTEGER NOT NULL, `pinRecSpace` TEXT NOT NULL, `pinCircleSpace` TEXT NOT NULL, `pinLoc` TEXT NOT NULL, PRIMARY KEY(`pinNum`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_info` (`idx` INTEGER NOT NULL, `poi` TEXT NOT NULL, `arrived` TEXT NOT NULL, `compId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`idx`))");
        // Row id 42 stores the same identity string that is passed as the first hash below.
        // RoomOpenHelper reads it back on open and rejects a file whose stored value matches
        // neither accepted hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7c6f256ad97c06c70aebbc53fc07a88')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the four entity tables and leaves room_master_table. On destructive fallback
        // RoomOpenHelper calls this and then createAllTables, and each registered callback is told
        // through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `page_info`");
        db.execSQL("DROP TABLE IF EXISTS `admin_info`");
        db.execSQL("DROP TABLE IF EXISTS `ar_contents`");
        db.execSQL("DROP TABLE IF EXISTS `location_info`");
        // mCallbacks is null when no callbacks were added to the builder, so every notification
        // loop here is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, so callbacks find every table already present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker is initialised on it before
        // callbacks run, so their work through Room goes through a tracked connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Before migration steps run, drops any triggers Room created to keep FTS tables in sync.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Checks the tables in a fixed order and returns at the first mismatch. Each expected
        // TableInfo.Column gives the name, SQL type, not-null flag, primary key position (1 for
        // the key column, 0 otherwise), default value and origin, and is compared with what
        // TableInfo.read finds in the live table.
        final HashMap<String, TableInfo.Column> _columnsPageInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsPageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("chat_required", new TableInfo.Column("chat_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("entry_by_chat", new TableInfo.Column("entry_by_chat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("is_tts", new TableInfo.Column("is_tts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("language", new TableInfo.Column("language", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("page_name", new TableInfo.Column("page_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("page_type", new TableInfo.Column("page_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("page_wait", new TableInfo.Column("page_wait", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("sub_yn", new TableInfo.Column("sub_yn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("ignore_hi", new TableInfo.Column("ignore_hi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageInfo.put("tts_info", new TableInfo.Column("tts_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign key and index sets are part of the expected shape that equals
        // compares.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageInfo = new TableInfo("page_info", _columnsPageInfo, _foreignKeysPageInfo, _indicesPageInfo);
        final TableInfo _existingPageInfo = TableInfo.read(db, "page_info");
        // Example: if a device's page_info lacked tts_info, TableInfo.read would report 12 columns
        // against these 13, equals would fail, and the message would show both descriptions.
        if (!_infoPageInfo.equals(_existingPageInfo)) {
          // The message names the table and its entity class, so a failure points to the model
          // that needs a migration.
          return new RoomOpenHelper.ValidationResult(false, "page_info(com.example.core_db.model.PageInfoItem).\n"
                  + " Expected:\n" + _infoPageInfo + "\n"
                  + " Found:\n" + _existingPageInfo);
        }
        // admin_info is checked the same way: 10 columns keyed by id, with TEXT or INTEGER per
        // column matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAdminInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsAdminInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("fixedPromoteMode", new TableInfo.Column("fixedPromoteMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("docentMode", new TableInfo.Column("docentMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("forceChargingMode", new TableInfo.Column("forceChargingMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("scheduleMode", new TableInfo.Column("scheduleMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("batteryMode", new TableInfo.Column("batteryMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("controllerMode", new TableInfo.Column("controllerMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("findChargerMode", new TableInfo.Column("findChargerMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("reservedTerminateMode", new TableInfo.Column("reservedTerminateMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminInfo.put("robotSpeed", new TableInfo.Column("robotSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminInfo = new TableInfo("admin_info", _columnsAdminInfo, _foreignKeysAdminInfo, _indicesAdminInfo);
        final TableInfo _existingAdminInfo = TableInfo.read(db, "admin_info");
        if (!_infoAdminInfo.equals(_existingAdminInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "admin_info(com.example.core_db.model.AdminInfo).\n"
                  + " Expected:\n" + _infoAdminInfo + "\n"
                  + " Found:\n" + _existingAdminInfo);
        }
        // ar_contents has 13 columns and is keyed by pinNum, not by an id column.
        final HashMap<String, TableInfo.Column> _columnsArContents = new HashMap<String, TableInfo.Column>(13);
        _columnsArContents.put("pinNum", new TableInfo.Column("pinNum", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("pinName", new TableInfo.Column("pinName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("contentsNum", new TableInfo.Column("contentsNum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("contentName", new TableInfo.Column("contentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("contentsInfo", new TableInfo.Column("contentsInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("serviceEndDate", new TableInfo.Column("serviceEndDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("serviceRank", new TableInfo.Column("serviceRank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("remainTime", new TableInfo.Column("remainTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("shapeType", new TableInfo.Column("shapeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("pinRecSpace", new TableInfo.Column("pinRecSpace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("pinCircleSpace", new TableInfo.Column("pinCircleSpace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArContents.put("pinLoc", new TableInfo.Column("pinLoc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArContents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArContents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArContents = new TableInfo("ar_contents", _columnsArContents, _foreignKeysArContents, _indicesArContents);
        final TableInfo _existingArContents = TableInfo.read(db, "ar_contents");
        if (!_infoArContents.equals(_existingArContents)) {
          return new RoomOpenHelper.ValidationResult(false, "ar_contents(com.example.core_db.model.ARContents).\n"
                  + " Expected:\n" + _infoArContents + "\n"
                  + " Found:\n" + _existingArContents);
        }
        // location_info has 5 columns and is keyed by idx.
        final HashMap<String, TableInfo.Column> _columnsLocationInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsLocationInfo.put("idx", new TableInfo.Column("idx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("poi", new TableInfo.Column("poi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("arrived", new TableInfo.Column("arrived", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("compId", new TableInfo.Column("compId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationInfo = new TableInfo("location_info", _columnsLocationInfo, _foreignKeysLocationInfo, _indicesLocationInfo);
        final TableInfo _existingLocationInfo = TableInfo.read(db, "location_info");
        if (!_infoLocationInfo.equals(_existingLocationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "location_info(com.example.core_db.model.LocationInfo).\n"
                  + " Expected:\n" + _infoLocationInfo + "\n"
                  + " Found:\n" + _existingLocationInfo);
        }
        // Reached only when all four tables match, so there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7c6f256ad97c06c70aebbc53fc07a88", "f2bfff249d10faef4bd5c3661714f92b");
    // The configuration keeps the database name from the builder and sends open, create, upgrade
    // and downgrade events to the RoomOpenHelper above. A null name gives an in-memory database.
    // The factory from the same configuration decides which concrete SQLite helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views are declared here. Change
    // notifications come straight from the four named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "page_info","admin_info","ar_contents","location_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because four
    // deletes plus VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all four DELETEs, so a failure partway leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `page_info`");
      _db.execSQL("DELETE FROM `admin_info`");
      _db.execSQL("DELETE FROM `ar_contents`");
      _db.execSQL("DELETE FROM `location_info`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back.
      super.endTransaction();
      // The full checkpoint copies write-ahead log content into the main database file. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call was nested in an outer transaction
      // that is still open, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room checks
    // these against the converters registered on the builder when the database is initialised.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PageInfoDao.class, PageInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminInfoDao.class, AdminInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ARContentsDao.class, ARContentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationInfoDao.class, LocationInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both auto-migration hooks return new empty collections. A version change therefore relies on
    // migrations in the configuration or on destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PageInfoDao pageInfoDao() {
    // Double-checked lock: after the first call, the unsynchronized read returns at once. The
    // second check inside the lock stops two threads that both saw null from building two
    // instances. All four accessors lock on this, so building one DAO briefly blocks building the
    // others.
    if (_pageInfoDao != null) {
      return _pageInfoDao;
    } else {
      synchronized(this) {
        if(_pageInfoDao == null) {
          _pageInfoDao = new PageInfoDao_Impl(this);
        }
        return _pageInfoDao;
      }
    }
  }

  @Override
  public AdminInfoDao adminInfoDao() {
    if (_adminInfoDao != null) {
      return _adminInfoDao;
    } else {
      synchronized(this) {
        if(_adminInfoDao == null) {
          _adminInfoDao = new AdminInfoDao_Impl(this);
        }
        return _adminInfoDao;
      }
    }
  }

  @Override
  public ARContentsDao arContentsDao() {
    if (_aRContentsDao != null) {
      return _aRContentsDao;
    } else {
      synchronized(this) {
        if(_aRContentsDao == null) {
          _aRContentsDao = new ARContentsDao_Impl(this);
        }
        return _aRContentsDao;
      }
    }
  }

  @Override
  public LocationInfoDao locationInfoDao() {
    if (_locationInfoDao != null) {
      return _locationInfoDao;
    } else {
      synchronized(this) {
        if(_locationInfoDao == null) {
          _locationInfoDao = new LocationInfoDao_Impl(this);
        }
        return _locationInfoDao;
      }
    }
  }
}
