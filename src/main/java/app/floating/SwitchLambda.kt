/*
 * Function object whose behaviour is fixed by the kind given at construction; each invoke casts
 * its argument to the type that kind expects and returns that branch's result. The branches cover
 * accessibility node bounds, writes of the target language setting, iterator adapters, a remote
 * config fetch interval, an overlay permission check, and SQLite reads that map rows of the file,
 * trans_history, marked and reportdata tables into entity lists or a count. An argument of the
 * wrong type for the kind throws ClassCastException, and kinds outside 0 to 28 fall to the last
 * branch, which expects a View.
 */
package app.floating

import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.core.FavoriteEntity
import app.core.FileEntity
import app.core.HistoryEntity
import app.core.ReportEvent
import androidx.room.util.getColumnIndex
import app.language.LanguageComparator
import app.language.LanguageModels
import app.language.LanguageSettings
import com.google.mlkit.nl.translate.TranslateRemoteModel
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.ui2.PermissionResult
import app.util3.AppHelper
import java.util.Objects

/**
 * One instance always runs the same branch, since kind is a val; branches that only cause effects
 * return Unit, so callers cannot tell those apart by the result.
 */
class SwitchLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Branches ending in a bare expression yield it through this when, while those using
        // return leave invoke directly with the same value.
        return when (kind) {
            0 -> {
                // Kind 0 pairs the node with its bounds in screen coordinates, written into a
                // fresh Rect so each call hands back its own object.
                input as android.view.accessibility.AccessibilityNodeInfo
                val rect = android.graphics.Rect()
                input.getBoundsInScreen(rect)
                return Pair(input, rect)
            }
            1 -> {
                // Kind 1 does nothing with the flag, but the cast still runs, so a null or
                // non-Boolean argument throws before Unit is returned.
                input as Boolean
                Unit
            }
            2 -> {
                input as String
                // Kinds 2 and 5 both store the given string as the target language through
                // LanguageSettings and return Unit.
                LanguageSettings.setTargetLanguage(input)
                Unit
            }
            3 -> {
                // Returns the argument unchanged.
                return input
            }
            4 -> {
                // The cast is to a nullable type, so kind 4 accepts null as well as a Location.
                input as Location?
                return Unit
            }
            5 -> {
                input as String
                LanguageSettings.setTargetLanguage(input)
                return Unit
            }
            6 -> {
                // Kinds 6 and 8 adapt a Sequence or an Iterable to a plain Iterator over the same
                // elements, cast to nothing narrower than star-projected types.
                input as Sequence<*>
                return input.iterator()
            }
            7 -> {
                throw UnsupportedOperationException()
            }
            8 -> {
                input as Iterable<*>
                return input.iterator()
            }
            9 -> {
                // Kind 9 returns true only when the argument is null.
                null == input
            }
            10 -> {
                // Kind 10 mutates the builder it is given, setting the minimum fetch interval to
                // 3600 seconds, so the caller must build the settings after this call for the
                // interval to take effect.
                input as FirebaseRemoteConfigSettings.Builder
                if (3600L < 0L) {
                    throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + 3600L + " is an invalid argument")
                }
                input.setMinimumFetchIntervalInSeconds(3600L)
                Unit
            }
            11 -> {
                input as FragmentActivity
                // Kind 11 uses the activity only for the cast and returns whatever
                // AppHelper.canDrawOverlays() reports.
                AppHelper.canDrawOverlays()
            }
            12 -> {
                input as SQLiteStatement
                // Kind 12 advances the statement by one row and returns whether a row was
                // available; it does not close the statement, so whoever prepared it still owns
                // it.
                input.step()
            }
            13 -> {
                input as SQLiteStatement
                // Kind 13 drains the statement, reading column 0 of each row; duplicates collapse
                // in the set, and toInt keeps only the low 32 bits, so 4294967297 becomes 1.
                return buildSet {
                    while (input.step()) {
                        add(input.getLong(0).toInt())
                    }
                }
            }
            14 -> {
                input as PermissionResult
                Objects.toString(input)
                Unit
            }
            15 -> {
                input as SQLiteConnection
                // Kind 15 loads every file row into a FileEntity list, highest id first.
                val _stmt = input.prepare("select * from file order by id desc")
                try {
                    // Indexes are looked up by name once before stepping, so mapping does not
                    // depend on the column order that select * produces.
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfUri: Int = getColumnIndex(_stmt, "uri")
                    val _columnIndexOfSourceUri: Int = getColumnIndex(_stmt, "source_uri")
                    val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                    val _columnIndexOfSize: Int = getColumnIndex(_stmt, "size")
                    val _columnIndexOfUpdateTime: Int = getColumnIndex(_stmt, "updateTime")
                    val _result: MutableList<FileEntity> = mutableListOf<FileEntity>()
                    while (_stmt.step()) {
                        val _item: FileEntity
                        _item = FileEntity()
                        _item.id = _stmt.getLong(_columnIndexOfId)
                        // Text columns keep SQL NULL as null, while id, size and updateTime are
                        // read with getLong, which SQLite reports as 0 for a NULL value.
                        _item.uri = if (_stmt.isNull(_columnIndexOfUri)) null else _stmt.getText(_columnIndexOfUri)
                        _item.sourceUri = if (_stmt.isNull(_columnIndexOfSourceUri)) null else _stmt.getText(_columnIndexOfSourceUri)
                        _item.name = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
                        _item.size = _stmt.getLong(_columnIndexOfSize)
                        _item.updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            16 -> {
                input as SQLiteConnection
                // Kind 16 returns only history rows that are neither soft-deleted nor hidden, most
                // recently updated first.
                val _stmt = input.prepare("select * from trans_history where `delete` = 0 and hide = 0 order by updateTime desc")
                try {
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfFromL: Int = getColumnIndex(_stmt, "fromL")
                    val _columnIndexOfDetectL: Int = getColumnIndex(_stmt, "detectL")
                    val _columnIndexOfToL: Int = getColumnIndex(_stmt, "toL")
                    val _columnIndexOfSrc: Int = getColumnIndex(_stmt, "src")
                    val _columnIndexOfTranslate: Int = getColumnIndex(_stmt, "translate")
                    val _columnIndexOfAiTranslate: Int = getColumnIndex(_stmt, "ai_translate")
                    val _columnIndexOfLastTranslate: Int = getColumnIndex(_stmt, "last_translate")
                    val _columnIndexOfDelete: Int = getColumnIndex(_stmt, "delete")
                    val _columnIndexOfUpdateTime: Int = getColumnIndex(_stmt, "updateTime")
                    val _columnIndexOfHide: Int = getColumnIndex(_stmt, "hide")
                    val _result: MutableList<HistoryEntity> = mutableListOf<HistoryEntity>()
                    while (_stmt.step()) {
                        val _item: HistoryEntity
                        _item = HistoryEntity()
                        _item.id = _stmt.getLong(_columnIndexOfId)
                        // The language columns must not be null.
                        _item.fromL = (if (_stmt.isNull(_columnIndexOfFromL)) null else _stmt.getText(_columnIndexOfFromL))!!
                        // A NULL in any of these three columns makes !! throw
                        // NullPointerException, so the whole read fails with no partial list; the
                        // finally still closes the statement.
                        _item.detectL = (if (_stmt.isNull(_columnIndexOfDetectL)) null else _stmt.getText(_columnIndexOfDetectL))!!
                        _item.toL = (if (_stmt.isNull(_columnIndexOfToL)) null else _stmt.getText(_columnIndexOfToL))!!
                        _item.src = if (_stmt.isNull(_columnIndexOfSrc)) null else _stmt.getText(_columnIndexOfSrc)
                        _item.translate = if (_stmt.isNull(_columnIndexOfTranslate)) null else _stmt.getText(_columnIndexOfTranslate)
                        _item.aiTranslate = if (_stmt.isNull(_columnIndexOfAiTranslate)) null else _stmt.getText(_columnIndexOfAiTranslate)
                        _item.lastTranslate = if (_stmt.isNull(_columnIndexOfLastTranslate)) null else _stmt.getText(_columnIndexOfLastTranslate)
                        // Both flags are narrowed with toInt; because of the where clause, every
                        // row returned here has delete and hide equal to 0.
                        _item.delete = _stmt.getLong(_columnIndexOfDelete).toInt()
                        _item.updateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                        _item.hide = _stmt.getLong(_columnIndexOfHide).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            17 -> {
                input as SQLiteConnection
                // Kind 17 sets the delete flag on every history row, which removes them all from
                // kind 16's results without deleting the rows, and then returns null rather than
                // Unit.
                val _stmt = input.prepare("update trans_history set `delete` = 1")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return null
            }
            18 -> {
                input as SQLiteConnection
                // Kind 18 returns all favourites, including ones whose delete_flag is set, in no
                // defined order because the query has no order by.
                val _stmt = input.prepare("select * from marked")
                try {
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfFromLan: Int = getColumnIndex(_stmt, "fromLan")
                    val _columnIndexOfToLan: Int = getColumnIndex(_stmt, "toLan")
                    val _columnIndexOfText: Int = getColumnIndex(_stmt, "text")
                    val _columnIndexOfTranslate: Int = getColumnIndex(_stmt, "translate")
                    val _columnIndexOfUuid: Int = getColumnIndex(_stmt, "uuid")
                    val _columnIndexOfCollectTime: Int = getColumnIndex(_stmt, "collect_time")
                    val _columnIndexOfDeleteFlag: Int = getColumnIndex(_stmt, "delete_flag")
                    val _result: MutableList<FavoriteEntity> = mutableListOf<FavoriteEntity>()
                    while (_stmt.step()) {
                        val _item: FavoriteEntity
                        _item = FavoriteEntity()
                        _item.id = _stmt.getLong(_columnIndexOfId)
                        // fromLan and toLan are set through setter calls, each receiving null when
                        // the column is NULL.
                        _item.setFromLan(if (_stmt.isNull(_columnIndexOfFromLan)) null else _stmt.getText(_columnIndexOfFromLan))
                        _item.setToLan(if (_stmt.isNull(_columnIndexOfToLan)) null else _stmt.getText(_columnIndexOfToLan))
                        _item.text = if (_stmt.isNull(_columnIndexOfText)) null else _stmt.getText(_columnIndexOfText)
                        _item.translate = if (_stmt.isNull(_columnIndexOfTranslate)) null else _stmt.getText(_columnIndexOfTranslate)
                        _item.uuid = if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid)
                        _item.collectTime = _stmt.getLong(_columnIndexOfCollectTime)
                        _item.deleteFlag = _stmt.getLong(_columnIndexOfDeleteFlag).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            19 -> {
                input as SQLiteConnection
                // Kind 19 keeps only favourites with delete_flag 0, newest id first; collect_time
                // only orders rows whose ids are equal.
                val _stmt = input.prepare("select * from marked where delete_flag = 0 order by id desc, collect_time desc")
                try {
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfFromLan: Int = getColumnIndex(_stmt, "fromLan")
                    val _columnIndexOfToLan: Int = getColumnIndex(_stmt, "toLan")
                    val _columnIndexOfText: Int = getColumnIndex(_stmt, "text")
                    val _columnIndexOfTranslate: Int = getColumnIndex(_stmt, "translate")
                    val _columnIndexOfUuid: Int = getColumnIndex(_stmt, "uuid")
                    val _columnIndexOfCollectTime: Int = getColumnIndex(_stmt, "collect_time")
                    val _columnIndexOfDeleteFlag: Int = getColumnIndex(_stmt, "delete_flag")
                    val _result: MutableList<FavoriteEntity> = mutableListOf<FavoriteEntity>()
                    while (_stmt.step()) {
                        val _item: FavoriteEntity
                        _item = FavoriteEntity()
                        _item.id = _stmt.getLong(_columnIndexOfId)
                        _item.setFromLan(if (_stmt.isNull(_columnIndexOfFromLan)) null else _stmt.getText(_columnIndexOfFromLan))
                        _item.setToLan(if (_stmt.isNull(_columnIndexOfToLan)) null else _stmt.getText(_columnIndexOfToLan))
                        _item.text = if (_stmt.isNull(_columnIndexOfText)) null else _stmt.getText(_columnIndexOfText)
                        _item.translate = if (_stmt.isNull(_columnIndexOfTranslate)) null else _stmt.getText(_columnIndexOfTranslate)
                        _item.uuid = if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid)
                        _item.collectTime = _stmt.getLong(_columnIndexOfCollectTime)
                        _item.deleteFlag = _stmt.getLong(_columnIndexOfDeleteFlag).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                input as SQLiteConnection
                // Kind 20 returns at most 50 pending reports, meaning status 0, in ascending
                // createTime order, so the oldest are taken first when more than 50 are waiting.
                val _stmt = input.prepare("select * from reportdata where status = 0 order by createTime limit 50")
                try {
                    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                    val _columnIndexOfEvent: Int = getColumnIndex(_stmt, "event")
                    val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
                    val _columnIndexOfCreateTime: Int = getColumnIndex(_stmt, "createTime")
                    val _result: MutableList<ReportEvent> = mutableListOf<ReportEvent>()
                    while (_stmt.step()) {
                        val _item: ReportEvent
                        _item = ReportEvent()
                        // The id is narrowed to Int, so a stored id of 2147483648 would read back
                        // as -2147483648.
                        _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                        _item.event = if (_stmt.isNull(_columnIndexOfEvent)) null else _stmt.getText(_columnIndexOfEvent)
                        _item.status = _stmt.getLong(_columnIndexOfStatus).toInt()
                        _item.createTime = _stmt.getLong(_columnIndexOfCreateTime)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            21 -> {
                input as SQLiteConnection
                // Kind 21 returns how many reports are still pending, the same rows that kind 20
                // pages through 50 at a time.
                val _stmt = input.prepare("select count(*) from reportdata where status = 0")
                try {
                    val _result: Int
                    // count(*) without group by yields exactly one row, so the 0 in the else
                    // branch is reached only if the statement returns none.
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            22 -> {
                throw UnsupportedOperationException()
            }
            23 -> {
                throw UnsupportedOperationException()
            }
            24 -> {
                // Kind 24 publishes the language codes of the given models, ordered by
                // LanguageComparator, to LanguageModels.availableLanguages; an empty set publishes
                // an empty list.
                input as Set<TranslateRemoteModel>
                LanguageModels.availableLanguages.setValue(input.sortedWith(LanguageComparator()).map { it.language })
                Unit
            }
            25 -> {
                (input as String?) == "und"
                Unit
            }
            26 -> {
                throw UnsupportedOperationException()
            }
            27 -> {
                throw UnsupportedOperationException()
            }
            28 -> {
                throw UnsupportedOperationException()
            }
            else -> {
                // Every kind not matched above, including negative values and values above 28,
                // only casts the argument to View and returns Unit, so a non-View argument throws.
                input as android.view.View
                Unit
            }
        }
    }

}
