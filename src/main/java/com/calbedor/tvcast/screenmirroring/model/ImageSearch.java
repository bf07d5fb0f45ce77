package com.calbedor.tvcast.screenmirroring.model;

import java.io.Serializable;

/**
 * One image search result. Serializable, because the result list is passed to the show screen as
 * an intent extra.
 */
public class ImageSearch implements Serializable {
    private String imageName;
    private String imageURL;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
