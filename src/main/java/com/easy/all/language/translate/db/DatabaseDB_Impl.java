/*
 * Backs the app's database with five tables: reportdata, trans_history, file, marked and dictdata.
 * DatabaseCallback acts as the open delegate and calls initialize on the opened connection, which
 * starts the invalidation tracker built over the same five tables. Schema version 1 is upgraded to
 * 2 through the registered DictDataMigration. Each DAO getter creates its implementation once,
 * using double-checked locking on this database object, and returns that same instance afterwards.
 */
package com.easy.all.language.translate.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import dbschema.DatabaseCallback;
import dbschema.DictDataMigration;

import androidx.sqlite.SQLiteConnection;

import com.easy.all.language.translate.db.dao.DictDataDao;
import com.easy.all.language.translate.db.dao.FavoriteDao;
import com.easy.all.language.translate.db.dao.FavoriteDao_Impl;
import com.easy.all.language.translate.db.dao.FileDao;
import com.easy.all.language.translate.db.dao.FileDao_Impl;
import com.easy.all.language.translate.db.dao.HistoryDao;
import com.easy.all.language.translate.db.dao.HistoryDao_Impl;
import com.easy.all.language.translate.db.dao.SettingDao;
import com.easy.all.language.translate.db.dao.SettingDao_Impl;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DatabaseDB_Impl extends DatabaseDB {
    /**
     * Cached SettingDao; volatile so the unlocked read in getSettingDao sees a fully constructed
     * instance published by another thread.
     */
    public volatile SettingDao dictDataDao;

    /**
     * Cached HistoryDao returned by getHistoryDao.
     */
    public volatile HistoryDao fileDao;

    /**
     * Cached FileDao returned by getPhraseDao.
     */
    public volatile FileDao reportDataDao;

    /**
     * Cached FavoriteDao returned by getFavoriteDao.
     */
    public volatile FavoriteDao markedDao;

    @Override
    public void clearAllTables() {
        // No table has foreign keys.
        super.performClear(false, "reportdata", "trans_history", "file", "marked", "dictdata");
    }

    /** Called by DatabaseCallback.onOpen: starts the invalidation tracker on the opened connection. */
    public final void initialize(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables or views; only the five
        // named tables are tracked for changes.
        HashMap _shadowTablesMap = new HashMap<>(0);
        HashMap _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reportdata", "trans_history", "file", "marked", "dictdata");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new DatabaseCallback(this);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        List _autoMigrations = new ArrayList();
        // The only automatic migration, taking the schema from version 1 to version 2.
        _autoMigrations.add(new DictDataMigration(1, 2));
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // Empty because DictDataMigration needs no spec class.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverterClasses() {
        Map _typeConvertersMap = new HashMap<>();
        // Each of the five DAO types maps to an empty list, meaning none of them needs a type
        // converter.
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SettingDao.class), Collections.emptyList());
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(HistoryDao.class), Collections.emptyList());
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FileDao.class), Collections.emptyList());
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DictDataDao.class), Collections.emptyList());
        _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FavoriteDao.class), Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final FileDao getPhraseDao() {
        // Fast path without locking once the instance exists.
        if (reportDataDao != null) {
            return reportDataDao;
        } else {
            synchronized (this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and acquiring the lock; skipping this would create a
                // second instance.
                if (reportDataDao == null) {
                    reportDataDao = new FileDao_Impl(this);
                }
                return reportDataDao;
            }
        }
    }

    @Override
    public final HistoryDao getHistoryDao() {
        // Same double-checked pattern as getPhraseDao, locking on this database.
        if (fileDao != null) {
            return fileDao;
        } else {
            synchronized (this) {
                if (fileDao == null) {
                    HistoryDao historyDao = new HistoryDao_Impl(this);
                    fileDao = historyDao;
                }
                return fileDao;
            }
        }
    }

    @Override
    public final FavoriteDao getFavoriteDao() {
        // Lazily creates one FavoriteDao_Impl, sharing the lock on this with the other getters.
        if (markedDao != null) {
            return markedDao;
        } else {
            synchronized (this) {
                if (this.markedDao == null) {
                    this.markedDao = new FavoriteDao_Impl(this);
                }
                return markedDao;
            }
        }
    }

    @Override
    public final SettingDao getSettingDao() {
        // Lazily creates one SettingDao_Impl under the same lock.
        if (dictDataDao != null) {
            return dictDataDao;
        } else {
            synchronized (this) {
                if (dictDataDao == null) {
                    SettingDao settingDao = new SettingDao_Impl(this);
                    dictDataDao = settingDao;
                }
                return dictDataDao;
            }
        }
    }
}
