package com.easy.all.language.translate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.core.HistoryEntity;

import java.util.List;

/** Table trans_history: the translation history, which is also the cache of translations. */
@Dao
public interface HistoryDao {
    /** The newest row of this text and language pair, whatever its flags (the cache), or null. */
    @Query("select * from trans_history where src = :text and fromL = :fromLang and toL = :toLang order by updateTime desc limit 1")
    HistoryEntity findHistory(String text, String fromLang, String toLang);

    /** Writes one row; a row of the same text and languages is replaced. Returns its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addHistory(HistoryEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<HistoryEntity> entities);

    /** The history list: rows neither deleted nor hidden, newest first. */
    @Query("select * from trans_history where `delete` = 0 and hide = 0 order by updateTime desc")
    List<HistoryEntity> getAll();

    /** Clears the history list; the rows stay as the cache. */
    @Query("update trans_history set `delete` = 1")
    void clearAll();

    /** Takes one row off the history list; it stays as the cache. */
    @Query("update trans_history set `delete` = 1 where id = :id")
    void delete(HistoryEntity entity);
}
