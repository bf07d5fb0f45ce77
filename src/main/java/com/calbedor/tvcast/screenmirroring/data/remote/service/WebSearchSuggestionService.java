/*
 * Declares a Retrofit GET to complete/search that takes language, output and query parameters and
 * returns the raw, unparsed response body.
 */
package com.calbedor.tvcast.screenmirroring.data.remote.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WebSearchSuggestionService {

    @GET("complete/search")
    Call<ResponseBody> getSuggestionsInXml(@Query("hl") String language, @Query("output") String output, @Query("q")String query);

}
