/*
 * Top-level response for the category request. Gson fills result from the key of the same name and
 * the video list from the key t.
 */
package com.calbedor.tvcast.screenmirroring.apiVideo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingVideoApi {

    String result;

    @SerializedName("t")
    List<TrendingVideo> trendingVideoList;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    public void setTrendingVideoList(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
    }
}
