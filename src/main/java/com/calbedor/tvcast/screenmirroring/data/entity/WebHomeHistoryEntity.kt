/*
 * Room row storing one web home url; id defaults to 0 so Room generates it on insert.
 */
package com.calbedor.tvcast.screenmirroring.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "web_home_histories")
data class WebHomeHistoryEntity(
    val url: String,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
