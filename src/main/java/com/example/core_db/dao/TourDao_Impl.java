/*
 * Stores and reads tour records in the Tour table of a Room database, and implements TourDao on
 * top of it. Writes are suspend calls run through CoroutinesRoom.execute, each inside an explicit
 * transaction. Reads are Flows from CoroutinesRoom.createFlow that rerun their query whenever the
 * Tour table changes. One Converters instance turns the image list into a single column value on
 * write and back into a list on read. The insert's column order, the bind indices 1 to 19, the
 * cursor lookups and the TourEntity constructor's argument order must stay in step, because both
 * read paths rebuild entities in that same order.
 */
package com.example.core_db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.core_db.model.Converters;
import com.example.core_db.model.TourEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TourDao_Impl implements TourDao {
  // Database that every statement, transaction and flow in this class runs against; the insertion
  // adapter and the shared delete statement are bound to it in the constructor.
  private final RoomDatabase __db;

  // Holds the insert SQL and the per-entity binding, and compiles the statement once so
  // insertTours can reuse it for every element of a list.
  private final EntityInsertionAdapter<TourEntity> __insertionAdapterOfTourEntity;

  // Compiled DELETE statement reused across deleteAll calls; each acquire must be paired with a
  // release, which deleteAll does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used by the insert binding and by both read paths, so the image list is written and read back
  // through the same conversion pair.
  private final Converters __converters = new Converters();

  // Builds the insert adapter and the delete statement up front, so each call only binds values
  // and runs them.
  public TourDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTourEntity = new EntityInsertionAdapter<TourEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes SQLite delete any row that conflicts with the new one before inserting,
        // so writing an existing key overwrites it instead of failing. nullif(?, 0) writes NULL in
        // place of an id of 0, while any other id, for example 7, is written as given.
        return "INSERT OR REPLACE INTO `Tour` (`id`,`name_ko`,`name_en`,`name_ch`,`name_jp`,`time`,`tel`,`address_ko`,`address_en`,`address_ch`,`address_jp`,`details_ko`,`details_en`,`details_ch`,`details_jp`,`imageList`,`audio`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TourEntity entity) {
        // Index 1 matches the first placeholder, nullif(?, 0); the id is bound with no null check,
        // and the SQL turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        // Every nullable field follows this pattern: a null value is bound with bindNull rather
        // than passed to bindString, so a missing field is stored as SQL NULL.
        if (entity.getNameKo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNameKo());
        }
        if (entity.getNameEn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNameEn());
        }
        if (entity.getNameCh() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNameCh());
        }
        if (entity.getNameJp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNameJp());
        }
        // time is the only numeric column besides id; it is bound as a long here, and the read
        // paths turn it back into an Integer with getInt.
        if (entity.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTime());
        }
        if (entity.getTel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTel());
        }
        if (entity.getAddressKo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddressKo());
        }
        if (entity.getAddressEn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddressEn());
        }
        if (entity.getAddressCh() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAddressCh());
        }
        if (entity.getAddressJp() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getAddressJp());
        }
        if (entity.getDetailsKo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDetailsKo());
        }
        if (entity.getDetailsEn() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDetailsEn());
        }
        if (entity.getDetailsCh() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDetailsCh());
        }
        if (entity.getDetailsJp() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDetailsJp());
        }
        // The image list is stored as one string produced by listStringToJson; if that call
        // returns null, the column gets NULL.
        final String _tmp = __converters.listStringToJson(entity.getImageList());
        if (_tmp == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp);
        }
        if (entity.getAudio() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAudio());
        }
        // Latitude and longitude are bound and read as strings, so no numeric conversion or range
        // check happens in this class.
        if (entity.getLatitude() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLongitude());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in Tour is removed.
        final String _query = "DELETE FROM Tour";
        return _query;
      }
    };
  }

  // Suspends the caller while Room runs the callable with its transaction flag set, then resumes
  // $completion with Unit once all rows are written.
  @Override
  public Object insertTours(final List<TourEntity> tours,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction wraps the whole list, so it is all or nothing: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
        // far. An empty list commits with no change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTourEntity.insert(tours);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure; it commits only when the transaction was marked
          // successful, and otherwise rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Same flow as insertTours: Room runs the callable with its transaction flag set, and the
    // caller resumes with Unit after the delete commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins, and the outer finally releases
        // it even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Returns the number of rows deleted; the count is ignored, and an already empty table
            // is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TourEntity>> getAllTours() {
    final String _sql = "SELECT * FROM Tour";
    // Taken from Room's query pool with zero arguments; the same object is reused on every rerun
    // of the flow, which is why it is released only in finalize and not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list {"Tour"} ties the flow to invalidation: each committed insertTours or
    // deleteAll reruns the callable and emits a fresh list to active collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Tour"}, new Callable<List<TourEntity>>() {
      @Override
      @NonNull
      public List<TourEntity> call() throws Exception {
        // Runs on each emission; the cursor is closed in the finally block below, so no cursor is
        // held between reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query rather than once per row; a
          // missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfNameCh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ch");
          final int _cursorIndexOfNameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_jp");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddressKo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_ko");
          final int _cursorIndexOfAddressEn = CursorUtil.getColumnIndexOrThrow(_cursor, "address_en");
          final int _cursorIndexOfAddressCh = CursorUtil.getColumnIndexOrThrow(_cursor, "address_ch");
          final int _cursorIndexOfAddressJp = CursorUtil.getColumnIndexOrThrow(_cursor, "address_jp");
          final int _cursorIndexOfDetailsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ko");
          final int _cursorIndexOfDetailsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_en");
          final int _cursorIndexOfDetailsCh = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ch");
          final int _cursorIndexOfDetailsJp = CursorUtil.getColumnIndexOrThrow(_cursor, "details_jp");
          final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Sized from the row count; an empty table emits an empty list, not null.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TourEntity _item;
            final int _tmpId;
            // id is read without a null check, matching the bind side, which never binds NULL for
            // it on its own.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNameKo;
            if (_cursor.isNull(_cursorIndexOfNameKo)) {
              _tmpNameKo = null;
            } else {
              _tmpNameKo = _cursor.getString(_cursorIndexOfNameKo);
            }
            final String _tmpNameEn;
            if (_cursor.isNull(_cursorIndexOfNameEn)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            }
            final String _tmpNameCh;
            if (_cursor.isNull(_cursorIndexOfNameCh)) {
              _tmpNameCh = null;
            } else {
              _tmpNameCh = _cursor.getString(_cursorIndexOfNameCh);
            }
            final String _tmpNameJp;
            if (_cursor.isNull(_cursorIndexOfNameJp)) {
              _tmpNameJp = null;
            } else {
              _tmpNameJp = _cursor.getString(_cursorIndexOfNameJp);
            }
            // Boxed Integer so that a NULL time column comes back as null rather than 0.
            final Integer _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            }
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            final String _tmpAddressKo;
            if (_cursor.isNull(_cursorIndexOfAddressKo)) {
              _tmpAddressKo = null;
            } else {
              _tmpAddressKo = _cursor.getString(_cursorIndexOfAddressKo);
            }
            final String _tmpAddressEn;
            if (_cursor.isNull(_cursorIndexOfAddressEn)) {
              _tmpAddressEn = null;
            } else {
              _tmpAddressEn = _cursor.getString(_cursorIndexOfAddressEn);
            }
            final String _tmpAddressCh;
            if (_cursor.isNull(_cursorIndexOfAddressCh)) {
              _tmpAddressCh = null;
            } else {
              _tmpAddressCh = _cursor.getString(_cursorIndexOfAddressCh);
            }
            final String _tmpAddressJp;
            if (_cursor.isNull(_cursorIndexOfAddressJp)) {
              _tmpAddressJp = null;
            } else {
              _tmpAddressJp = _cursor.getString(_cursorIndexOfAddressJp);
            }
            final String _tmpDetailsKo;
            if (_cursor.isNull(_cursorIndexOfDetailsKo)) {
              _tmpDetailsKo = null;
            } else {
              _tmpDetailsKo = _cursor.getString(_cursorIndexOfDetailsKo);
            }
            final String _tmpDetailsEn;
            if (_cursor.isNull(_cursorIndexOfDetailsEn)) {
              _tmpDetailsEn = null;
            } else {
              _tmpDetailsEn = _cursor.getString(_cursorIndexOfDetailsEn);
            }
            final String _tmpDetailsCh;
            if (_cursor.isNull(_cursorIndexOfDetailsCh)) {
              _tmpDetailsCh = null;
            } else {
              _tmpDetailsCh = _cursor.getString(_cursorIndexOfDetailsCh);
            }
            final String _tmpDetailsJp;
            if (_cursor.isNull(_cursorIndexOfDetailsJp)) {
              _tmpDetailsJp = null;
            } else {
              _tmpDetailsJp = _cursor.getString(_cursorIndexOfDetailsJp);
            }
            final List<String> _tmpImageList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageList);
            }
            // The stored string, or null when the column is NULL, goes straight to
            // jsonToListString; what an entity holds for a missing image list depends on that
            // method.
            _tmpImageList = __converters.jsonToListString(_tmp);
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            // Positional arguments; they must follow the constructor's parameter order, which here
            // matches the insert's column order.
            _item = new TourEntity(_tmpId,_tmpNameKo,_tmpNameEn,_tmpNameCh,_tmpNameJp,_tmpTime,_tmpTel,_tmpAddressKo,_tmpAddressEn,_tmpAddressCh,_tmpAddressJp,_tmpDetailsKo,_tmpDetailsEn,_tmpDetailsCh,_tmpDetailsJp,_tmpImageList,_tmpAudio,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when this callable is garbage collected, since the
      // flow may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<TourEntity> getTourById(final int id) {
    // The id is bound once, when the Flow is built; every rerun of this flow queries the same id.
    final String _sql = "SELECT * FROM Tour WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Emits null rather than throwing when no row matches, which is why the callable is marked
    // Nullable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Tour"}, new Callable<TourEntity>() {
      @Override
      @Nullable
      public TourEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfNameCh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ch");
          final int _cursorIndexOfNameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_jp");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
          final int _cursorIndexOfAddressKo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_ko");
          final int _cursorIndexOfAddressEn = CursorUtil.getColumnIndexOrThrow(_cursor, "address_en");
          final int _cursorIndexOfAddressCh = CursorUtil.getColumnIndexOrThrow(_cursor, "address_ch");
          final int _cursorIndexOfAddressJp = CursorUtil.getColumnIndexOrThrow(_cursor, "address_jp");
          final int _cursorIndexOfDetailsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ko");
          final int _cursorIndexOfDetailsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_en");
          final int _cursorIndexOfDetailsCh = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ch");
          final int _cursorIndexOfDetailsJp = CursorUtil.getColumnIndexOrThrow(_cursor, "details_jp");
          final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final TourEntity _result;
          // Only the first row is read. For example, getTourById(42) emits null while no row has
          // id 42, then emits the entity once an insertTours that includes id 42 commits, since
          // that commit invalidates Tour and reruns this query.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNameKo;
            if (_cursor.isNull(_cursorIndexOfNameKo)) {
              _tmpNameKo = null;
            } else {
              _tmpNameKo = _cursor.getString(_cursorIndexOfNameKo);
            }
            final String _tmpNameEn;
            if (_cursor.isNull(_cursorIndexOfNameEn)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            }
            final String _tmpNameCh;
            if (_cursor.isNull(_cursorIndexOfNameCh)) {
              _tmpNameCh = null;
            } else {
              _tmpNameCh = _cursor.getString(_cursorIndexOfNameCh);
            }
            final String _tmpNameJp;
            if (_cursor.isNull(_cursorIndexOfNameJp)) {
              _tmpNameJp = null;
            } else {
              _tmpNameJp = _cursor.getString(_cursorIndexOfNameJp);
            }
            final Integer _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            }
            final String _tmpTel;
            if (_cursor.isNull(_cursorIndexOfTel)) {
              _tmpTel = null;
            } else {
              _tmpTel = _cursor.getString(_cursorIndexOfTel);
            }
            final String _tmpAddressKo;
            if (_cursor.isNull(_cursorIndexOfAddressKo)) {
              _tmpAddressKo = null;
            } else {
              _tmpAddressKo = _cursor.getString(_cursorIndexOfAddressKo);
            }
            final String _tmpAddressEn;
            if (_cursor.isNull(_cursorIndexOfAddressEn)) {
              _tmpAddressEn = null;
            } else {
              _tmpAddressEn = _cursor.getString(_cursorIndexOfAddressEn);
            }
            final String _tmpAddressCh;
            if (_cursor.isNull(_cursorIndexOfAddressCh)) {
              _tmpAddressCh = null;
            } else {
              _tmpAddressCh = _cursor.getString(_cursorIndexOfAddressCh);
            }
            final String _tmpAddressJp;
            if (_cursor.isNull(_cursorIndexOfAddressJp)) {
              _tmpAddressJp = null;
            } else {
              _tmpAddressJp = _cursor.getString(_cursorIndexOfAddressJp);
            }
            final String _tmpDetailsKo;
            if (_cursor.isNull(_cursorIndexOfDetailsKo)) {
              _tmpDetailsKo = null;
            } else {
              _tmpDetailsKo = _cursor.getString(_cursorIndexOfDetailsKo);
            }
            final String _tmpDetailsEn;
            if (_cursor.isNull(_cursorIndexOfDetailsEn)) {
              _tmpDetailsEn = null;
            } else {
              _tmpDetailsEn = _cursor.getString(_cursorIndexOfDetailsEn);
            }
            final String _tmpDetailsCh;
            if (_cursor.isNull(_cursorIndexOfDetailsCh)) {
              _tmpDetailsCh = null;
            } else {
              _tmpDetailsCh = _cursor.getString(_cursorIndexOfDetailsCh);
            }
            final String _tmpDetailsJp;
            if (_cursor.isNull(_cursorIndexOfDetailsJp)) {
              _tmpDetailsJp = null;
            } else {
              _tmpDetailsJp = _cursor.getString(_cursorIndexOfDetailsJp);
            }
            final List<String> _tmpImageList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageList);
            }
            _tmpImageList = __converters.jsonToListString(_tmp);
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            _result = new TourEntity(_tmpId,_tmpNameKo,_tmpNameEn,_tmpNameCh,_tmpNameJp,_tmpTime,_tmpTel,_tmpAddressKo,_tmpAddressEn,_tmpAddressCh,_tmpAddressJp,_tmpDetailsKo,_tmpDetailsEn,_tmpDetailsCh,_tmpDetailsJp,_tmpImageList,_tmpAudio,_tmpLatitude,_tmpLongitude);
          } else {
            // No matching row: null is emitted downstream as the flow's value.
            _result = null;
          }
          return _result;
        } finally {
          // Closed on every path, including when a column lookup or conversion throws.
          _cursor.close();
        }
      }

      // Same release as in getAllTours: the bound query lives as long as this callable, because
      // each rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because this class builds its own Converters instance rather than
  // receiving converters from the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
