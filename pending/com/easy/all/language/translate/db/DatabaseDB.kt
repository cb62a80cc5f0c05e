package com.easy.all.language.translate.db

import androidx.room.RoomDatabase
import app.core.Painter
import app.core.HistoryDao
import app.core.SwitchableHolder
import app.core.PrefProperty
import androidx.room.Database
import dbsupport.DatabaseDB2

@Database()
abstract class DatabaseDB : RoomDatabase() {

    abstract fun getPhraseDao(): Painter
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getFavoriteDao(): SwitchableHolder
    abstract fun getSettingDao(): PrefProperty

    companion object {
        val migrations = DatabaseDB2(13)

        /**
         * Volatile makes a newly assigned instance visible to every thread without further
         * locking.
         */
        @Volatile
        var instance: DatabaseDB? = null
    }
}
