/*
 * Routes clicks on the btnConfirmPolicy and btnStart views of a ConfirmPolicyActivity layout to
 * btnConfirmPolicyClicked and btnStartClicked, and detaches both on unbind; calling unbind a
 * second time throws.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmPolicyActivity_ViewBinding implements Unbinder {
    public ConfirmPolicyActivity target;

    public View btnConfirmPolicy;
    public View btnStart;

    /**
     * Both ids must exist under source, or the lookup throws with the quoted handler text. Clicks
     * pass through a debouncing listener before reaching target.
     */
    public ConfirmPolicyActivity_ViewBinding(final ConfirmPolicyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnConfirmPolicy, "method 'btnConfirmPolicyClicked'");
        btnConfirmPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnConfirmPolicyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStart, "method 'btnStartClicked'");
        btnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnStartClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a repeated unbind, which would otherwise call setOnClickListener on the
        // nulled fields below.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btnConfirmPolicy.setOnClickListener(null);
        btnConfirmPolicy = null;
        btnStart.setOnClickListener(null);
        btnStart = null;
    }

}
