/*
 * Maps rows of the Collection table to CollectionEntity objects and back, serving a
 * coroutine-based DAO. Writes go through one insertion adapter that binds eighteen entity fields
 * in a fixed column order. Deletes go through a reusable shared statement. Both writes run in a
 * transaction via CoroutinesRoom.execute. Each read builds a query once, wraps it in a Flow that
 * runs the query again whenever the Collection table changes, and turns every cursor row into an
 * entity. The image list is the only field that passes through Converters in both directions.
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

import com.example.core_db.model.CollectionEntity;
import com.example.core_db.model.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed implementation of CollectionDao; every public method depends on the RoomDatabase
 * handed to the constructor, and each read returns a cold Flow rather than data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionDao_Impl implements CollectionDao {
  // Database that runs every statement, transaction and invalidation-tracked query in this class.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert call; the adapter caches its compiled
  // statement against __db.
  private final EntityInsertionAdapter<CollectionEntity> __insertionAdapterOfCollectionEntity;

  // Used to turn the image list to a single string on insert and back on read; one instance is
  // shared by every method.
  private final Converters __converters = new Converters();

  // Shared DELETE statement; a caller must acquire it and release it in a finally block so the
  // next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CollectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once per entity, so the
    // placeholder order in the SQL and the bind indexes must stay in step.
    this.__insertionAdapterOfCollectionEntity = new EntityInsertionAdapter<CollectionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row with a clashing key overwrite the stored one instead of failing.
        // nullif turns an id of 0 into NULL and leaves any other id as is, so id 7 is written as 7
        // and id 0 as NULL. The group and 3d columns are quoted because group is an SQL keyword
        // and 3d starts with a digit.
        return "INSERT OR REPLACE INTO `Collection` (`id`,`visible`,`group`,`name_ko`,`name_en`,`name_ch`,`name_jp`,`details_ko`,`details_en`,`details_ch`,`details_jp`,`image_list`,`3d`,`ar`,`audio`,`docent_end`,`poi`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CollectionEntity entity) {
        // Placeholder 1 is the id, which nullif in the SQL may turn to NULL; the id is read back
        // with getInt, so it fits in an int.
        statement.bindLong(1, entity.getId());
        // Each nullable string field binds NULL when absent, because bindString does not accept
        // null; indexes 2 to 18 follow the column list of the INSERT.
        if (entity.getVisible() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVisible());
        }
        if (entity.getGroup() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGroup());
        }
        if (entity.getNameKo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNameKo());
        }
        if (entity.getNameEn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNameEn());
        }
        if (entity.getNameCh() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNameCh());
        }
        if (entity.getNameJp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNameJp());
        }
        if (entity.getDetailsKo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDetailsKo());
        }
        if (entity.getDetailsEn() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDetailsEn());
        }
        if (entity.getDetailsCh() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDetailsCh());
        }
        if (entity.getDetailsJp() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDetailsJp());
        }
        // The list is converted before binding, and a null result from the converter is stored as
        // SQL NULL in image_list.
        final String _tmp = __converters.listStringToJson(entity.getImageList());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getThreeD() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getThreeD());
        }
        if (entity.getAr() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAr());
        }
        if (entity.getAudio() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getAudio());
        }
        if (entity.getDocentEnd() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDocentEnd());
        }
        if (entity.getPoi() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getPoi());
        }
        if (entity.getCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCode());
        }
      }
    };
    // Built once and shared; acquire hands back the same compiled statement unless another call is
    // still holding it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite matches table names without regard to case, so collection here is the same table
        // as Collection in the other queries.
        final String _query = "DELETE FROM collection";
        return _query;
      }
    };
  }

  // Suspends until the whole list is written. True marks the work as transactional for
  // CoroutinesRoom, which runs it off the calling thread.
  @Override
  public Object insertCollections(final List<CollectionEntity> collections,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Taking one transaction for the whole list makes the batch all-or-nothing: if any row
        // throws, endTransaction runs without the success mark and every row is rolled back. An
        // empty list commits nothing.
        __db.beginTransaction();
        try {
          // Inserts every entity with the same compiled statement, calling bind before each
          // execution.
          __insertionAdapterOfCollectionEntity.insert(collections);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure; without setTransactionSuccessful beforehand,
          // endTransaction rolls back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row from the table in one transaction and suspends until done; observers of the
  // read Flows then get fresh results.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction so the outer finally can always hand it back, even when
        // beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is returned here but ignored; a table that is already
            // empty completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release comes after endTransaction, so the shared statement stays held until the
          // transaction has fully ended.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the full table each time it is collected and again after any change
  // to Collection; it emits an empty list when the table is empty.
  @Override
  public Flow<List<CollectionEntity>> getAllCollections() {
    final String _sql = "SELECT * FROM Collection";
    // Zero bind arguments; this statement object is reused for every time the Flow re-runs its
    // query and is only released when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False means the query runs outside a transaction; the table array tells Room which table's
    // invalidation causes the Callable to run again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Collection"}, new Callable<List<CollectionEntity>>() {
      @Override
      @NonNull
      public List<CollectionEntity> call() throws Exception {
        // False skips cancellation support and null passes no cancellation signal, so a running
        // query is not interrupted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run rather than assumed, so a
          // differing column order in the table does not matter, while a missing column makes this
          // throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfNameCh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ch");
          final int _cursorIndexOfNameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_jp");
          final int _cursorIndexOfDetailsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ko");
          final int _cursorIndexOfDetailsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_en");
          final int _cursorIndexOfDetailsCh = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ch");
          final int _cursorIndexOfDetailsJp = CursorUtil.getColumnIndexOrThrow(_cursor, "details_jp");
          final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
          final int _cursorIndexOfThreeD = CursorUtil.getColumnIndexOrThrow(_cursor, "3d");
          final int _cursorIndexOfAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ar");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDocentEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "docent_end");
          final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          // Presized to the row count so adding entities does not grow the list during the loop.
          final List<CollectionEntity> _result = new ArrayList<CollectionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectionEntity _item;
            final int _tmpId;
            // The id is read as a plain int with no null check, since it is a primitive field of
            // the entity.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVisible;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmpVisible = null;
            } else {
              _tmpVisible = _cursor.getString(_cursorIndexOfVisible);
            }
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageList);
            }
            // The converter gets null when image_list is NULL, so whatever it returns for null
            // becomes the entity's list.
            final List<String> _tmpImageList = __converters.jsonToListString(_tmp);
            final String _tmpThreeD;
            if (_cursor.isNull(_cursorIndexOfThreeD)) {
              _tmpThreeD = null;
            } else {
              _tmpThreeD = _cursor.getString(_cursorIndexOfThreeD);
            }
            final String _tmpAr;
            if (_cursor.isNull(_cursorIndexOfAr)) {
              _tmpAr = null;
            } else {
              _tmpAr = _cursor.getString(_cursorIndexOfAr);
            }
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            final String _tmpDocentEnd;
            if (_cursor.isNull(_cursorIndexOfDocentEnd)) {
              _tmpDocentEnd = null;
            } else {
              _tmpDocentEnd = _cursor.getString(_cursorIndexOfDocentEnd);
            }
            final String _tmpPoi;
            if (_cursor.isNull(_cursorIndexOfPoi)) {
              _tmpPoi = null;
            } else {
              _tmpPoi = _cursor.getString(_cursorIndexOfPoi);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            // Argument order must match the CollectionEntity constructor; the eighteen values
            // appear in the same order as the INSERT columns.
            _item = new CollectionEntity(_tmpId,_tmpVisible,_tmpGroup,_tmpNameKo,_tmpNameEn,_tmpNameCh,_tmpNameJp,_tmpDetailsKo,_tmpDetailsEn,_tmpDetailsCh,_tmpDetailsJp,_tmpImageList,_tmpThreeD,_tmpAr,_tmpAudio,_tmpDocentEnd,_tmpPoi,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup throws.
          _cursor.close();
        }
      }

      // Room cannot tell when the Flow is no longer needed, so the query object is returned to its
      // pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the row whose id equals the argument, or null when none exists, and emits again after
  // any change to the Collection table.
  @Override
  public Flow<CollectionEntity> getCollectionById(final int id) {
    final String _sql = "SELECT * FROM Collection WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, before the Flow is created, so every re-query uses the same
    // value.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Collection"}, new Callable<CollectionEntity>() {
      @Override
      @Nullable
      public CollectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfNameCh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ch");
          final int _cursorIndexOfNameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_jp");
          final int _cursorIndexOfDetailsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ko");
          final int _cursorIndexOfDetailsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_en");
          final int _cursorIndexOfDetailsCh = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ch");
          final int _cursorIndexOfDetailsJp = CursorUtil.getColumnIndexOrThrow(_cursor, "details_jp");
          final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
          final int _cursorIndexOfThreeD = CursorUtil.getColumnIndexOrThrow(_cursor, "3d");
          final int _cursorIndexOfAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ar");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDocentEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "docent_end");
          final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final CollectionEntity _result;
          // Only the first row is read; if no row has this id, moveToFirst returns false and the
          // Flow emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVisible;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmpVisible = null;
            } else {
              _tmpVisible = _cursor.getString(_cursorIndexOfVisible);
            }
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageList);
            }
            final List<String> _tmpImageList = __converters.jsonToListString(_tmp);
            final String _tmpThreeD;
            if (_cursor.isNull(_cursorIndexOfThreeD)) {
              _tmpThreeD = null;
            } else {
              _tmpThreeD = _cursor.getString(_cursorIndexOfThreeD);
            }
            final String _tmpAr;
            if (_cursor.isNull(_cursorIndexOfAr)) {
              _tmpAr = null;
            } else {
              _tmpAr = _cursor.getString(_cursorIndexOfAr);
            }
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            final String _tmpDocentEnd;
            if (_cursor.isNull(_cursorIndexOfDocentEnd)) {
              _tmpDocentEnd = null;
            } else {
              _tmpDocentEnd = _cursor.getString(_cursorIndexOfDocentEnd);
            }
            final String _tmpPoi;
            if (_cursor.isNull(_cursorIndexOfPoi)) {
              _tmpPoi = null;
            } else {
              _tmpPoi = _cursor.getString(_cursorIndexOfPoi);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result = new CollectionEntity(_tmpId,_tmpVisible,_tmpGroup,_tmpNameKo,_tmpNameEn,_tmpNameCh,_tmpNameJp,_tmpDetailsKo,_tmpDetailsEn,_tmpDetailsCh,_tmpDetailsJp,_tmpImageList,_tmpThreeD,_tmpAr,_tmpAudio,_tmpDocentEnd,_tmpPoi,_tmpCode);
          } else {
            // A null emission means no row matched, which includes the case where the row was
            // deleted after an earlier emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a row by name_ko while ignoring whitespace differences, and emits null when nothing
  // matches.
  @Override
  public Flow<CollectionEntity> getCollectionByName(final String name) {
    // Spaces and newlines are removed from the stored name_ko, but only spaces from the argument.
    // For example, stored "A B\nC" becomes "ABC" and the argument "AB C" becomes "ABC", so they
    // match. An argument that itself contains a newline keeps it and cannot match a stored name.
    final String _sql = "SELECT * FROM Collection WHERE REPLACE(REPLACE(name_ko, ' ', ''), '\n','') = REPLACE(?, ' ', '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL; comparing with NULL is never true in SQL, so the Flow then
    // always emits null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Collection"}, new Callable<CollectionEntity>() {
      @Override
      @Nullable
      public CollectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfNameKo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ko");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
          final int _cursorIndexOfNameCh = CursorUtil.getColumnIndexOrThrow(_cursor, "name_ch");
          final int _cursorIndexOfNameJp = CursorUtil.getColumnIndexOrThrow(_cursor, "name_jp");
          final int _cursorIndexOfDetailsKo = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ko");
          final int _cursorIndexOfDetailsEn = CursorUtil.getColumnIndexOrThrow(_cursor, "details_en");
          final int _cursorIndexOfDetailsCh = CursorUtil.getColumnIndexOrThrow(_cursor, "details_ch");
          final int _cursorIndexOfDetailsJp = CursorUtil.getColumnIndexOrThrow(_cursor, "details_jp");
          final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
          final int _cursorIndexOfThreeD = CursorUtil.getColumnIndexOrThrow(_cursor, "3d");
          final int _cursorIndexOfAr = CursorUtil.getColumnIndexOrThrow(_cursor, "ar");
          final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
          final int _cursorIndexOfDocentEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "docent_end");
          final int _cursorIndexOfPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "poi");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final CollectionEntity _result;
          // With several matching rows only the first returned by SQLite is used, and the query
          // gives no ORDER BY to fix which one that is.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVisible;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmpVisible = null;
            } else {
              _tmpVisible = _cursor.getString(_cursorIndexOfVisible);
            }
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImageList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImageList);
            }
            final List<String> _tmpImageList = __converters.jsonToListString(_tmp);
            final String _tmpThreeD;
            if (_cursor.isNull(_cursorIndexOfThreeD)) {
              _tmpThreeD = null;
            } else {
              _tmpThreeD = _cursor.getString(_cursorIndexOfThreeD);
            }
            final String _tmpAr;
            if (_cursor.isNull(_cursorIndexOfAr)) {
              _tmpAr = null;
            } else {
              _tmpAr = _cursor.getString(_cursorIndexOfAr);
            }
            final String _tmpAudio;
            if (_cursor.isNull(_cursorIndexOfAudio)) {
              _tmpAudio = null;
            } else {
              _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            }
            final String _tmpDocentEnd;
            if (_cursor.isNull(_cursorIndexOfDocentEnd)) {
              _tmpDocentEnd = null;
            } else {
              _tmpDocentEnd = _cursor.getString(_cursorIndexOfDocentEnd);
            }
            final String _tmpPoi;
            if (_cursor.isNull(_cursorIndexOfPoi)) {
              _tmpPoi = null;
            } else {
              _tmpPoi = _cursor.getString(_cursorIndexOfPoi);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result = new CollectionEntity(_tmpId,_tmpVisible,_tmpGroup,_tmpNameKo,_tmpNameEn,_tmpNameCh,_tmpNameJp,_tmpDetailsKo,_tmpDetailsEn,_tmpDetailsCh,_tmpDetailsJp,_tmpImageList,_tmpThreeD,_tmpAr,_tmpAudio,_tmpDocentEnd,_tmpPoi,_tmpCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query to Room's pool once this Callable is collected, as in the other
        // read methods.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter class is declared as required by this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
