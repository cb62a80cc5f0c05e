/*
 * Implements SettingDao by hand in Room's style. The constructor builds three statement adapters,
 * each pairing an SQL string with a bind step, and the write methods hand their entities to them.
 * Every method runs through DBUtil.performBlocking. Reads pass true, false (read-only, no
 * transaction) and writes pass false, true (writable, in a transaction). The two queries prepare
 * their statement, map rows to SettingEntity by column name, and close the statement themselves.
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

import app.core.SettingEntity;

import java.util.ArrayList;
import java.util.List;

/** SettingDao written the way Room 2.7 generates a DAO (no annotation processor in this build). */
public final class SettingDao_Impl implements SettingDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<SettingEntity> __insertAdapterOfSettingEntity;

    private final EntityDeleteOrUpdateAdapter<SettingEntity> __updateAdapterOfSettingEntity;

    private final EntityDeleteOrUpdateAdapter<SettingEntity> __deleteAdapterOfSettingEntity;

    public SettingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSettingEntity = new EntityInsertAdapter<SettingEntity>() {
            @Override
            protected String createQuery() {
                // Binding id 0 through nullif makes it reach the table as NULL, so a new key can
                // be assigned. Any other id goes in as given and replaces the row holding that id.
                return "INSERT OR REPLACE INTO `reportdata` (`id`,`event`,`status`,`createTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, SettingEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapterOfSettingEntity = new EntityDeleteOrUpdateAdapter<SettingEntity>() {
            @Override
            protected String createQuery() {
                // Parameter 5 matches the row by id. Parameters 1 to 4 rewrite all four columns,
                // so an entity whose id changed would not find its old row.
                return "UPDATE OR ABORT `reportdata` SET `id` = ?,`event` = ?,`status` = ?,`createTime` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, SettingEntity entity) {
                bindColumns(statement, entity);
                // The WHERE id is the entity's current id, the same value bound to parameter 1.
                statement.bindLong(5, entity.getId());
            }
        };
        this.__deleteAdapterOfSettingEntity = new EntityDeleteOrUpdateAdapter<SettingEntity>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `reportdata` WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, SettingEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    /**
     * Fills parameters 1 to 4 in the column order shared by the insert and update statements.
     * Reordering the columns in either SQL string would need this to change too. A null event is
     * bound as NULL.
     */
    private static void bindColumns(SQLiteStatement statement, SettingEntity entity) {
        statement.bindLong(1, entity.getId());
        bindText(statement, 2, entity.getEvent());
        statement.bindLong(3, entity.getStatus());
        statement.bindLong(4, entity.getCreateTime());
    }

    @Override
    public void insert(SettingEntity entity) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfSettingEntity.insert(_connection, entity);
            return null;
        });
    }

    @Override
    public List<SettingEntity> getPending() {
        // This string is what actually runs, so it must stay in step with the @Query text on
        // SettingDao.
        final String _sql = "select * from reportdata where status = 0 order by createTime limit 50";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<SettingEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final SettingEntity _item = new SettingEntity();
                    // Indices are looked up by name for each row. The id is narrowed from long to
                    // int, so a stored id beyond the int range would come back wrapped.
                    _item.setId((int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")));
                    _item.setEvent(readText(_stmt, "event"));
                    _item.setStatus((int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status")));
                    _item.setCreateTime(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime")));
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when mapping a row throws.
                _stmt.close();
            }
        });
    }

    @Override
    public int countPending() {
        final String _sql = "select count(*) from reportdata where status = 0";
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // count(*) always yields one row. The 0 fallback only applies if stepping finds
                // none.
                return _stmt.step() ? (int) _stmt.getLong(0) : 0;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void update(List<SettingEntity> entities) {
        // handleMultiple runs the update once per entity inside the single transaction opened
        // here. An empty list writes nothing.
        DBUtil.performBlocking(__db, false, true, (_connection) -> __updateAdapterOfSettingEntity.handleMultiple(_connection, entities));
    }

    @Override
    public void delete(List<SettingEntity> entities) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> __deleteAdapterOfSettingEntity.handleMultiple(_connection, entities));
    }
}
