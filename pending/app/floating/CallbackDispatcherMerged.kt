package app.floating

// Parked in pending/, out of the build: the kinds R8 merged into CallbackDispatcher that are Room's
// generated DAO code (inserts through the DAOs' insert adapters: files 10, history 11 and 12,
// favorites 13 and 14, reports 15). The DAO implementations in db/dao run the same statements;
// CallbackDispatcher throws UnsupportedOperationException for these kinds.

import app.core.FileEntity
import app.core.HistoryDao
import app.core.HistoryEntity
import database.MarkedEntity
import app.core.Painter
import app.core.PrefProperty
import database.ReportData
import app.core.SwitchableHolder
import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection

internal fun CallbackDispatcher.invokeDaoKind(input: Any?): Any? {
        when (kind) {
            10 -> return (first as Painter).insertAdapter
                .insertAndReturnId(input as SQLiteConnection, second as FileEntity)

            11 -> return (first as HistoryDao).insertAdapter
                .insertAndReturnId(input as SQLiteConnection, second as HistoryEntity)

            12 -> {
                (first as HistoryDao).insertAdapter
                    .insertAll(input as SQLiteConnection, second as List<HistoryEntity>)
                // Returns null here, unlike the UI kinds, which return Unit.
                return null
            }

            13 -> {
                val connection = input as SQLiteConnection
                val adapter = (first as SwitchableHolder).secondary
                val entities = second as ArrayList<MarkedEntity?>
                // Inserts each entity and collects the new row ids, -1 for null entries
                return buildList<Long> {
                    // INSERT OR REPLACE overwrites an existing row with the same key. nullif turns
                    // an id of 0 into NULL, so unsaved entities get a fresh rowid instead of all
                    // sharing row 0. The result list keeps the order and size of entities.
                    connection.prepare("INSERT OR REPLACE INTO `marked` (`id`,`fromLan`,`toLan`,`text`,`translate`,`uuid`,`collect_time`,`delete_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)").use { statement ->
                        for (entity in entities) {
                            if (entity != null) {
                                adapter.bind(statement, entity)
                                statement.step()
                                // The statement is reused for every entity, so it must be reset
                                // before the next bind. The last inserted rowid is read after each
                                // step, before the next insert changes it.
                                statement.reset()
                                add(getLastInsertedRowId(connection))
                                continue
                            }
                            add(-1L)
                        }
                    }
                }
            }

            14 -> {
                (first as SwitchableHolder).tertiary
                    .handleAll(input as SQLiteConnection, second as List<MarkedEntity>)
                return null
            }

            15 -> {
                val connection = input as SQLiteConnection
                val adapter = (first as PrefProperty).insertAdapter
                val report = second as ReportData
                // A single row is written. No row id is returned, and use closes the statement.
                connection.prepare("INSERT OR REPLACE INTO `reportdata` (`id`,`event`,`status`,`createTime`) VALUES (nullif(?, 0),?,?,?)").use { statement ->
                    adapter.bind(statement, report)
                    statement.step()
                }
                return null
            }
        }
        throw UnsupportedOperationException()
}
