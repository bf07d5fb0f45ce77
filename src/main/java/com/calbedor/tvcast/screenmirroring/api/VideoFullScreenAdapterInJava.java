/*
 * Shows videos full-screen in a RecyclerView that pages through the list over and over, binding
 * each page's PlayerView through Kohii. On each bind a BinderInitializer passes the item's URL to
 * the binder and installs a controller. Its renderer setup registers a playback listener and a tap
 * handler on the container, and its teardown removes the tap handler. A file in the public DCIM
 * directory, named by FileNameUtils from the URL, is played through a FileProvider URI when it
 * exists. Otherwise the URL is streamed while a DownloadTask is given the same URL.
 */
package com.calbedor.tvcast.screenmirroring.api;

import functions.BinderInitializer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.exoplayer2.ui.PlayerView;

import download.DownloadTask;
import download.FileNameUtils;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.util.List;

import kohii.v1.core.Binder;
import kohii.v1.core.Playable;
import kohii.v1.core.Playback;
import kohii.v1.exoplayer.Kohii;

import kotlin.Unit;

public class VideoFullScreenAdapterInJava extends RecyclerView.Adapter<VideoFullScreenAdapterInJava.VideoFullScreenHolder> {

    /**
     * The caller's list is stored as is, not copied, so later changes to it change what
     * get(position % size) returns.
     */
    Context context;
    Kohii kohii;
    List<TrendingVideo> trendingVideoList;


    public VideoFullScreenAdapterInJava(Context context, Kohii kohii, List<TrendingVideo> list) {
        this.context = context;
        this.kohii = kohii;
        this.trendingVideoList = list;
    }

    @NonNull
    @Override
    public VideoFullScreenHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // RecyclerView adds the item view to its parent itself, so the inflated view must not be
        // attached here.
        return new VideoFullScreenHolder(LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.video_full_screen_item_view, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Endless paging over the list; an empty list has nothing to page through
        if (trendingVideoList != null && !trendingVideoList.isEmpty()) {
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull VideoFullScreenHolder holder, @SuppressLint("RecyclerView") int position) {
        // A one-element array lets the anonymous listeners below write and read the same value,
        // since a plain local would have to be effectively final; onRendered stores the time and
        // onPlaying reads it.
        long[] timeStart = {0L};
        // The position wraps around the list, e.g. with 3 videos position 7 maps to index 7 % 3 =
        // 1.
        TrendingVideo item = this.trendingVideoList.get(position % trendingVideoList.size());

        // A new initializer is built on each bind and captures this item and holder, so its
        // controller acts on the holder it was made for.
        BinderInitializer binderInitializer = new BinderInitializer() {
            @Override
            public Object invoke(Object o) {
                return invoke((Binder.a_2) o);
            }

            public Unit invoke(Binder.a_2 builder) {
                builder.i(item.getUrlVideo());
                builder.g(true);
                builder.h(1);
                builder.setController(new Playback.Controller() {
                    @Override
                    public boolean kohiiCanStart() {
                        return true;
                    }

                    @Override
                    public boolean kohiiCanPause() {
                        return true;
                    }

                    @Override
                    public void setupRenderer(@NonNull final Playback playback, @Nullable Object o) {
                        playback.o(new Playback.g() {
                            @Override
                            public void onBuffering(@NonNull Playback playback, boolean b) {

                            }

                            @Override
                            public void onError(@NonNull Playback playback, @NonNull Exception e) {

                            }

                            @Override
                            public void onPlaying(@NonNull Playback playback) {
                                long timeEnd = System.currentTimeMillis();
                                long timeTaken = timeEnd - timeStart[0];

                            }

                            @Override
                            public void onRendered(@NonNull Playback playback) {
                                timeStart[0] = System.currentTimeMillis();
                            }
                        });
                        // A tap reads playable.m() and, depending on the result, calls pause or
                        // play on playback.u() with the same playable.
                        holder.playerContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Playable playable = playback.getPlayable();
                                if (playable.m()) {
                                    playback.u().pause(playable);
                                } else {
                                    playback.u().play(playable);
                                }
                            }
                        });
                    }

                    @Override
                    public void teardownRenderer(@NonNull Playback playback, @Nullable Object o) {
                        // Clearing the listener at teardown stops taps on a reused container from
                        // reaching a playback that no longer renders there.
                        holder.playerContainer.setOnClickListener(null);
                    }
                });
                return null;
            }
        };
        //try file offline first
        //step 1 : resolve url of video in to name of file


        String nameVideo = FileNameUtils.getFileName(item.getUrlVideo());
        // The local path is the public DCIM directory plus the file name derived from the URL.
        File fileRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String filePath = fileRoot + "/" + nameVideo;

        File file = new File(filePath);

        // isFile() is false both when nothing exists at the path and when the path is a directory,
        // and both cases fall through to streaming.
        if (file.isFile()) {
            //play video with local file
            try {
                // The authority is the package name plus ".provider" and must match a declared
                // FileProvider, or getUriForFile throws; the catch below then logs it and the
                // holder is left unbound.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                kohii.h(uri, binderInitializer).bind(holder.playerView);
            } catch (Exception ex) {
                SentryLogcatAdapter.e("AAA", "onBindViewHolder: " + ex);

            }
        } else {
            //play video with online video, and download video start from here
            DownloadTask mDownloadTask = new DownloadTask(new DownloadTask.DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(String path) {

                }

                @Override
                public void onError(Exception e) {

                }
            });


            // The bind below runs right after the task is started, not from the task's listener,
            // so streaming begins at once.
            mDownloadTask.execute(item.getUrlVideo());

            kohii.i(item.getUrlVideo(), binderInitializer).bind(holder.playerView);
        }


    }

    public static class VideoFullScreenHolder extends RecyclerView.ViewHolder {
        PlayerView playerView;
        RelativeLayout playerContainer;

        /**
         * Both views are looked up once per holder, so every bind reuses them.
         */
        public VideoFullScreenHolder(@NonNull View itemView) {
            super(itemView);
            this.playerView = (PlayerView) itemView.findViewById(R.id.playerView);
            this.playerContainer = itemView.findViewById(R.id.playerContainer);
        }


    }
}
