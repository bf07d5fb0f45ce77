/*
 * Wraps a response for Gson: result is matched by its field name and the video list by the key
 * "t".
 */
package com.calbedor.tvcast.screenmirroring.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingVideoApi {

    String result;

    @SerializedName("t")
    List<TrendingVideo> trendingVideoList;

    public String getResult() {
        return result;
    }

    /**
     * Null when the key "t" is absent from the parsed JSON.
     */
    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTrendingVideoList(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
    }
}
