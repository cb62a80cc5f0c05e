/*
 * Implements the history table, which also serves as the translation cache, over Room's connection
 * API. Reads go through DBUtil.performBlocking as read-only without a transaction, and writes go
 * through it as writable inside one. Inserts use one INSERT OR REPLACE adapter for both the single
 * and the list form. Removal only sets the `delete` flag, so findHistory still finds rows that
 * getAll no longer lists. Each row is mapped by readEntity, and each statement prepared here is
 * closed in a finally block.
 */
package com.easy.all.language.translate.db.dao;

import static com.easy.all.language.translate.db.dao.Statements.bindText;
import static com.easy.all.language.translate.db.dao.Statements.readText;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.core.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

/** HistoryDao written the way Room 2.7 generates a DAO (no annotation processor in this build). */
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<HistoryEntity> __insertAdapterOfHistoryEntity;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfHistoryEntity = new EntityInsertAdapter<HistoryEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an entity id of 0 into NULL, so a new row gets a fresh id. On
                // a uniqueness or key conflict, SQLite deletes the old row before inserting this
                // one.
                return "INSERT OR REPLACE INTO `trans_history` (`id`,`fromL`,`detectL`,`toL`,`src`,`translate`,`ai_translate`,`last_translate`,`delete`,`updateTime`,`hide`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, HistoryEntity entity) {
                // Positions 1 to 11 follow the column list of the INSERT text, so the two must
                // change together.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getFromL());
                bindText(statement, 3, entity.getDetectL());
                bindText(statement, 4, entity.getToL());
                bindText(statement, 5, entity.getSrc());
                bindText(statement, 6, entity.getTranslate());
                bindText(statement, 7, entity.getAiTranslate());
                bindText(statement, 8, entity.getLastTranslate());
                statement.bindLong(9, entity.getDelete());
                statement.bindLong(10, entity.getUpdateTime());
                statement.bindLong(11, entity.getHide());
            }
        };
    }

    @Override
    public HistoryEntity findHistory(String text, String fromLang, String toLang) {
        // There is no filter on `delete` or hide, so cleared and hidden rows still serve as cache
        // hits. Of several matches, the one with the largest updateTime wins.
        final String _sql = "select * from trans_history where src = ? and fromL = ? and toL = ? order by updateTime desc limit 1";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                bindText(_stmt, 1, text);
                bindText(_stmt, 2, fromLang);
                bindText(_stmt, 3, toLang);
                // One step reads the newest match; no match returns null.
                return _stmt.step() ? readEntity(_stmt) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public long addHistory(HistoryEntity entity) {
        // Writable and inside a transaction; returns the id of the written row.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfHistoryEntity.insertAndReturnId(_connection, entity));
    }

    @Override
    public void insert(List<HistoryEntity> entities) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            // The whole list is written in one transaction, and no ids are returned.
            __insertAdapterOfHistoryEntity.insert(_connection, entities);
            return null;
        });
    }

    @Override
    public List<HistoryEntity> getAll() {
        // Rows with `delete` 1 or hide 1 are left out, and the newest updateTime comes first.
        final String _sql = "select * from trans_history where `delete` = 0 and hide = 0 order by updateTime desc";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<HistoryEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    _result.add(readEntity(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void clearAll() {
        // Without a WHERE clause this flags every row, hidden ones included; the rows and their
        // translations stay in the table.
        final String _sql = "update trans_history set `delete` = 1";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void delete(HistoryEntity entity) {
        // Only the entity's id is read; the row keeps its other columns.
        final String _sql = "update trans_history set `delete` = 1 where id = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Binds the entity's id as the single placeholder that selects the row.
                _stmt.bindLong(1, entity.getId());
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    /** The row under the statement's cursor; columns are found by name. */
    private static HistoryEntity readEntity(SQLiteStatement _stmt) {
        final HistoryEntity _item = new HistoryEntity();
        _item.setId(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")));
        _item.setFromL(readText(_stmt, "fromL"));
        _item.setDetectL(readText(_stmt, "detectL"));
        _item.setToL(readText(_stmt, "toL"));
        _item.setSrc(readText(_stmt, "src"));
        _item.setTranslate(readText(_stmt, "translate"));
        _item.setAiTranslate(readText(_stmt, "ai_translate"));
        _item.setLastTranslate(readText(_stmt, "last_translate"));
        // The column named delete is a SQL keyword, which is why the SQL strings quote it; lookup
        // by name here needs no quoting.
        _item.setDelete((int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete")));
        _item.setUpdateTime(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime")));
        _item.setHide((int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hide")));
        return _item;
    }
}
