// Stand-in for ExoPlayer 2's PlayerView (ExoPlayer 2 and media3 resources cannot be linked together): a FrameLayout that shows video through a media3 PlayerView child.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layouts name this class; the media3 view that renders the video is created on first use by
 * {@link #getMedia3PlayerView()} (the kohii stand-in binds its player there) and fills this view.
 */
public class PlayerView extends FrameLayout {

    private androidx.media3.ui.PlayerView media3View;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The media3 PlayerView that renders for this view, created (without controls) on first call. */
    public androidx.media3.ui.PlayerView getMedia3PlayerView() {
        if (media3View == null) {
            media3View = new androidx.media3.ui.PlayerView(getContext());
            media3View.setUseController(false);
            addView(media3View, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return media3View;
    }
}
