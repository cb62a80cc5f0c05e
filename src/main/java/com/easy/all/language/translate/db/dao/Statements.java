package com.easy.all.language.translate.db.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** Text column helpers shared by the DAO implementations. */
final class Statements {
    private Statements() {
    }

    static String readText(SQLiteStatement _stmt, String column) {
        final int index = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, column);
        return _stmt.isNull(index) ? null : _stmt.getText(index);
    }

    /** Binds a text value, or NULL for null (a NOT NULL column then refuses the row). */
    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
