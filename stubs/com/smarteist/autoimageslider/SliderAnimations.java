// Stand-in for AutoImageSlider (not served in the registry): the page transition kinds the app passes to SliderView.
package com.smarteist.autoimageslider;

/** Page transition styles; SIMPLETRANSFORMATION is a plain slide in from the side of travel. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
