package com.easy.all.language.translate.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import dbschema.DatabaseCallback;
import dbschema.DictDataMigration;

import app.core.ClipboardReader;
import app.core.HistoryDao;
import app.core.KeyboardUtils;
import app.core.Painter;
import app.core.PrefProperty;
import app.core.SwitchableHolder;
import dao.ValueHolder;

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
    public volatile PrefProperty dictDataDao;

    public volatile HistoryDao fileDao;

    public volatile Painter reportDataDao;

    public volatile SwitchableHolder markedDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap<>(0);
        HashMap _viewTables = new HashMap<>(0);
        // Observers are notified only for the tables listed here, so a new table must be added to
        // this list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "reportdata", "trans_history", "file", "marked", "dictdata");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new DatabaseCallback(this);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        List _autoMigrations = new ArrayList();
        // Auto-migration from schema version 1 to version 2. A later version bump needs its own
        // entry here.
        _autoMigrations.add(new DictDataMigration(1, 2));
        return _autoMigrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class maps to an empty list because none of them declares type converters.
        Map _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(PrefProperty.class, Collections.emptyList());
        _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(Painter.class, Collections.emptyList());
        _typeConvertersMap.put(ClipboardReader.class, Collections.emptyList());
        _typeConvertersMap.put(SwitchableHolder.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Painter getPhraseDao() {
        // Double-checked lazy creation. The volatile read skips the lock once the DAO exists, and
        // the second check under the lock stops two threads from each building one.
        if (reportDataDao != null) {
            return reportDataDao;
        } else {
            synchronized (this) {
                if (reportDataDao == null) {
                    reportDataDao = new Painter(this);
                }
                return reportDataDao;
            }
        }
    }

    @Override
    public final HistoryDao getHistoryDao() {
        if (fileDao != null) {
            return fileDao;
        } else {
            synchronized (this) {
                if (fileDao == null) {
                    // All fields are set on a local first and only then published through the
                    // volatile field, so other threads never see a partly set-up DAO.
                    HistoryDao historyDao = new HistoryDao();
                    historyDao.database = this;
                    historyDao.keyboardUtils = new KeyboardUtils(1);
                    fileDao = historyDao;
                }
                return fileDao;
            }
        }
    }

    @Override
    public final SwitchableHolder getFavoriteDao() {
        if (markedDao != null) {
            return markedDao;
        } else {
            synchronized (this) {
                if (this.markedDao == null) {
                    this.markedDao = new SwitchableHolder(this);
                }
                return markedDao;
            }
        }
    }

    @Override
    public final PrefProperty getSettingDao() {
        if (dictDataDao != null) {
            return dictDataDao;
        } else {
            synchronized (this) {
                if (dictDataDao == null) {
                    // Configured fully before assignment to the volatile field, so the unlocked
                    // fast path never returns a half-built instance.
                    PrefProperty settingDao = new PrefProperty(0);
                    settingDao.database = this;
                    settingDao.keyboardUtils = new KeyboardUtils(3);
                    settingDao.valueHolder = new ValueHolder(1);
                    dictDataDao = settingDao;
                }
                return dictDataDao;
            }
        }
    }
}
