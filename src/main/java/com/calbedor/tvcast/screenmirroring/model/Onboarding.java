/*
 * Immutable value for one onboarding page, with all three fields fixed in the constructor.
 */
package com.calbedor.tvcast.screenmirroring.model;

import androidx.annotation.DrawableRes;

/**
 * One onboarding page: an image, a title and body text.
 */
public class Onboarding {
    /**
     * Lint checks that only a drawable resource id is passed here.
     */
    @DrawableRes
    private final int image;
    private final String title;
    private final String content;

    public Onboarding(@DrawableRes int image, String title, String content) {
        this.image = image;
        this.title = title;
        this.content = content;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
