/*
 * Describes one playable media item (name, type, resolution, URL, thumbnail and format) as a
 * mutable bean that can be passed as a Serializable, for example in an Intent or Bundle.
 */
package com.calbedor.tvcast.screenmirroring.data.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and any
 * field change alters it for previously serialized instances.
 */
public class Resource implements Serializable {
    private String resourceName;
    private String resourceType;
    private String resourceResolution;
    private String resourceUrl;
    private String resourceThumbnail;
    private String resourceFormat;
    /**
     * The two values intended for resourceFormat; the field is a plain String, so any other value
     * can also be stored.
     */
    public static final String FORMAT_VIDEO = "FORMAT_VIDEO";
    public static final String FORMAT_AUDIO = "FORMAT_AUDIO";

    /**
     * Leaves every field null except the format, which starts as FORMAT_VIDEO.
     */
    public Resource() {
        this.resourceFormat = FORMAT_VIDEO;
    }

    /**
     * Stores the format exactly as passed, so null or a value other than the two constants is kept
     * unchanged.
     */
    public Resource(String resourceName,
                    String resourceType,
                    String resourceResolution,
                    String resourceUrl,
                    String resourceThumbnail,
                    String resourceFormat) {
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.resourceResolution = resourceResolution;
        this.resourceUrl = resourceUrl;
        this.resourceThumbnail = resourceThumbnail;
        this.resourceFormat = resourceFormat;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceResolution() {
        return resourceResolution;
    }

    public void setResourceResolution(String resourceResolution) {
        this.resourceResolution = resourceResolution;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceThumbnail() {
        return resourceThumbnail;
    }

    public void setResourceThumbnail(String resourceThumbnail) {
        this.resourceThumbnail = resourceThumbnail;
    }

    public String getResourceFormat() {
        return resourceFormat;
    }

    public void setResourceFormat(String resourceFormat) {
        this.resourceFormat = resourceFormat;
    }
}
