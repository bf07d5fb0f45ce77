/*
 * Posts a Feedback as JSON to api/mobile/v1/feed-backs, relative to the feedback base URL, and
 * returns an unexecuted Call.
 */
package com.calbedor.tvcast.screenmirroring.data.remote.service;

import com.calbedor.tvcast.screenmirroring.model.Feedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackService {

    @POST("api/mobile/v1/feed-backs")
    Call<Feedback> createPost(@Body Feedback feedback);
}
