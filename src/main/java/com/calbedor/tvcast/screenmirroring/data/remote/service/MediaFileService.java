/*
 * Fetches a MediaFile from videos, sending the given string as the url query parameter, which
 * Retrofit URL-encodes; the result arrives through an Observable.
 */
package com.calbedor.tvcast.screenmirroring.data.remote.service;

import com.calbedor.tvcast.screenmirroring.data.entity.MediaFile;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MediaFileService {
    @GET("videos")
    Observable<MediaFile> getMediaFileObservable(@Query("url") String url);
}
