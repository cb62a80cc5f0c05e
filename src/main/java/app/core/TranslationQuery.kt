/*
 * Runs a single-row lookup against a SQLiteConnection: the object is called with the connection,
 * picks one of two SELECT statements by kind, binds the three constructor strings as positional
 * parameters and maps the first result row into a HistoryEntity or a FavoriteEntity. Each prepared
 * statement is closed by use when its block ends, including when it throws. The result is typed
 * Any?, so the caller has to cast it to the entity type that matches the kind it passed.
 */
package app.core

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

/**
 * Looks up one row for the given text and language pair.
 * kind 0 reads the most recent translation history entry; any other kind reads a marked entry.
 * Returns null when no row matches.
 */
class TranslationQuery(
    val text: String?,
    val fromLang: String?,
    val toLang: String?,
    val kind: Int
) : (SQLiteConnection) -> Any? {

    override fun invoke(target: SQLiteConnection): Any? = when (kind) {
        0 -> target.prepare(
            "select * from trans_history where src = ? and fromL = ? and toL = ? order by updateTime desc limit 1"
        ).use { s ->
            if (text == null) s.bindNull(1) else s.bindText(1, text)
            // A null argument is bound as SQL NULL, and "= NULL" never compares true, so a null
            // text or language makes the query match nothing and the call return null.
            if (fromLang == null) s.bindNull(2) else s.bindText(2, fromLang)
            if (toLang == null) s.bindNull(3) else s.bindText(3, toLang)
            // Indexes are resolved by name before stepping, so a renamed or missing column throws
            // even when no row would match.
            val c0 = getColumnIndexOrThrow(s, "id")
            val c1 = getColumnIndexOrThrow(s, "fromL")
            val c2 = getColumnIndexOrThrow(s, "detectL")
            val c3 = getColumnIndexOrThrow(s, "toL")
            val c4 = getColumnIndexOrThrow(s, "src")
            val c5 = getColumnIndexOrThrow(s, "translate")
            val c6 = getColumnIndexOrThrow(s, "ai_translate")
            val c7 = getColumnIndexOrThrow(s, "last_translate")
            val c8 = getColumnIndexOrThrow(s, "delete")
            val c9 = getColumnIndexOrThrow(s, "updateTime")
            val c10 = getColumnIndexOrThrow(s, "hide")
            // Only the first row is read; with updateTime descending and limit 1, that is the
            // newest history entry for the pair.
            if (s.step()) {
                val entity = HistoryEntity()
                entity.id = s.getLong(c0)
                // these columns map to non-null properties; a null value fails here
                entity.fromL = (if (s.isNull(c1)) null else s.getText(c1))!!
                entity.detectL = (if (s.isNull(c2)) null else s.getText(c2))!!
                entity.toL = (if (s.isNull(c3)) null else s.getText(c3))!!
                // From src through lastTranslate the properties accept null, so NULL columns carry
                // through unchanged.
                entity.src = if (s.isNull(c4)) null else s.getText(c4)
                entity.translate = if (s.isNull(c5)) null else s.getText(c5)
                entity.aiTranslate = if (s.isNull(c6)) null else s.getText(c6)
                entity.lastTranslate = if (s.isNull(c7)) null else s.getText(c7)
                // The delete and hide flags are stored as integers, read as Long and narrowed with
                // toInt.
                entity.delete = s.getLong(c8).toInt()
                entity.updateTime = s.getLong(c9)
                entity.hide = s.getLong(c10).toInt()
                entity
            } else null
        }

        else -> target.prepare(
            "select * from marked where delete_flag = 0 and text = ? and fromLan = ? and toLan = ? limit 1"
        ).use { s ->
            if (text == null) s.bindNull(1) else s.bindText(1, text)
            if (fromLang == null) s.bindNull(2) else s.bindText(2, fromLang)
            if (toLang == null) s.bindNull(3) else s.bindText(3, toLang)
            // As in the history branch, a missing column name throws here before any row is read.
            val c0 = getColumnIndexOrThrow(s, "id")
            val c1 = getColumnIndexOrThrow(s, "fromLan")
            val c2 = getColumnIndexOrThrow(s, "toLan")
            val c3 = getColumnIndexOrThrow(s, "text")
            val c4 = getColumnIndexOrThrow(s, "translate")
            val c5 = getColumnIndexOrThrow(s, "uuid")
            val c6 = getColumnIndexOrThrow(s, "collect_time")
            val c7 = getColumnIndexOrThrow(s, "delete_flag")
            if (s.step()) {
                val m = FavoriteEntity()
                m.id = s.getLong(c0)
                m.setFromLan(if (s.isNull(c1)) null else s.getText(c1))
                m.setToLan(if (s.isNull(c2)) null else s.getText(c2))
                m.text = if (s.isNull(c3)) null else s.getText(c3)
                m.translate = if (s.isNull(c4)) null else s.getText(c4)
                m.uuid = if (s.isNull(c5)) null else s.getText(c5)
                m.collectTime = s.getLong(c6)
                // Because the WHERE clause keeps only delete_flag = 0, a returned favorite always
                // has deleteFlag 0.
                m.deleteFlag = s.getLong(c7).toInt()
                m
            } else null
        }
    }
}
