/*
 * Implements the recent-files table over Room's connection API. getAll reads every row newest-id
 * first, as read-only without a transaction. insert writes one record through an INSERT OR REPLACE
 * adapter, as writable inside a transaction. The statement that getAll prepares is closed in a
 * finally block.
 */
package com.easy.all.language.translate.db.dao;

import static com.easy.all.language.translate.db.dao.Statements.bindText;
import static com.easy.all.language.translate.db.dao.Statements.readText;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.core.FileEntity;

import java.util.ArrayList;
import java.util.List;

/** FileDao written the way Room 2.7 generates a DAO (no annotation processor in this build). */
public final class FileDao_Impl implements FileDao {
    private final RoomDatabase __db;

    /**
     * On a uniqueness or key conflict, SQLite deletes the old row before inserting this one.
     */
    private final EntityInsertAdapter<FileEntity> __insertAdapterOfFileEntity;

    public FileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfFileEntity = new EntityInsertAdapter<FileEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an entity id of 0 into NULL, so a new record gets a fresh id.
                return "INSERT OR REPLACE INTO `file` (`id`,`uri`,`source_uri`,`name`,`size`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, FileEntity entity) {
                // Positions 1 to 6 follow the column list of the INSERT text.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getUri());
                bindText(statement, 3, entity.getSourceUri());
                bindText(statement, 4, entity.getName());
                statement.bindLong(5, entity.getSize());
                statement.bindLong(6, entity.getUpdateTime());
            }
        };
    }

    @Override
    public List<FileEntity> getAll() {
        final String _sql = "select * from file order by id desc";
        // Read-only and outside a transaction.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<FileEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final FileEntity _item = new FileEntity();
                    // Each column is found by name, so a missing column throws.
                    _item.setId(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")));
                    _item.setUri(readText(_stmt, "uri"));
                    _item.setSourceUri(readText(_stmt, "source_uri"));
                    _item.setName(readText(_stmt, "name"));
                    _item.setSize(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size")));
                    _item.setUpdateTime(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateTime")));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public long insert(FileEntity entity) {
        // Returns the id of the written row.
        return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfFileEntity.insertAndReturnId(_connection, entity));
    }
}
