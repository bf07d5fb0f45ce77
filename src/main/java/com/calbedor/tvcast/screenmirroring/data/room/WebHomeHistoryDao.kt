/*
 * Room data-access interface for the web_home_histories table: it upserts rows, deletes them by
 * id, and exposes all rows as a Flow that Room re-emits when the table changes.
 */
package com.calbedor.tvcast.screenmirroring.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.calbedor.tvcast.screenmirroring.data.entity.WebHomeHistoryEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface WebHomeHistoryDao {
    /**
     * Inserts the row, or updates the existing row when its primary key is already present.
     */
    @Upsert
    suspend fun addHistory(item: WebHomeHistoryEntity)

    @Query("SELECT * FROM web_home_histories")
    fun getHistories(): Flow<List<WebHomeHistoryEntity>>

    @Query("DELETE FROM web_home_histories WHERE id = :id")
    suspend fun removeHistory(id:Int)

}
