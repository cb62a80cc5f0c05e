package com.easy.all.language.translate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.core.FileEntity;

import java.util.List;

/** Table file: the translated documents (recent files). */
@Dao
public interface FileDao {
    @Query("select * from file order by id desc")
    List<FileEntity> getAll();

    /** Writes one record; one of the same output uri is replaced. Returns its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FileEntity entity);
}
