// Stand-in for DiscreteScrollView (not served in the registry): a horizontal RecyclerView that snaps one item to the centre and transforms items by their distance from it.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Items are laid out in a row and the one nearest the centre is the current item. A fling moves
 * one item (or several with {@link #setSlideOnFling(boolean)}); scrollToPosition and
 * smoothScrollToPosition centre the item they are given, the latter taking
 * {@link #setItemTransitionTimeMillis(int)} per item.
 */
public class DiscreteScrollView extends RecyclerView {

    private static final int DEFAULT_TRANSITION_MILLIS = 150;
    /** Smooth scrolls further than this many items jump instead. */
    private static final int MAX_SMOOTH_ITEMS = 3;

    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    private boolean slideOnFling;
    private int itemTransitionTimeMillis = DEFAULT_TRANSITION_MILLIS;
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = NO_POSITION;
    private boolean centerPending;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A stock LinearLayoutManager with a SnapHelper lays out and snaps the items in this stub;
        // the library's DiscreteScrollView uses its own layout manager and throws if another is
        // set.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        installSnapHelper();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformations();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int centred = findCentredPosition();
                    if (centred != NO_POSITION) {
                        currentItem = centred;
                    }
                }
            }
        });
    }

    // ---- settings ----

    /** true: a fling may travel several items; false: one item per fling. */
    public void setSlideOnFling(boolean result) {
        if (slideOnFling != result) {
            slideOnFling = result;
            installSnapHelper();
        }
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = Math.max(1, millis);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformations();
    }

    /** The adapter position of the centred item (or the one being scrolled to). */
    public int getCurrentItem() {
        if (currentItem == NO_POSITION) {
            int centred = findCentredPosition();
            return centred == NO_POSITION ? 0 : centred;
        }
        return currentItem;
    }

    private void installSnapHelper() {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    // ---- scrolling ----

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (currentItem != NO_POSITION) {
            centerPending = true;
        }
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        centerPending = true;
        super.scrollToPosition(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        int from = findCentredPosition();
        currentItem = position;
        // In this stub a smooth scroll of more than three items, or one made before layout, jumps
        // without animation, while the library's DiscreteScrollView animates it.
        if (from == NO_POSITION || Math.abs(position - from) > MAX_SMOOTH_ITEMS || getWidth() == 0) {
            scrollToPosition(position);
            return;
        }
        CenteringScroller scroller = new CenteringScroller(getContext());
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerPending && getWidth() > 0) {
            View target = layoutManager.findViewByPosition(currentItem);
            if (target != null) {
                centerPending = false;
                int dx = childCenter(target) - getWidth() / 2;
                if (dx != 0) {
                    scrollBy(dx, 0);
                }
            }
        }
        applyItemTransformations();
    }

    private int findCentredPosition() {
        int parentCenter = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - parentCenter);
            int pos = getChildAdapterPosition(child);
            if (pos != NO_POSITION && distance < bestDistance) {
                bestDistance = distance;
                best = pos;
            }
        }
        return best;
    }

    private static int childCenter(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    private void applyItemTransformations() {
        if (itemTransformer == null) {
            return;
        }
        int parentCenter = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getWidth();
            float offset = width == 0 ? 0f : (childCenter(child) - parentCenter) / (float) width;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, offset)));
        }
    }

    private int itemWidth() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        int w = first != null ? first.getWidth() : 0;
        return w > 0 ? w : Math.max(1, getWidth());
    }

    /** Scrolls the target to the centre, one item per itemTransitionTimeMillis. */
    private final class CenteringScroller extends LinearSmoothScroller {
        CenteringScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            return (int) Math.max(1, Math.ceil(itemTransitionTimeMillis * Math.abs(dx) / (double) itemWidth()));
        }

        @Override
        protected int calculateTimeForDeceleration(int dx) {
            return calculateTimeForScrolling(dx);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return itemTransitionTimeMillis / (float) itemWidth();
        }
    }
}
