/*
 * Stores, clears and watches PageInfoItem rows in the page_info table through the RoomDatabase
 * given to the constructor. Writes are suspend calls, each in its own transaction: a list insert
 * that skips rows conflicting with an existing key, and a delete of every row. Reads return Flows
 * that rerun their query whenever page_info changes, so collectors see fresh data after
 * insertAllPageInfo or deleteAll. Booleans travel as 0 or 1 integers. The tts_info list is stored
 * as one string column through the Converters instance held here, which both the write path and
 * the read paths use.
 */
package com.example.core_db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.core_db.model.Converters;
import com.example.core_db.model.PageInfoItem;
import com.example.core_db.model.TtsInfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PageInfoDao_Impl implements PageInfoDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE drops a row whose key conflicts with an existing one without any error, so
  // updating a stored page needs its row removed first, for example by deleteAll.
  private final EntityInsertionAdapter<PageInfoItem> __insertionAdapterOfPageInfoItem;

  // Created here rather than supplied; it turns tts_info into a string on insert and back into a
  // list on read.
  private final Converters __converters = new Converters();

  // One compiled DELETE reused across calls; every acquire must be matched by a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPageInfoItem = new EntityInsertionAdapter<PageInfoItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `page_info` (`id`,`chat_required`,`entry_by_chat`,`is_tts`,`language`,`page_id`,`page_name`,`page_type`,`page_wait`,`rank`,`sub_yn`,`ignore_hi`,`tts_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PageInfoItem value) {
        // Binding order follows the 13 columns named in the query, so adding a column means
        // updating both that list and this method together.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false, and the readers below decode them the
        // same way.
        _tmp = value.getChat_required() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEntry_by_chat() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_tts() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // language and page_wait are plain ints, bound directly with no null case.
        stmt.bindLong(5, value.getLanguage());
        if (value.getPage_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPage_id());
        }
        if (value.getPage_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPage_name());
        }
        if (value.getPage_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPage_type());
        }
        stmt.bindLong(9, value.getPage_wait());
        final int _tmp_3;
        _tmp_3 = value.getRank() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSub_yn() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getIgnore_hi() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        // listToJson turns tts_info into a single string; if it returns null, the column gets SQL
        // NULL.
        final String _tmp_6 = __converters.listToJson(value.getTts_info());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from page_info";
        return _query;
      }
    };
  }

  @Override
  public Object insertAllPageInfo(final List<PageInfoItem> pageInfos,
      Continuation<? super Unit> continuation) {
    // The whole list goes in one transaction. Rows skipped by IGNORE do not fail it, but any
    // thrown error rolls back every row of the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPageInfoItem.insert(pageInfos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row; because page_info changes, any Flow from getPageInfo or
            // getAllPageInfo reruns and emits again.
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
    }, continuation);
  }

  @Override
  public Flow<PageInfoItem> getPageInfo(final String page_id) {
    final String _sql = "SELECT * FROM page_info WHERE page_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null page_id binds NULL, which never matches under =, so the Flow then emits null.
    if (page_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, page_id);
    }
    // createFlow watches page_info and reruns call() after each change to it, so this one
    // statement is run many times and cannot be released after a single run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"page_info"}, new Callable<PageInfoItem>() {
      @Override
      public PageInfoItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name on every run; a column missing from the table
          // throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_required");
          final int _cursorIndexOfEntryByChat = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_by_chat");
          final int _cursorIndexOfIsTts = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tts");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "page_name");
          final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "page_type");
          final int _cursorIndexOfPageWait = CursorUtil.getColumnIndexOrThrow(_cursor, "page_wait");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfSubYn = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_yn");
          final int _cursorIndexOfIgnoreHi = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_hi");
          final int _cursorIndexOfTtsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_info");
          final PageInfoItem _result;
          // Only the first matching row is read; when none matches, null is emitted rather than an
          // error.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpChat_required;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChatRequired);
            // Any nonzero stored value reads as true; for example, 2 gives true and 0 gives false.
            _tmpChat_required = _tmp != 0;
            final boolean _tmpEntry_by_chat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEntryByChat);
            _tmpEntry_by_chat = _tmp_1 != 0;
            final boolean _tmpIs_tts;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTts);
            _tmpIs_tts = _tmp_2 != 0;
            final int _tmpLanguage;
            _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
            final String _tmpPage_id;
            if (_cursor.isNull(_cursorIndexOfPageId)) {
              _tmpPage_id = null;
            } else {
              _tmpPage_id = _cursor.getString(_cursorIndexOfPageId);
            }
            final String _tmpPage_name;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPage_name = null;
            } else {
              _tmpPage_name = _cursor.getString(_cursorIndexOfPageName);
            }
            final String _tmpPage_type;
            if (_cursor.isNull(_cursorIndexOfPageType)) {
              _tmpPage_type = null;
            } else {
              _tmpPage_type = _cursor.getString(_cursorIndexOfPageType);
            }
            final int _tmpPage_wait;
            _tmpPage_wait = _cursor.getInt(_cursorIndexOfPageWait);
            final boolean _tmpRank;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRank);
            _tmpRank = _tmp_3 != 0;
            final boolean _tmpSub_yn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSubYn);
            _tmpSub_yn = _tmp_4 != 0;
            final boolean _tmpIgnore_hi;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIgnoreHi);
            _tmpIgnore_hi = _tmp_5 != 0;
            final String _tmpTts_info;
            if (_cursor.isNull(_cursorIndexOfTtsInfo)) {
              _tmpTts_info = null;
            } else {
              _tmpTts_info = _cursor.getString(_cursorIndexOfTtsInfo);
            }
            final List<TtsInfoItem> _tmp_6;
            // A NULL tts_info column is handed to jsonToList as null, and the item gets whatever
            // list that converter returns for it.
            _tmp_6 = __converters.jsonToList(_tmpTts_info);
            _result = new PageInfoItem(_tmpId,_tmpChat_required,_tmpEntry_by_chat,_tmpIs_tts,_tmpLanguage,_tmpPage_id,_tmpPage_name,_tmpPage_type,_tmpPage_wait,_tmpRank,_tmpSub_yn,_tmpIgnore_hi,_tmp_6);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays open for the next rerun.
          _cursor.close();
        }
      }

      // Releases the query only when this callable is garbage collected, since the Flow may rerun
      // it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PageInfoItem>> getAllPageInfo() {
    final String _sql = "SELECT * FROM page_info";
    // There are no arguments to bind, so the query is acquired with zero placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"page_info"}, new Callable<List<PageInfoItem>>() {
      @Override
      public List<PageInfoItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_required");
          final int _cursorIndexOfEntryByChat = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_by_chat");
          final int _cursorIndexOfIsTts = CursorUtil.getColumnIndexOrThrow(_cursor, "is_tts");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "page_name");
          final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "page_type");
          final int _cursorIndexOfPageWait = CursorUtil.getColumnIndexOrThrow(_cursor, "page_wait");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfSubYn = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_yn");
          final int _cursorIndexOfIgnoreHi = CursorUtil.getColumnIndexOrThrow(_cursor, "ignore_hi");
          final int _cursorIndexOfTtsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_info");
          // Sized to the row count so the list does not grow while filling; an empty table gives
          // an empty list, not null.
          final List<PageInfoItem> _result = new ArrayList<PageInfoItem>(_cursor.getCount());
          // The cursor starts before the first row, so each row is visited once. The query has no
          // ORDER BY, so the list order is not fixed.
          while(_cursor.moveToNext()) {
            final PageInfoItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpChat_required;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChatRequired);
            _tmpChat_required = _tmp != 0;
            final boolean _tmpEntry_by_chat;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEntryByChat);
            _tmpEntry_by_chat = _tmp_1 != 0;
            final boolean _tmpIs_tts;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTts);
            _tmpIs_tts = _tmp_2 != 0;
            final int _tmpLanguage;
            _tmpLanguage = _cursor.getInt(_cursorIndexOfLanguage);
            final String _tmpPage_id;
            if (_cursor.isNull(_cursorIndexOfPageId)) {
              _tmpPage_id = null;
            } else {
              _tmpPage_id = _cursor.getString(_cursorIndexOfPageId);
            }
            final String _tmpPage_name;
            if (_cursor.isNull(_cursorIndexOfPageName)) {
              _tmpPage_name = null;
            } else {
              _tmpPage_name = _cursor.getString(_cursorIndexOfPageName);
            }
            final String _tmpPage_type;
            if (_cursor.isNull(_cursorIndexOfPageType)) {
              _tmpPage_type = null;
            } else {
              _tmpPage_type = _cursor.getString(_cursorIndexOfPageType);
            }
            final int _tmpPage_wait;
            _tmpPage_wait = _cursor.getInt(_cursorIndexOfPageWait);
            final boolean _tmpRank;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRank);
            _tmpRank = _tmp_3 != 0;
            final boolean _tmpSub_yn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSubYn);
            _tmpSub_yn = _tmp_4 != 0;
            final boolean _tmpIgnore_hi;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIgnoreHi);
            _tmpIgnore_hi = _tmp_5 != 0;
            final String _tmpTts_info;
            if (_cursor.isNull(_cursorIndexOfTtsInfo)) {
              _tmpTts_info = null;
            } else {
              _tmpTts_info = _cursor.getString(_cursorIndexOfTtsInfo);
            }
            final List<TtsInfoItem> _tmp_6;
            _tmp_6 = __converters.jsonToList(_tmpTts_info);
            // Decoded field by field as in getPageInfo; both readers rely on the same column names
            // the insert writes.
            _item = new PageInfoItem(_tmpId,_tmpChat_required,_tmpEntry_by_chat,_tmpIs_tts,_tmpLanguage,_tmpPage_id,_tmpPage_name,_tmpPage_type,_tmpPage_wait,_tmpRank,_tmpSub_yn,_tmpIgnore_hi,_tmp_6);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as in getPageInfo: the unparameterized query is kept for reruns and
        // released only on collection.
        _statement.release();
      }
    });
  }

  // Returns an empty list, since the Converters this DAO uses is made by the DAO itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
