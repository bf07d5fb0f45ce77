/*
 * Wires six buttons of DropBoxActivity to its @OnClick methods. The constructor looks each view up
 * by id in source with c_2.b, keeps it in a field and sets a b_2 listener whose b method calls the
 * matching activity method. unbind detaches every listener, drops the references and may run only
 * once.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.view.View;

import butterknife.Unbinder;

import com.calbedor.tvcast.screenmirroring.R;

import r2.b_2;
import r2.c_2;

public class DropBoxActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose methods the listeners call; null after unbind.
     */
    public DropBoxActivity target;
    public View viewBtnBack;
    public View viewBtnCast;
    public View viewBtnSignOut;
    public View viewBtnPhoto;
    public View viewBtnVideo;
    public View viewBtnAudio;

    public DropBoxActivity_ViewBinding(DropBoxActivity target, View source) {
        this.target = target;
        View view;
        // The third argument names the bound method and is passed to c_2.b along with the id.
        view = c_2.b(source, R.id.btnBack, "method 'btnBackClicked'");
        this.viewBtnBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnBackClicked();
            }
        });
        view = c_2.b(source, R.id.btnCast, "method 'btnCastClicked'");
        this.viewBtnCast = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnCastClicked();
            }
        });
        view = c_2.b(source, R.id.btnSignOut, "method 'btnSignOutClicked'");
        this.viewBtnSignOut = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnSignOutClicked();
            }
        });
        view = c_2.b(source, R.id.btnPhoto, "method 'btnPhotoClicked'");
        this.viewBtnPhoto = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnPhotoClicked();
            }
        });
        view = c_2.b(source, R.id.btnVideo, "method 'btnVideoClicked'");
        this.viewBtnVideo = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnVideoClicked();
            }
        });
        view = c_2.b(source, R.id.btnAudio, "method 'btnAudioClicked'");
        this.viewBtnAudio = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.btnAudioClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call fails at once with
        // IllegalStateException rather than a NullPointerException on the cleared view fields.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target and each listener removes the binding's references to the activity and
        // its views.
        this.target = null;
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
        this.viewBtnCast.setOnClickListener(null);
        this.viewBtnCast = null;
        this.viewBtnSignOut.setOnClickListener(null);
        this.viewBtnSignOut = null;
        this.viewBtnPhoto.setOnClickListener(null);
        this.viewBtnPhoto = null;
        this.viewBtnVideo.setOnClickListener(null);
        this.viewBtnVideo = null;
        this.viewBtnAudio.setOnClickListener(null);
        this.viewBtnAudio = null;
    }
}
