package com.easy.all.language.translate.db.dao;

import androidx.room.Dao;

/**
 * Table dictdata. The database lists this DAO (it has no getter and nothing queries the table
 * yet), so it declares no queries.
 */
@Dao
public interface DictDataDao {
}
