/*
 * Stores and reads LocationInfo rows in the location_info table through the RoomDatabase passed to
 * the constructor. The constructor builds two insert statements over the same five columns, and
 * they differ only in how they handle conflicts. Single inserts skip a row that conflicts with an
 * existing key, while list inserts overwrite it. Each write runs in its own transaction from a
 * suspend call. The lookup by poi reads at most one row and rebuilds it as a LocationInfo, or
 * yields null when nothing matches.
 */
package com.example.core_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.core_db.model.LocationInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationInfoDao_Impl implements LocationInfoDao {
  // Shared by both adapters and the query, so every read and write in this class goes through this
  // one database.
  private final RoomDatabase __db;

  // Used only by insertLocationInfo; INSERT OR IGNORE leaves the existing row untouched when a new
  // row conflicts with a unique or primary key.
  private final EntityInsertionAdapter<LocationInfo> __insertionAdapterOfLocationInfo;

  // Used only by insertLocationInfos; INSERT OR REPLACE deletes the conflicting row and writes the
  // new one, so the newest values win.
  private final EntityInsertionAdapter<LocationInfo> __insertionAdapterOfLocationInfoReplace;

  public LocationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationInfo = new EntityInsertionAdapter<LocationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `location_info` (`idx`,`poi`,`arrived`,`compId`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        // Placeholders are 1-based and follow the column list in the query: idx, poi, arrived,
        // compId, name. Each nullable string is bound as SQL NULL because bindString needs a
        // non-null value.
        stmt.bindLong(1, value.getIdx());
        if (value.getPoi() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoi());
        }
        if (value.getArrived() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArrived());
        }
        if (value.getCompId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
    this.__insertionAdapterOfLocationInfoReplace = new EntityInsertionAdapter<LocationInfo>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `location_info` (`idx`,`poi`,`arrived`,`compId`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LocationInfo value) {
        // Binds exactly like the ignore adapter; the two must stay in step because their column
        // lists are identical.
        stmt.bindLong(1, value.getIdx());
        if (value.getPoi() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoi());
        }
        if (value.getArrived() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArrived());
        }
        if (value.getCompId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
  }

  @Override
  public Object insertLocationInfo(final LocationInfo locationInfo,
      Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the block is a write transaction, so it runs off the
    // caller's thread and the suspend call resumes once call() returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocationInfo.insert(locationInfo);
          // Reached only after insert returns; if insert throws, this is skipped and
          // endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertLocationInfos(final List<LocationInfo> locationInfos,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so a failure part way through leaves
          // none of its rows. With REPLACE, two entries sharing a key leave only the later one.
          __insertionAdapterOfLocationInfoReplace.insert(locationInfos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLocationInfo(final String poi, Continuation<? super LocationInfo> continuation) {
    final String _sql = "SELECT * FROM location_info WHERE poi = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null poi is bound as NULL, and poi = NULL is never true in SQL, so the query finds no row
    // and the result is null.
    if (poi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poi);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocationInfo>() {
      @Override
      public LocationInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so a missing column throws here instead of
          // reading the wrong one.
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
          final int _cursorIndexOfArrived = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived");
          final int _cursorIndexOfCompId = CursorUtil.getColumnIndexOrThrow(_cursor, "compId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final LocationInfo _result;
          // Only the first matching row is used; if several rows share the poi the rest are
          // ignored, and with no match the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpIdx;
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
            final String _tmpPoi;
            if (_cursor.isNull(_cursorIndexOfPoi)) {
              _tmpPoi = null;
            } else {
              _tmpPoi = _cursor.getString(_cursorIndexOfPoi);
            }
            final String _tmpArrived;
            if (_cursor.isNull(_cursorIndexOfArrived)) {
              _tmpArrived = null;
            } else {
              _tmpArrived = _cursor.getString(_cursorIndexOfArrived);
            }
            final String _tmpCompId;
            if (_cursor.isNull(_cursorIndexOfCompId)) {
              _tmpCompId = null;
            } else {
              _tmpCompId = _cursor.getString(_cursorIndexOfCompId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result = new LocationInfo(_tmpIdx,_tmpPoi,_tmpArrived,_tmpCompId,_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query was acquired for this single call, so it is handed back to RoomSQLiteQuery's
          // pool once the run ends, even after an exception.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, since this DAO needs no converter instance supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
