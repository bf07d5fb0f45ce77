/*
 * Two callbacks that tell the implementer a review prompt was either cancelled or submitted.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

public interface AppReviewListener {
    void onClickCancelReview();

    void onClickSubmitReview();
}
