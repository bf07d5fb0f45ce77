/*
 * Room data-access interface that reads, inserts and deletes Setting rows; Room generates its
 * implementation.
 */
package com.galtano.bqsdk.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SettingDao {
  @Query("SELECT * FROM setting")
  fun getAll(): List<Setting>

  /**
   * LIKE ignores ASCII case and treats % or _ in mapName as wildcards; it returns null when no row
   * matches.
   */
  @Query("SELECT * FROM setting WHERE mapName LIKE :mapName  LIMIT 1")
  fun findByKey(mapName: String): Setting?

  @Insert
  fun insertAll(vararg setting: Setting)

  /**
   * Room matches the row to delete by its primary key id.
   */
  @Delete
  fun delete(user: Setting)
}
