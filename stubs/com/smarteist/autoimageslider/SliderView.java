// Stand-in for AutoImageSlider (not served in the registry): a FrameLayout that shows one adapter page at a time, pages by call, swipe and timer.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Shows the page of its {@link SliderViewAdapter} at the current position. The view holder is
 * created once and rebound on each page change; the page listener hears every change of position.
 * Auto-cycling moves one page every {@link #setScrollTimeInSec(int)} seconds, wrapping at the ends.
 * A horizontal fling moves to the next or previous page.
 */
public class SliderView extends FrameLayout {

    /** Auto-cycle directions (setAutoCycleDirection). */
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0;
    public static final int AUTO_CYCLE_DIRECTION_LEFT = 1;
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    /** Hears each change of the page shown. */
    public interface OnSliderPageListener {
        void onSliderPageChanged(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycleStep = new Runnable() {
        @Override
        public void run() {
            if (!autoCycling) {
                return;
            }
            cycleOnce();
            scheduleCycle();
        }
    };

    private SliderViewAdapter<?> adapter;
    private SliderViewAdapter.ViewHolder holder;
    private OnSliderPageListener pageListener;
    private int currentPosition;
    private boolean bound;

    private boolean autoCycling;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private boolean backAndForthForward = true;

    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.NONE;
    private SliderAnimations transformAnimation = SliderAnimations.SIMPLETRANSFORMATION;
    private boolean indicatorEnabled = true;
    private boolean indicatorVisible = true;

    private final GestureDetector gestures;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pages move here only on a horizontal fling, with nothing following the finger during a
        // drag, unlike the library's SliderView, whose ViewPager drags the page with the touch.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    slideToNextPosition();
                } else {
                    slideToPreviousPosition();
                }
                return true;
            }
        });
    }

    // ---- adapter and position ----

    public void setSliderAdapter(SliderViewAdapter<?> newAdapter) {
        if (adapter != null) {
            adapter.detach(this);
        }
        removeAllViews();
        holder = null;
        bound = false;
        adapter = newAdapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        showPosition(getCount() == 0 ? currentPosition : clamp(currentPosition), false);
    }

    public SliderViewAdapter<?> getSliderAdapter() {
        return adapter;
    }

    public int getCurrentPagePosition() {
        return currentPosition;
    }

    /** Shows the given page; the page listener hears it when the page changes. */
    public void setCurrentPagePosition(int position) {
        if (getCount() == 0) {
            currentPosition = Math.max(0, position);
            return;
        }
        showPosition(clamp(position), true);
    }

    public void setCurrentPageListener(OnSliderPageListener listener) {
        this.pageListener = listener;
    }

    /** Next page, wrapping from the last to the first. */
    public void slideToNextPosition() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        slideTo((currentPosition + 1) % count, true);
    }

    /** Previous page, wrapping from the first to the last. */
    public void slideToPreviousPosition() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        slideTo((currentPosition - 1 + count) % count, false);
    }

    void onDataSetChanged() {
        boolean wasBound = bound;
        int before = currentPosition;
        showPosition(getCount() == 0 ? currentPosition : clamp(currentPosition), false);
        if (wasBound && bound && before == currentPosition) {
            adapter.bind(holder, currentPosition);
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int clamp(int position) {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    private void slideTo(int position, boolean forward) {
        boolean changed = position != currentPosition;
        showPosition(position, true);
        if (changed && holder != null && transformAnimation == SliderAnimations.SIMPLETRANSFORMATION) {
            View page = holder.itemView;
            float from = getWidth() > 0 ? getWidth() : page.getWidth();
            page.animate().cancel();
            page.setTranslationX(forward ? from : -from);
            page.animate().translationX(0f).setDuration(250).start();
        }
    }

    /** Binds the page at position, creating the holder on first use; notifies on change. */
    private void showPosition(int position, boolean notify) {
        int count = getCount();
        if (count == 0) {
            if (holder != null) {
                holder.itemView.setVisibility(View.INVISIBLE);
            }
            bound = false;
            return;
        }
        if (holder == null) {
            // This stub makes one holder and rebinds it for every page, while the library's
            // adapter, a PagerAdapter, creates a holder for each page it instantiates.
            holder = adapter.onCreateViewHolder(this);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            addView(holder.itemView, lp != null ? new LayoutParams(lp)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        holder.itemView.setVisibility(View.VISIBLE);
        boolean changed = !bound || position != currentPosition;
        currentPosition = position;
        if (changed) {
            adapter.bind(holder, position);
            boolean wasBound = bound;
            bound = true;
            if (notify && wasBound && pageListener != null) {
                pageListener.onSliderPageChanged(position);
            }
        }
    }

    // ---- auto cycle ----

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeInSec = Math.max(1, seconds);
        if (autoCycling) {
            scheduleCycle();
        }
    }

    public int getScrollTimeInSec() {
        return scrollTimeInSec;
    }

    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public int getAutoCycleDirection() {
        return autoCycleDirection;
    }

    public void startAutoCycle() {
        autoCycling = true;
        scheduleCycle();
    }

    public void stopAutoCycle() {
        autoCycling = false;
        handler.removeCallbacks(cycleStep);
    }

    public boolean isAutoCycle() {
        return autoCycling;
    }

    private void scheduleCycle() {
        handler.removeCallbacks(cycleStep);
        handler.postDelayed(cycleStep, scrollTimeInSec * 1000L);
    }

    private void cycleOnce() {
        int count = getCount();
        if (count < 2) {
            return;
        }
        switch (autoCycleDirection) {
            case AUTO_CYCLE_DIRECTION_LEFT:
                slideToPreviousPosition();
                break;
            case AUTO_CYCLE_DIRECTION_BACK_AND_FORTH:
                if (backAndForthForward && currentPosition == count - 1) {
                    backAndForthForward = false;
                } else if (!backAndForthForward && currentPosition == 0) {
                    backAndForthForward = true;
                }
                if (backAndForthForward) {
                    slideToNextPosition();
                } else {
                    slideToPreviousPosition();
                }
                break;
            default:
                slideToNextPosition();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycling) {
            scheduleCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycleStep);
        super.onDetachedFromWindow();
    }

    // ---- swipe ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev) || true;
    }

    // ---- indicator and animation settings (stored) ----

    public void setIndicatorAnimation(IndicatorAnimationType type) {
        // Only stored in this stub, which draws no page indicator; the library's SliderView shows
        // an indicator animated with this type, and setIndicatorEnabled and setIndicatorVisibility
        // below are likewise only stored.
        this.indicatorAnimation = type;
    }

    public IndicatorAnimationType getIndicatorAnimation() {
        return indicatorAnimation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        // Here the only effect is the 250 ms slide in slideTo when this is SIMPLETRANSFORMATION;
        // the library applies the chosen transformer to its ViewPager pages.
        this.transformAnimation = animation;
    }

    public void setIndicatorEnabled(boolean enabled) {
        this.indicatorEnabled = enabled;
    }

    public boolean isIndicatorEnabled() {
        return indicatorEnabled;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
    }

    public boolean isIndicatorVisible() {
        return indicatorVisible;
    }
}
