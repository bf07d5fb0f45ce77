package com.calbedor.tvcast.screenmirroring.data.entity;

import androidx.annotation.DrawableRes;

/**
 * One line of the feature list on the billing screens: its text and its icon.
 */
public class BillingDescItem {
    private final String name;
    @DrawableRes
    private final int icon;

    public BillingDescItem(String name, @DrawableRes int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
