/*
 * Shows a five-star rating prompt, keeps the chosen star count and reports the outcome through
 * OnClickListener. onCreate inflates the layout, logs a screen view and wires the buttons. Each
 * star button stores its number in indexRate and lights that many stars, and the submit button
 * reads indexRate to decide what happens. A rating of 4 or 5 goes to the listener with
 * rateOnGooglePlay true, while lower ratings get a thank-you toast and false. Because the dialog
 * is cancelable, a back press can close it without any listener call.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.DialogAppReviewBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;

public class AppReviewDialog extends Dialog {
    public final Activity mActivity;
    public final OnClickListener mOnClickListener;
    /**
     * 0 means no star has been picked yet; the star buttons set it to a value from 1 to 5.
     */
    public int indexRate = 0;
    public DialogAppReviewBinding binding;

    public AppReviewDialog(Activity activity, OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogAppReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
        FirebaseUtil.logEventScreenView("rate_us_page","dialog");

        clickButton();
    }


    public final void clickButton() {
        binding.btnClose.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.actionCancel();
            }
            dismiss();
        });

        binding.btnSubmit.setOnRippleCompleteListener(rippleView -> {
            // The rating event is logged before the zero check, so a submit with no star picked is
            // still logged, with 0.
            FirebaseUtil.logEventRate(indexRate);

            // With no star chosen, the dialog stays open and only shows a toast.
            if (indexRate == 0) {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.you_must_choose_star), Toast.LENGTH_SHORT).show();
                return;
            }

            if (mOnClickListener != null) {
                // Example: picking the third star and submitting gives a toast and actionSubmit(3,
                // false). Picking the fifth star gives actionSubmit(5, true) with no toast.
                if (indexRate >= 4) {
                    mOnClickListener.actionSubmit(indexRate, true);
                } else {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
                    mOnClickListener.actionSubmit(indexRate, false);
                }
            } else {
                // Without a listener, every non-zero rating ends in the same thank-you toast.
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.thank_you_for_rating_app), Toast.LENGTH_SHORT).show();
            }

            dismiss();
        });

        // Each star handler sets all five images. Picking a lower star after a higher one
        // therefore turns the extra stars back off.
        binding.btnRate1.setOnRippleCompleteListener(rippleView -> {
            indexRate = 1;
            binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate2.setImageResource(R.drawable.ic_star_review);
            binding.ivRate3.setImageResource(R.drawable.ic_star_review);
            binding.ivRate4.setImageResource(R.drawable.ic_star_review);
            binding.ivRate5.setImageResource(R.drawable.ic_star_review);
        });

        binding.btnRate2.setOnRippleCompleteListener(rippleView -> {
            indexRate = 2;
            binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate3.setImageResource(R.drawable.ic_star_review);
            binding.ivRate4.setImageResource(R.drawable.ic_star_review);
            binding.ivRate5.setImageResource(R.drawable.ic_star_review);

        });

        binding.btnRate3.setOnRippleCompleteListener(rippleView -> {
            indexRate = 3;
            binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate4.setImageResource(R.drawable.ic_star_review);
            binding.ivRate5.setImageResource(R.drawable.ic_star_review);
        });

        binding.btnRate4.setOnRippleCompleteListener(rippleView -> {
            indexRate = 4;
            binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate4.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate5.setImageResource(R.drawable.ic_star_review);
        });
        binding.btnRate5.setOnRippleCompleteListener(rippleView -> {
            indexRate = 5;
            binding.ivRate1.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate2.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate3.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate4.setImageResource(R.drawable.ic_star_review_active);
            binding.ivRate5.setImageResource(R.drawable.ic_star_review_active);
        });

    }

    /**
     * Receives the dialog's outcomes. actionSubmit is only called with a rating from 1 to 5, and
     * rateOnGooglePlay is true for 4 or 5.
     */
    public interface OnClickListener {
        void actionSubmit(int indexRate, boolean rateOnGooglePlay);

        void actionCancel();

    }

}
