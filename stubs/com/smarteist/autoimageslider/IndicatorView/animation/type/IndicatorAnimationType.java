// Stand-in for AutoImageSlider (not served in the registry): the indicator animation kinds the app passes to SliderView.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** How the page indicator animates; the stand-in slider stores the value only. */
public enum IndicatorAnimationType {
    NONE
}
