package com.easy.all.language.translate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.core.FavoriteEntity;

import java.util.List;

/**
 * Table marked: the favourites. A removed favourite keeps its row with delete_flag 1 until the
 * sync has reported it; the lists and look-ups skip such rows.
 */
@Dao
public interface FavoriteDao {
    /** The favourite of this text and language pair, or null. */
    @Query("select * from marked where delete_flag = 0 and text = :text and fromLan = :fromLang and toLan = :toLang limit 1")
    FavoriteEntity query(String text, String fromLang, String toLang);

    default FavoriteEntity findFavorite(String text, String fromLang, String toLang) {
        return query(text, fromLang, toLang);
    }

    /** Writes one favourite; one of the same text and languages is replaced. Returns its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAndGetId(FavoriteEntity entity);

    default long insert(FavoriteEntity entity) {
        return insertAndGetId(entity);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<FavoriteEntity> entities);

    @Update
    int update(FavoriteEntity entity);

    @Update
    int updateAll(List<FavoriteEntity> entities);

    /** Removes a favourite: flagged deleted and marked for the next upload (collect_time -1). */
    @Query("update marked set delete_flag = 1, collect_time = -1 where id = :id")
    void delete(FavoriteEntity entity);

    /** The favourite button pressed on a favourite that exists: it is removed. */
    default void executeInTransaction(FavoriteEntity entity) {
        delete(entity);
    }

    /** Removes every favourite at the given (server) time. */
    @Query("update marked set delete_flag = 1, collect_time = :time where delete_flag = 0")
    void deleteAll(long time);

    /** Every row, removed ones included (the sync compares uuids against them). */
    @Query("select * from marked")
    List<FavoriteEntity> getAllSync();

    /** The favourites list, newest first. */
    @Query("select * from marked where delete_flag = 0 order by id desc, collect_time desc")
    List<FavoriteEntity> getAll();

    /**
     * Page pageIndex (from 0) of the rows to upload: not uploaded yet (collect_time -1) or
     * changed since lastSyncTime.
     */
    @Query("select * from marked where collect_time = -1 or collect_time >= :lastSyncTime order by id limit :limit offset :pageIndex * :limit")
    List<FavoriteEntity> page(int limit, int pageIndex, long lastSyncTime);
}
