/*
 * Room database over five entity tables at schema version 2, with Room generating the step from
 * version 1 to 2. Each DAO has an abstract getter plus a second name that callers use. The
 * companion hands out the opened instance through DatabaseDB2 rather than building it here.
 */
package com.easy.all.language.translate.db

import androidx.room.RoomDatabase
import com.easy.all.language.translate.db.dao.FileDao as Painter
import com.easy.all.language.translate.db.dao.HistoryDao
import com.easy.all.language.translate.db.dao.FavoriteDao as SwitchableHolder
import com.easy.all.language.translate.db.dao.SettingDao as PrefProperty
import androidx.room.AutoMigration
import androidx.room.Database
import app.core.DictData
import app.core.FavoriteEntity
import app.core.FileEntity
import app.core.HistoryEntity
import app.core.SettingEntity
import dbsupport.DatabaseDB2

/**
 * Changing an entity's columns needs a version bump and another migration entry, or Room fails
 * when it opens the database.
 */
@Database(
    entities = [SettingEntity::class, HistoryEntity::class, FileEntity::class, FavoriteEntity::class, DictData::class],
    version = 2,
    autoMigrations = [AutoMigration(from = 1, to = 2)]
)
abstract class DatabaseDB : RoomDatabase() {

    /**
     * Painter is FileDao under an import alias, as SwitchableHolder is FavoriteDao and
     * PrefProperty is SettingDao.
     */
    abstract fun getPhraseDao(): Painter
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getFavoriteDao(): SwitchableHolder
    abstract fun getSettingDao(): PrefProperty

    // The names the callers use for the same DAOs.
    fun fileDao(): Painter = getPhraseDao()
    fun historyDao(): HistoryDao = getHistoryDao()
    fun favoriteDao(): SwitchableHolder = getFavoriteDao()
    fun getpermission(): SwitchableHolder = getFavoriteDao()

    companion object {
        @JvmField
        val migrations = DatabaseDB2(13)

        // Volatile, so a write made on one thread is seen by the others.
        @Volatile
        var instance: DatabaseDB? = null

        /** The database, opened on first use (DatabaseDB2 builds it). */
        @JvmName("requireInstance")
        fun getInstance(): DatabaseDB = migrations.getInstance()

        // Re-read from migrations on each access; this class keeps no copy of it.
        val database: DatabaseDB
            get() = migrations.database()
    }
}
