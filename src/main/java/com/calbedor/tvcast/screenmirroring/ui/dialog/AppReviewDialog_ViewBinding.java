/*
 * Wires the review dialog's seven buttons (close, submit and five rating buttons) to the matching
 * methods on the dialog, and undoes that wiring on request. The constructor finds each view by id
 * under the given root, keeps it in a field and installs a debouncing click listener that forwards
 * to the dialog. unbind later clears the dialog reference and every listener. The constructor and
 * unbind share these fields, so unbind assumes the constructor completed and set all seven.
 */
package com.calbedor.tvcast.screenmirroring.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppReviewDialog_ViewBinding implements Unbinder {
    /**
     * Dialog that receives the forwarded clicks; it is set to null on the first unbind and serves
     * as the marker that the bindings are gone.
     */
    public AppReviewDialog target;
    /**
     * Each view field is kept only so unbind can remove its listener; all are set in the
     * constructor in declaration order.
     */
    public View closeButton;
    public View submitButton;
    public View rate1Button;
    public View rate2Button;
    public View rate3Button;
    public View rate4Button;
    public View rate5Button;

    /**
     * view is the root to search. Utils.findRequiredView throws when an id is absent, and the
     * quoted text names the method that needed it, so a layout missing any of the seven ids fails
     * here rather than at click time.
     */
    public AppReviewDialog_ViewBinding(AppReviewDialog target, View view) {
        this.target = target;
        View closeView = Utils.findRequiredView(view, R.id.btnClose, "method 'btnCloseClicked'");
        this.closeButton = closeView;
        // DebouncingOnClickListener shares one enabled flag across all its instances, so a burst
        // of taps on one or several buttons reaches the dialog once per frame.
        closeView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.1
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // Calls the captured constructor argument rather than the field, so this call does
                // not read the field that unbind nulls.
                target.btnCloseClicked();
            }
        });
        View submitView = Utils.findRequiredView(view, R.id.btnSubmit, "method 'btnSubmitClicked'");
        this.submitButton = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.2
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnSubmitClicked();
            }
        });
        // Rating buttons 1 to 5 follow one pattern, with the digit matching in id, field and
        // method; for example btnRate3 calls btnRate3Clicked.
        View rate1View = Utils.findRequiredView(view, R.id.btnRate1, "method 'btnRate1Clicked'");
        this.rate1Button = rate1View;
        rate1View.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.3
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnRate1Clicked();
            }
        });
        View rate2View = Utils.findRequiredView(view, R.id.btnRate2, "method 'btnRate2Clicked'");
        this.rate2Button = rate2View;
        rate2View.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.4
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnRate2Clicked();
            }
        });
        View rate3View = Utils.findRequiredView(view, R.id.btnRate3, "method 'btnRate3Clicked'");
        this.rate3Button = rate3View;
        rate3View.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.5
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnRate3Clicked();
            }
        });
        View rate4View = Utils.findRequiredView(view, R.id.btnRate4, "method 'btnRate4Clicked'");
        this.rate4Button = rate4View;
        rate4View.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.6
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnRate4Clicked();
            }
        });
        View rate5View = Utils.findRequiredView(view, R.id.btnRate5, "method 'btnRate5Clicked'");
        this.rate5Button = rate5View;
        rate5View.setOnClickListener(new DebouncingOnClickListener() { // from class: com.calbedor.tvcast.screenmirroring.ui.dialog.AppReviewDialog_ViewBinding.7
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.btnRate5Clicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A second call finds target already null and returns without touching the views, which
        // are null by then.
        if (this.target == null) {
            return;
        }
        this.target = null;
        // Removing the listener drops the anonymous listener's hold on the dialog before the view
        // reference itself is cleared.
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        this.rate1Button.setOnClickListener(null);
        this.rate1Button = null;
        this.rate2Button.setOnClickListener(null);
        this.rate2Button = null;
        this.rate3Button.setOnClickListener(null);
        this.rate3Button = null;
        this.rate4Button.setOnClickListener(null);
        this.rate4Button = null;
        this.rate5Button.setOnClickListener(null);
        this.rate5Button = null;
    }
}
