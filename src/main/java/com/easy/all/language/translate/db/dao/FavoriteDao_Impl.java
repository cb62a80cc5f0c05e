/*
 * Implements the favourites table by hand over Room's connection API. Reads go through
 * DBUtil.performBlocking as read-only without a transaction, and writes go through it as writable
 * inside a transaction. Inserts and updates use two entity adapters that share bindColumns for the
 * eight columns. Reads map each row with readEntity by column name, and every statement prepared
 * here is closed in a finally block. Removal is a soft delete that only rewrites flags, and page()
 * then returns such rows for upload.
 */
package com.easy.all.language.translate.db.dao;

import static com.easy.all.language.translate.db.dao.Statements.bindText;
import static com.easy.all.language.translate.db.dao.Statements.readText;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.core.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

/** FavoriteDao written the way Room 2.7 generates a DAO (no annotation processor in this build). */
public final class FavoriteDao_Impl implements FavoriteDao {
    /**
     * The database whose connections every method borrows through performBlocking.
     */
    private final RoomDatabase __db;

    /**
     * Backs insertAndGetId and insertAll; on a uniqueness or key conflict SQLite deletes the old
     * row before writing the new one.
     */
    private final EntityInsertAdapter<FavoriteEntity> __insertAdapterOfFavoriteEntity;

    private final EntityDeleteOrUpdateAdapter<FavoriteEntity> __updateAdapterOfFavoriteEntity;

    public FavoriteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFavoriteEntity = new EntityInsertAdapter<FavoriteEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an entity id of 0 as NULL, so a new favourite gets a fresh id
                // instead of id 0; an id of 7 writes or replaces row 7.
                return "INSERT OR REPLACE INTO `marked` (`id`,`fromLan`,`toLan`,`text`,`translate`,`uuid`,`collect_time`,`delete_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, FavoriteEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapterOfFavoriteEntity = new EntityDeleteOrUpdateAdapter<FavoriteEntity>() {
            @Override
            protected String createQuery() {
                // Every column, id included, is set from the entity, and placeholder 9 picks the
                // row; a constraint violation aborts the statement.
                return "UPDATE OR ABORT `marked` SET `id` = ?,`fromLan` = ?,`toLan` = ?,`text` = ?,`translate` = ?,`uuid` = ?,`collect_time` = ?,`delete_flag` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, FavoriteEntity entity) {
                bindColumns(statement, entity);
                // Placeholder 9 takes the same id as placeholder 1, so the row with the entity's
                // id is rewritten in place; an id not in the table changes nothing, and update
                // returns 0.
                statement.bindLong(9, entity.getId());
            }
        };
    }

    /**
     * Positions 1 to 8 follow the column order of both the INSERT and the UPDATE text, so a column
     * change must be made in all three places.
     */
    private static void bindColumns(SQLiteStatement statement, FavoriteEntity entity) {
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getFromLan());
        bindText(statement, 3, entity.getToLan());
        bindText(statement, 4, entity.getText());
        bindText(statement, 5, entity.getTranslate());
        bindText(statement, 6, entity.getUuid());
        statement.bindLong(7, entity.getCollectTime());
        statement.bindLong(8, entity.getDeleteFlag());
    }

    @Override
    public FavoriteEntity query(String text, String fromLang, String toLang) {
        final String _sql = "select * from marked where delete_flag = 0 and text = ? and fromLan = ? and toLan = ? limit 1";
        // Read-only and outside a transaction (the second and third arguments); the same pattern
        // holds for every read below.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                bindText(_stmt, 1, text);
                bindText(_stmt, 2, fromLang);
                bindText(_stmt, 3, toLang);
                // One step reads at most the first match; no match returns null.
                return _stmt.step() ? readEntity(_stmt) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public long insertAndGetId(FavoriteEntity entity) {
        // Writable and inside a transaction; returns the new row id.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfFavoriteEntity.insertAndReturnId(_connection, entity));
    }

    @Override
    public List<Long> insertAll(List<FavoriteEntity> entities) {
        // All entities are written in one transaction, and the ids come back in input order.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfFavoriteEntity.insertAndReturnIdsList(_connection, entities));
    }

    @Override
    public int update(FavoriteEntity entity) {
        // Returns the number of rows changed, 0 or 1.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfFavoriteEntity.handle(_connection, entity));
    }

    @Override
    public int updateAll(List<FavoriteEntity> entities) {
        // Returns the total number of rows changed across the list.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfFavoriteEntity.handleMultiple(_connection, entities));
    }

    @Override
    public void delete(FavoriteEntity entity) {
        // The row stays; delete_flag 1 hides it from query and getAll, and collect_time -1 makes
        // page() return it.
        final String _sql = "update marked set delete_flag = 1, collect_time = -1 where id = ?";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Only the entity's id is read; its other fields are ignored.
                _stmt.bindLong(1, entity.getId());
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteAll(long time) {
        // Rows already removed keep their earlier collect_time; only live rows get the given time.
        final String _sql = "update marked set delete_flag = 1, collect_time = ? where delete_flag = 0";
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, time);
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<FavoriteEntity> getAllSync() {
        return list("select * from marked");
    }

    @Override
    public List<FavoriteEntity> getAll() {
        return list("select * from marked where delete_flag = 0 order by id desc, collect_time desc");
    }

    @Override
    public List<FavoriteEntity> page(int limit, int pageIndex, long lastSyncTime) {
        // The offset is computed here rather than in SQL, so there are three placeholders.
        final String _sql = "select * from marked where collect_time = -1 or collect_time >= ? order by id limit ? offset ?";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.bindLong(1, lastSyncTime);
                _stmt.bindLong(2, limit);
                // The cast comes before the multiplication so a large product cannot overflow int;
                // for example, limit 50 and pageIndex 2 give offset 100, which returns rows 101 to
                // 150 of the id order.
                _stmt.bindLong(3, (long) pageIndex * limit);
                final List<FavoriteEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    _result.add(readEntity(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Runs a parameterless select for getAllSync and getAll and collects every row it steps
     * through.
     */
    private List<FavoriteEntity> list(String _sql) {
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<FavoriteEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    _result.add(readEntity(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Columns are looked up by name, so the column order of select * does not matter; a missing
     * column makes getColumnIndexOrThrow throw.
     */
    private static FavoriteEntity readEntity(SQLiteStatement _stmt) {
        final FavoriteEntity _item = new FavoriteEntity();
        _item.setId(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")));
        _item.setFromLan(readText(_stmt, "fromLan"));
        _item.setToLan(readText(_stmt, "toLan"));
        _item.setText(readText(_stmt, "text"));
        _item.setTranslate(readText(_stmt, "translate"));
        _item.setUuid(readText(_stmt, "uuid"));
        _item.setCollectTime(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collect_time")));
        // delete_flag is read as a long and narrowed to int.
        _item.setDeleteFlag((int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_flag")));
        return _item;
    }
}
