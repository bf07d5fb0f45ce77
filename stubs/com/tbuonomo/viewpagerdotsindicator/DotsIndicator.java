// Stand-in for dotsindicator (its aar is not served in the registry): a row of dots, one per ViewPager2 page, the selected one highlighted.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a ViewPager2 given to {@link #attachTo(ViewPager2)}: one dot per page, rebuilt when the
 * adapter's item count changes; the dot of the selected page is wider and coloured. Tapping a dot
 * selects its page.
 */
public class DotsIndicator extends LinearLayout {

    private static final int DOT_DP = 8;
    private static final int SPACING_DP = 4;

    private final List<View> dots = new ArrayList<>();
    private int dotColor = 0xFFBDBDBD;
    private int selectedDotColor = Color.DKGRAY;

    private ViewPager2 pager;
    private RecyclerView.Adapter<?> observedAdapter;
    private int selected;

    /**
     * Only page selection is heard here, so the selected dot's width jumps when a page is chosen
     * rather than stretching with the scroll offset as in the library's DotsIndicator.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuild();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuild();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        // No XML attributes are read in this stub, so dot size, spacing and unselected colour stay
        // fixed, unlike the library's DotsIndicator, which takes them from its styleable
        // attributes.
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            selectedDotColor = accent.data;
        }
    }

    /** Follows the pager's pages and selection; a second call moves the indicator to another pager. */
    public void attachTo(@NonNull ViewPager2 viewPager2) {
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
        unobserveAdapter();
        pager = viewPager2;
        pager.registerOnPageChangeCallback(pageCallback);
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        rebuild();
    }

    private void unobserveAdapter() {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void rebuild() {
        removeAllViews();
        dots.clear();
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dp(DOT_DP), dp(DOT_DP));
            lp.setMargins(dp(SPACING_DP), 0, dp(SPACING_DP), 0);
            dot.setLayoutParams(lp);
            dot.setOnClickListener(v -> {
                if (pager != null) {
                    pager.setCurrentItem(page);
                }
            });
            addView(dot);
            dots.add(dot);
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < dots.size(); i++) {
            View dot = dots.get(i);
            boolean isSelected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(dp(DOT_DP) / 2f);
            shape.setColor(isSelected ? selectedDotColor : dotColor);
            dot.setBackground(shape);
            dot.setSelected(isSelected);
            LayoutParams lp = (LayoutParams) dot.getLayoutParams();
            int width = isSelected ? dp(DOT_DP * 2) : dp(DOT_DP);
            if (lp.width != width) {
                lp.width = width;
                dot.setLayoutParams(lp);
            }
        }
    }

    /** The page whose dot is highlighted. */
    public int getSelectedPosition() {
        return selected;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
        unobserveAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager != null) {
            attachTo(pager);
        }
    }
}
