/*
 * Holds one Google Drive listing entry: its id, name, thumbnail link and MIME type, plus an
 * optional download link. All fields except webContentLink are final, and every getter returns the
 * stored value unchanged. It is Serializable, so it can be written with Java serialization.
 */
package com.calbedor.tvcast.screenmirroring.data.entity;

import java.io.Serializable;

/**
 * A file listed from Google Drive. webContentLink stays null when the listing did not ask for it.
 */
public class GoogleDriveFile implements Serializable {
    private final String id;
    private final String name;
    private final String thumbnailLink;
    private final String mimeType;
    /**
     * Not final, because only the five-argument constructor sets it.
     */
    private String webContentLink;

    public GoogleDriveFile(String id, String name, String thumbnailLink, String mimeType) {
        this.id = id;
        this.name = name;
        this.thumbnailLink = thumbnailLink;
        this.mimeType = mimeType;
    }

    public GoogleDriveFile(String id, String name, String thumbnailLink, String mimeType, String webContentLink) {
        // Chains to the four-argument constructor so the shared fields are set in one place.
        this(id, name, thumbnailLink, mimeType);
        this.webContentLink = webContentLink;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getWebContentLink() {
        return webContentLink;
    }
}
