// Stand-in for DiscreteScrollView (not served in the registry): the per-item transform DiscreteScrollView applies while scrolling.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Transforms an item by its offset from the centre: 0 = centred, -1/+1 = one item to the left/right. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
