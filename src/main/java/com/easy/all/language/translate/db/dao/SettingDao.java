/*
 * Room interface for the reportdata table. Rows are inserted one at a time, then read back in
 * batches of waiting rows (status 0) and updated or deleted as whole lists.
 */
package com.easy.all.language.translate.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.core.SettingEntity;

import java.util.List;

/** Table reportdata: analytics events waiting for upload. */
@Dao
public interface SettingDao {
    /**
     * A row whose id already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SettingEntity entity);

    /** At most 50 waiting events (status 0), oldest first. */
    @Query("select * from reportdata where status = 0 order by createTime limit 50")
    List<SettingEntity> getPending();

    /**
     * Counts every waiting row, not capped at the 50 that getPending returns.
     */
    @Query("select count(*) from reportdata where status = 0")
    int countPending();

    @Update
    void update(List<SettingEntity> entities);

    @Delete
    void delete(List<SettingEntity> entities);
}
