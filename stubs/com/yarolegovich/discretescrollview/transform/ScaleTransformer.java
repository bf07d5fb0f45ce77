// Stand-in for DiscreteScrollView (not served in the registry): scales items down the further they are from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Full size in the centre, shrinking linearly to the minimum scale one item away. */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + maxMinDiff * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            transformer.maxMinDiff = 1f - scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
