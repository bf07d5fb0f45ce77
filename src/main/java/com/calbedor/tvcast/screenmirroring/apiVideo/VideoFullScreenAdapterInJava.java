/*
 * Plays trending videos full screen in a list that appears to loop without end: the count is
 * Integer.MAX_VALUE, and each position picks its video as the position modulo the list size. Each
 * bind builds Kohii options keyed by the video URL. If a copy exists in the public DCIM folder, it
 * plays that copy through a FileProvider URI; otherwise it starts a download and streams the URL
 * meanwhile. The controller set in the options lets a tap on the container toggle play and pause.
 */
package com.calbedor.tvcast.screenmirroring.apiVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.help.DownloadFileFromURL;
import com.calbedor.tvcast.screenmirroring.help.Utils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.List;

import kohii.v1.core.Binder;
import kohii.v1.core.Playable;
import kohii.v1.core.Playback;
import kohii.v1.exoplayer.Kohii;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoFullScreenAdapterInJava extends RecyclerView.Adapter {

    Context context;
    Kohii kohii;
    List<TrendingVideo> trendingVideoList;

    public VideoFullScreenAdapterInJava(Context context, Kohii kohii, List<TrendingVideo> trendingVideoList) {
        this.context = context;
        this.kohii = kohii;
        this.trendingVideoList = trendingVideoList;
    }

    @NonNull
    @Override
    public VideoFullScreenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_trending, parent, false);
        return new VideoFullScreenHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Example: with 3 videos, position 7 plays video 7 % 3 = 1, so each video recurs every 3
        // positions.
        VideoFullScreenHolder holder1 = (VideoFullScreenHolder) holder;
        // A single-element array lets the anonymous listener below update the start time, since a
        // captured local must be effectively final.
        final long[] timeStart = {0};

        // Positions wrap around the list to make it loop endlessly
        TrendingVideo item = (trendingVideoList.get((position) % trendingVideoList.size()));
        // Applied when Kohii sets up the playable: it tags the playback with the video URL,
        // preloads it and repeats it forever.
        Function1<Binder.Options, Unit> optionsInit = new Function1<Binder.Options, Unit>() {

            @Override
            public Unit invoke(Binder.Options options) {
                options.setTag(item.getUrlVideo());
                options.setPreload(true);
                options.setRepeatMode(Player.REPEAT_MODE_ALL);
                options.setController(new Playback.Controller() {
                    @Override
                    public void setupRenderer(Playback playback, Object rendererParams) {
                        playback.addStateListener(new Playback.StateListener() {
                            @Override
                            public void onRendered(Playback playback) {
                                timeStart[0] = System.currentTimeMillis();
                            }

                            @Override
                            public void onPlaying(Playback playback) {
                                long timeEnd = System.currentTimeMillis();
                                long start = timeStart[0];
                            }

                            @Override
                            public void onBuffering(Playback playback, boolean isBuffering) {
                            }

                            @Override
                            public void onError(Playback playback, Exception error) {}
                        });

                        holder1.playerContainer.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Playable playable = playback.getPlayable();

                                if (playable.isPlaying()) {
                                    playback.getManager().pause(playable);
                                } else {
                                    playback.getManager().play(playable);
                                }
                            }
                        });
                    }

                    @Override
                    public void teardownRenderer(Playback playback, Object rendererParams) {
                        // Clearing the listener on teardown stops a recycled container from
                        // controlling a playback it no longer shows.
                        holder1.playerContainer.setOnClickListener(null);
                    }

                    @Override
                    public boolean kohiiCanPause() {
                        return true;
                    }

                    @Override
                    public boolean kohiiCanStart() {
                        return true;
                    }
                });
                return null;
            }
        };

        String url = item.getUrlVideo();
        // The local copy is looked up in public DCIM under the file name Utils derives from the
        // URL, so URLs with the same derived name share one file.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + Utils.extractFileNameWithSuffix(url);
        File videoFile = new File(filePath);
        if (videoFile.isFile()) {
            try {
                // The authority is the package name plus .provider. getUriForFile throws if no
                // provider covers this path, and the error is only logged, which leaves the view
                // without a bound playback.
                Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoFile);
                kohii.setUp(videoUri, optionsInit).bind(holder1.playerView);
            } catch (Exception e) {
                Log.e("AAA", "onBindViewHolder: " + e);
            }
        } else {
            // Every download callback is empty, so completion or failure changes nothing here.
            // Each bind that finds no file starts another download, and a later bind uses the file
            // once it exists.
            DownloadFileFromURL downloadFileFromURL = new DownloadFileFromURL(new DownloadFileFromURL.OnDownloadListener() {
                @Override
                public void onComplete(String tag) {
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onStart() {
                }
            });

            downloadFileFromURL.execute(new String[]{item.getUrlVideo()});
            // Playback streams from the remote URL at once, without waiting for the download.
            kohii.setUp(item.getUrlVideo(), optionsInit).bind(holder1.playerView);
        }
    }

    @Override
    public int getItemCount() {
        if (trendingVideoList != null && !trendingVideoList.isEmpty()) {
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    public static class VideoFullScreenHolder extends RecyclerView.ViewHolder {
        PlayerView playerView;
        RelativeLayout playerContainer;
        public VideoFullScreenHolder(@NonNull View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.playerView);
            playerContainer = itemView.findViewById(R.id.playerContainer);
        }
    }
}
