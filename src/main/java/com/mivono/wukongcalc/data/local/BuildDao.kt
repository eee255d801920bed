/*
 * Room DAO for build rows: replace-on-conflict save, a title-sorted live list, and lookup and
 * delete by id.
 */
package com.mivono.wukongcalc.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BuildDao {
    /**
     * REPLACE turns a save with an id already present into an overwrite of that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: BuildEntity)

    @Query("SELECT * FROM build ORDER BY title ASC")
    fun observeAll(): Flow<List<BuildEntity>>

    @Query("SELECT * FROM build WHERE id = :id")
    suspend fun findById(id: String): BuildEntity?

    @Query("DELETE FROM build WHERE id = :id")
    suspend fun deleteById(id: String)
}
