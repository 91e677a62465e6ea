/*
 * Implements the ar_contents data access object on Room: two insert paths, a bulk delete, a
 * single-row lookup exposed as an observable Flow, and a one-shot read of every row. Writes and
 * the one-shot read run through CoroutinesRoom.execute, so callers suspend while Room does the
 * database work. Every path shares one Converters instance, which turns the list, rectangle,
 * circle and position fields into JSON text and back. Binding order in both insert adapters and
 * the column names read back in both queries must match the thirteen columns of ar_contents, or
 * values land in the wrong column.
 */
package com.example.core_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.core_db.model.ARContents;
import com.example.core_db.model.ArCirclePinSpace;
import com.example.core_db.model.ArPinPos;
import com.example.core_db.model.ArRectanglePinSpace;
import com.example.core_db.model.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ARContentsDao_Impl implements ARContentsDao {
  // Database every statement, transaction and query in this class runs against; the constructor
  // receives it and it is never replaced.
  private final RoomDatabase __db;

  // Single-row insert adapter using INSERT OR IGNORE. When a row conflicts with an existing one,
  // the existing row stays unchanged and the new values are dropped.
  private final EntityInsertionAdapter<ARContents> __insertionAdapterOfARContents;

  // Shared by both insert adapters and both read paths, so whatever JSON format it writes is also
  // the format it must parse back.
  private final Converters __converters = new Converters();

  // Bulk insert adapter using INSERT OR REPLACE. A conflicting row is deleted and the new one is
  // written in its place.
  private final EntityInsertionAdapter<ARContents> __insertionAdapterOfARContents_1;

  // Reusable DELETE statement; acquire() hands out a compiled statement and release() must return
  // it after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all three statements up front so each DAO call only binds values and executes.
  public ARContentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfARContents = new EntityInsertionAdapter<ARContents>(__db) {
      @Override
      protected String createQuery() {
        // The thirteen placeholders are numbered 1 to 13 in the listed column order, and bind()
        // below uses the same positions.
        return "INSERT OR IGNORE INTO `ar_contents` (`pinNum`,`pinName`,`contentsNum`,`contentName`,`imagePath`,`contentsInfo`,`serviceEndDate`,`serviceRank`,`remainTime`,`shapeType`,`pinRecSpace`,`pinCircleSpace`,`pinLoc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ARContents value) {
        // Positions are 1-based, as SQLite requires. pinNum, serviceEndDate, remainTime and
        // shapeType are bound as numbers without a null check.
        stmt.bindLong(1, value.getPinNum());
        // A nullable String is bound as SQL NULL when absent, because bindString does not take a
        // null value.
        if (value.getPinName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPinName());
        }
        if (value.getContentsNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentsNum());
        }
        // contentName is a List, so it is stored as the JSON text the converter returns. If the
        // converter returns null, the column gets NULL.
        final String _tmp = __converters.listStringToJson(value.getContentName());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagePath());
        }
        if (value.getContentsInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentsInfo());
        }
        stmt.bindLong(7, value.getServiceEndDate());
        if (value.getServiceRank() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceRank());
        }
        stmt.bindLong(9, value.getRemainTime());
        stmt.bindLong(10, value.getShapeType());
        // Columns 11 to 13 hold the rectangle space, circle space and position objects, each
        // serialised to JSON by its own converter method.
        final String _tmp_1 = __converters.pinRecSpaceToJson(value.getPinRecSpace());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __converters.pinCircleSpaceToJson(value.getPinCircleSpace());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __converters.pinLocToJson(value.getPinLoc());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    // Binds exactly as the IGNORE adapter above does. Only the conflict clause in the query
    // differs, so a change to one bind() needs the same change in the other.
    this.__insertionAdapterOfARContents_1 = new EntityInsertionAdapter<ARContents>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ar_contents` (`pinNum`,`pinName`,`contentsNum`,`contentName`,`imagePath`,`contentsInfo`,`serviceEndDate`,`serviceRank`,`remainTime`,`shapeType`,`pinRecSpace`,`pinCircleSpace`,`pinLoc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ARContents value) {
        stmt.bindLong(1, value.getPinNum());
        if (value.getPinName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPinName());
        }
        if (value.getContentsNum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentsNum());
        }
        final String _tmp = __converters.listStringToJson(value.getContentName());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagePath());
        }
        if (value.getContentsInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentsInfo());
        }
        stmt.bindLong(7, value.getServiceEndDate());
        if (value.getServiceRank() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceRank());
        }
        stmt.bindLong(9, value.getRemainTime());
        stmt.bindLong(10, value.getShapeType());
        final String _tmp_1 = __converters.pinRecSpaceToJson(value.getPinRecSpace());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = __converters.pinCircleSpaceToJson(value.getPinCircleSpace());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = __converters.pinLocToJson(value.getPinLoc());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
      }
    };
    // The query text is fixed, so one compiled statement can be shared across calls instead of
    // compiling it each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ar_contents";
        return _query;
      }
    };
  }

  // Adds one row through the IGNORE adapter. Inserting a row that conflicts with a stored one
  // leaves the stored row as it was and raises no error.
  @Override
  public Object insertARContents(final ARContents arContents,
      Continuation<? super Unit> $completion) {
    // The true argument tells Room the block runs inside a transaction, so Room dispatches it on
    // its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfARContents.insert(arContents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list through the REPLACE adapter inside one transaction, so either every row
  // is written or, if one fails, none are. An empty list commits an empty transaction. If two
  // entries conflict with each other, the later one replaces the earlier: for a list [A, B] where
  // B clashes with A, only B remains.
  @Override
  public Object insertAllARContents(final List<ARContents> list,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfARContents_1.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row of ar_contents in one transaction and leaves the table itself in place.
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens, and the outer finally returns it
        // to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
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

  // Returns a Flow that reruns the query whenever Room reports a change to ar_contents and emits
  // the first row whose pinNum matches, or null when none does. The SQL is bound once here,
  // outside the callable, because every rerun reuses the same statement.
  @Override
  public Flow<ARContents> getARContents(final int pinNum) {
    final String _sql = "SELECT * FROM ar_contents WHERE pinNum = ?";
    // The 1 reserves one argument slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pinNum);
    // false means no transaction wraps each read. The table array names what invalidates the Flow,
    // so writes to other tables trigger no rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ar_contents"}, new Callable<ARContents>() {
      @Override
      public ARContents call() throws Exception {
        // The cursor is closed in finally after every run, but the statement is kept because later
        // emissions use it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per run. A missing column throws here,
          // before any row is read.
          final int _cursorIndexOfPinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pinNum");
          final int _cursorIndexOfPinName = CursorUtil.getColumnIndexOrThrow(_cursor, "pinName");
          final int _cursorIndexOfContentsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsNum");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfContentsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsInfo");
          final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
          final int _cursorIndexOfServiceRank = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRank");
          final int _cursorIndexOfRemainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
          final int _cursorIndexOfShapeType = CursorUtil.getColumnIndexOrThrow(_cursor, "shapeType");
          final int _cursorIndexOfPinRecSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRecSpace");
          final int _cursorIndexOfPinCircleSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCircleSpace");
          final int _cursorIndexOfPinLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "pinLoc");
          final ARContents _result;
          // Only the first row is mapped. Any further rows with the same pinNum are ignored, and
          // an empty result falls through to null.
          if (_cursor.moveToFirst()) {
            final int _tmpPinNum;
            // Integer columns are read without an isNull check, unlike the String columns below.
            _tmpPinNum = _cursor.getInt(_cursorIndexOfPinNum);
            final String _tmpPinName;
            if (_cursor.isNull(_cursorIndexOfPinName)) {
              _tmpPinName = null;
            } else {
              _tmpPinName = _cursor.getString(_cursorIndexOfPinName);
            }
            final String _tmpContentsNum;
            if (_cursor.isNull(_cursorIndexOfContentsNum)) {
              _tmpContentsNum = null;
            } else {
              _tmpContentsNum = _cursor.getString(_cursorIndexOfContentsNum);
            }
            final List<String> _tmpContentName;
            // The raw JSON text is read first. A NULL column reaches the converter as null, and
            // its return value becomes the list.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentName);
            }
            _tmpContentName = __converters.jsonToListString(_tmp);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpContentsInfo;
            if (_cursor.isNull(_cursorIndexOfContentsInfo)) {
              _tmpContentsInfo = null;
            } else {
              _tmpContentsInfo = _cursor.getString(_cursorIndexOfContentsInfo);
            }
            final int _tmpServiceEndDate;
            _tmpServiceEndDate = _cursor.getInt(_cursorIndexOfServiceEndDate);
            final String _tmpServiceRank;
            if (_cursor.isNull(_cursorIndexOfServiceRank)) {
              _tmpServiceRank = null;
            } else {
              _tmpServiceRank = _cursor.getString(_cursorIndexOfServiceRank);
            }
            final int _tmpRemainTime;
            _tmpRemainTime = _cursor.getInt(_cursorIndexOfRemainTime);
            final int _tmpShapeType;
            _tmpShapeType = _cursor.getInt(_cursorIndexOfShapeType);
            final ArRectanglePinSpace _tmpPinRecSpace;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPinRecSpace)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPinRecSpace);
            }
            // Each JSON column goes through the converter method matching the one bind() used for
            // that column.
            _tmpPinRecSpace = __converters.jsonToRecPinSpace(_tmp_1);
            final ArCirclePinSpace _tmpPinCircleSpace;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPinCircleSpace)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPinCircleSpace);
            }
            _tmpPinCircleSpace = __converters.jsonToCirclePinSpace(_tmp_2);
            final ArPinPos _tmpPinLoc;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPinLoc)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPinLoc);
            }
            _tmpPinLoc = __converters.jsonToPinLoc(_tmp_3);
            // Constructor arguments follow the column order of the table: pinNum first, pinLoc
            // last.
            _result = new ARContents(_tmpPinNum,_tmpPinName,_tmpContentsNum,_tmpContentName,_tmpImagePath,_tmpContentsInfo,_tmpServiceEndDate,_tmpServiceRank,_tmpRemainTime,_tmpShapeType,_tmpPinRecSpace,_tmpPinCircleSpace,_tmpPinLoc);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is reclaimed, because the Flow may run
      // the callable again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read of every row, mapped with the same per-column rules as getARContents.
  // An empty table yields an empty list, not null.
  @Override
  public Object getAllARContents(Continuation<? super List<ARContents>> $completion) {
    final String _sql = "SELECT * FROM ar_contents";
    // No placeholders, so zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction is requested for this single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ARContents>>() {
      @Override
      public List<ARContents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pinNum");
          final int _cursorIndexOfPinName = CursorUtil.getColumnIndexOrThrow(_cursor, "pinName");
          final int _cursorIndexOfContentsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsNum");
          final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfContentsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsInfo");
          final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
          final int _cursorIndexOfServiceRank = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceRank");
          final int _cursorIndexOfRemainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remainTime");
          final int _cursorIndexOfShapeType = CursorUtil.getColumnIndexOrThrow(_cursor, "shapeType");
          final int _cursorIndexOfPinRecSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "pinRecSpace");
          final int _cursorIndexOfPinCircleSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCircleSpace");
          final int _cursorIndexOfPinLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "pinLoc");
          // Presizing to the row count avoids growing the list while rows are added.
          final List<ARContents> _result = new ArrayList<ARContents>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row in turn and
          // returns false at once on an empty result.
          while (_cursor.moveToNext()) {
            final ARContents _item;
            final int _tmpPinNum;
            _tmpPinNum = _cursor.getInt(_cursorIndexOfPinNum);
            final String _tmpPinName;
            if (_cursor.isNull(_cursorIndexOfPinName)) {
              _tmpPinName = null;
            } else {
              _tmpPinName = _cursor.getString(_cursorIndexOfPinName);
            }
            final String _tmpContentsNum;
            if (_cursor.isNull(_cursorIndexOfContentsNum)) {
              _tmpContentsNum = null;
            } else {
              _tmpContentsNum = _cursor.getString(_cursorIndexOfContentsNum);
            }
            final List<String> _tmpContentName;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContentName)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentName);
            }
            _tmpContentName = __converters.jsonToListString(_tmp);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpContentsInfo;
            if (_cursor.isNull(_cursorIndexOfContentsInfo)) {
              _tmpContentsInfo = null;
            } else {
              _tmpContentsInfo = _cursor.getString(_cursorIndexOfContentsInfo);
            }
            final int _tmpServiceEndDate;
            _tmpServiceEndDate = _cursor.getInt(_cursorIndexOfServiceEndDate);
            final String _tmpServiceRank;
            if (_cursor.isNull(_cursorIndexOfServiceRank)) {
              _tmpServiceRank = null;
            } else {
              _tmpServiceRank = _cursor.getString(_cursorIndexOfServiceRank);
            }
            final int _tmpRemainTime;
            _tmpRemainTime = _cursor.getInt(_cursorIndexOfRemainTime);
            final int _tmpShapeType;
            _tmpShapeType = _cursor.getInt(_cursorIndexOfShapeType);
            final ArRectanglePinSpace _tmpPinRecSpace;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPinRecSpace)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPinRecSpace);
            }
            _tmpPinRecSpace = __converters.jsonToRecPinSpace(_tmp_1);
            final ArCirclePinSpace _tmpPinCircleSpace;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPinCircleSpace)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPinCircleSpace);
            }
            _tmpPinCircleSpace = __converters.jsonToCirclePinSpace(_tmp_2);
            final ArPinPos _tmpPinLoc;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPinLoc)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPinLoc);
            }
            _tmpPinLoc = __converters.jsonToPinLoc(_tmp_3);
            _item = new ARContents(_tmpPinNum,_tmpPinName,_tmpContentsNum,_tmpContentName,_tmpImagePath,_tmpContentsInfo,_tmpServiceEndDate,_tmpServiceRank,_tmpRemainTime,_tmpShapeType,_tmpPinRecSpace,_tmpPinCircleSpace,_tmpPinLoc);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Unlike the Flow query, this one runs once, so the statement is released here together
          // with the cursor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list tells Room this DAO needs no converter instances passed in; Converters is built
  // directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
