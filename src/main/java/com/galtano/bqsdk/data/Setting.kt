/*
 * Room entity storing one named setting per id, with nullable value columns for several types.
 */
package com.galtano.bqsdk.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class, so SettingDao queries it as setting.
 */
@Entity
data class Setting(
  @PrimaryKey val id: Int,
  @ColumnInfo(name = "mapName") val mapName: String?,
  @ColumnInfo(name = "valueString") val valueString: String?,
  @ColumnInfo(name = "valueInt") val valueInt: Int?,
  @ColumnInfo(name = "valueFloat") val valueFloat: Int?,
  @ColumnInfo(name = "valueBoolean") val valueBoolean: Boolean?
)
