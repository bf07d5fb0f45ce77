/*
 * Reads and writes rows of the histories table. Every write affects rows matched by id or path, or
 * all rows, and each read selects by type or by path.
 */
package com.calbedor.tvcast.screenmirroring.data.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calbedor.tvcast.screenmirroring.data.entity.History;

import java.util.List;

/**
 * Cast history. The lists are filtered by type (1 photo, 2 video, 3 audio), newest first.
 */
@Dao
public interface HistoryDao {
    /**
     * A History with id 0 gets a new row. A History with an id already in the table replaces that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(History history);

    /**
     * Matches the row by id. If no row has that id, nothing changes.
     */
    @Update
    void updateHistory(History history);

    @Query("DELETE FROM histories WHERE id = :id")
    void deleteHistoryById(int id);

    /**
     * Removes every row with this path, not just the first one.
     */
    @Query("DELETE FROM histories WHERE path = :path")
    void deleteHistoryByPath(String path);

    @Query("DELETE FROM histories WHERE id IN (:ids)")
    void deleteHistoriesByIds(List<Integer> ids);

    @Query("DELETE FROM histories")
    void deleteHistories();

    @Query("SELECT * FROM histories WHERE type = :type ORDER BY date DESC")
    List<History> getHistories(int type);

    @Query("SELECT * FROM histories WHERE type = :type ORDER BY date DESC")
    LiveData<List<History>> getHistoriesLiveData(int type);

    /**
     * Returns null when no row has this path.
     */
    @Query("SELECT * FROM histories WHERE path = :path LIMIT 1")
    History getHistoryByPath(String path);
}
