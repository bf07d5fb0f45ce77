/*
 * Holds a FeedbackService and forwards each createPost to it, returning the unexecuted Call so
 * that the caller chooses synchronous execute or asynchronous enqueue.
 */
package com.calbedor.tvcast.screenmirroring.data.repository;

import com.calbedor.tvcast.screenmirroring.data.remote.service.FeedbackService;
import com.calbedor.tvcast.screenmirroring.model.Feedback;

import retrofit2.Call;

public class FeedbackRepository {
    private FeedbackService service;

    /**
     * Builds a new repository on every call; no instance is shared.
     */
    public static FeedbackRepository getInstance(FeedbackService service) {
        return new FeedbackRepository(service);
    }

    public FeedbackRepository(FeedbackService service) {
        this.service = service;
    }

    public Call<Feedback> createPost(Feedback feedback) {
        return service.createPost(feedback);
    }
}
