/*
 * Delegates media lookups to MediaFileService, passing the path through as the url query value and
 * returning the Observable as is.
 */
package com.calbedor.tvcast.screenmirroring.data.repository;

import com.calbedor.tvcast.screenmirroring.data.entity.MediaFile;
import com.calbedor.tvcast.screenmirroring.data.remote.service.MediaFileService;

import io.reactivex.Observable;

public class MediaFileRepository {
    private MediaFileService service;

    public static MediaFileRepository getInstance(MediaFileService service) {
        return new MediaFileRepository(service);
    }

    /**
     * With this constructor service stays null, so getMediaFileObservable requires the
     * service-taking constructor.
     */
    public MediaFileRepository() {
    }

    public MediaFileRepository(MediaFileService service) {
        this.service = service;
    }

    public Observable<MediaFile> getMediaFileObservable(String path) {
        return service.getMediaFileObservable(path);
    }
}
