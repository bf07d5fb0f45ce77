package com.calbedor.tvcast.screenmirroring.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file that was cast, kept for the recent lists. type is 1 for a photo, 2 for a video and 3 for
 * an audio file; date is the time of the last cast in milliseconds.
 */
@Entity(tableName = "histories")
public class History {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String path;
    private long date;
    private int type;

    public History(String path, long date, int type) {
        this.path = path;
        this.date = date;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }
}
