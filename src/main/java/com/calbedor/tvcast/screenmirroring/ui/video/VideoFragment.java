/*
 * Shows trending videos in a two-column grid whose third item spans the whole row. On view
 * creation it reuses the list cached in App if that list is not empty; otherwise it fetches from
 * ApiVideoService on a background scheduler. It shows loading, empty and content layouts as the
 * request moves along, and stores the result back in App for later views. The retry button repeats
 * the same check-or-fetch path and posts a RetryEvent. Request subscriptions live in a
 * CompositeDisposable that is replaced with each new view and disposed in onDestroy.
 */
package com.calbedor.tvcast.screenmirroring.ui.video;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import backgroundscheduler.BackgroundSchedulers;

import callback.ValueConsumer;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.api.ApiVideoService;
import com.calbedor.tvcast.screenmirroring.api.TrendingVideo;
import com.calbedor.tvcast.screenmirroring.api.TrendingVideoAdapter;
import com.calbedor.tvcast.screenmirroring.api.TrendingVideoApi;
import com.calbedor.tvcast.screenmirroring.databinding.FragmentTrendingBinding;

import event.RetryEvent;

import eventbus.EventDispatcher;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import uischeduler.UiSchedulers;

public class VideoFragment extends Fragment {
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_POSITION = "VIDEO_POSITION";
    /**
     * Static and rebuilt empty on each onViewCreated, then filled by each successful fetch.
     */
    public static List<TrendingVideo> allTrendingVideoList;
    private FragmentTrendingBinding binding;
    private TrendingVideoAdapter trendingVideoAdapter;
    private CompositeDisposable mCompositeDisposable;
    private BroadcastReceiver mNetworkChangeReceiver;

    public VideoFragment() {
    }

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        binding = FragmentTrendingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops any fetch still running after the fragment is gone, so its
        // callbacks no longer touch the binding.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        if (mNetworkChangeReceiver != null) {
            // Android throws if a receiver that was never registered is unregistered, so the call
            // is wrapped and the field is cleared either way.
            try {
                requireContext().unregisterReceiver(mNetworkChangeReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mNetworkChangeReceiver = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mNetworkChangeReceiver != null) {
            requireContext().registerReceiver(
                mNetworkChangeReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            );
        }
        // The fragment instance can outlive its view, so any subscriptions from an earlier view
        // are disposed first. A disposed CompositeDisposable would also dispose anything added to
        // it later, so a fresh one is made.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        mCompositeDisposable = new CompositeDisposable();
        allTrendingVideoList = new ArrayList<>();
        trendingVideoAdapter = new TrendingVideoAdapter(
            requireActivity(),
            this::checkPermission
        );
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The item at position 2 spans the full row; all others take one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // Example: positions 0 and 1 share the first row, position 2 fills the second row, and
            // positions 3 and 4 share the third.
            @Override
            public int getSpanSize(int position) {
                if (position < 2) {
                    return 1;
                } else if (position == 2) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.rvTrendingVideo.setLayoutManager(gridLayoutManager);
        binding.rvTrendingVideo.setAdapter(trendingVideoAdapter);
        // An empty click listener makes the loading overlay clickable, so it takes taps while
        // shown and they do not reach the grid underneath.
        binding.layoutLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        checkDataEmpty();
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through checkDataEmpty, so a cached list is shown again and only an
                // empty cache leads to a new request.
                refreshData(VideoFragment.this);
                EventDispatcher.getDefault().post(new RetryEvent());
            }
        });
    }

    private void checkDataEmpty() {
        // A non-empty App cache skips the network. An empty cache, including after a fetch that
        // returned no items, triggers a new fetch.
        if (App.getTrendingVideoList().size() != 0) {
            trendingVideoAdapter.setData(App.getTrendingVideoList());
        } else {
            getTrendingVideo();
        }
    }

    private void checkPermission(TrendingVideo trendingVideo, int position) {
    }

    private void getTrendingVideo() {
        // Results are delivered on the main thread because the callbacks change view visibility.
        // Only responses whose result equals "Success" reach map and subscribe.
        Disposable disposable = ApiVideoService.categoryVideoApiService.CONTENT_CATEGORY_VIDEO_OBSERVABLE()
            .observeOn(UiSchedulers.mainThread())
            .subscribeOn(BackgroundSchedulers.background())
            .filter(trendingVideoApi -> trendingVideoApi.getResult()
                .equals("Success"))
            .doOnSubscribe(new ValueConsumer() {
                @Override
                public void accept(Object disposable) {
                    // When the subscription starts, the loading layer is shown over the content
                    // and the empty state is hidden.
                    binding.layoutContent.setVisibility(View.VISIBLE);
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                    binding.layoutEmpty.setVisibility(View.GONE);
                }
            })
            .map(TrendingVideoApi::getTrendingVideoList)
            .subscribe(listVideo -> {
                allTrendingVideoList.addAll(listVideo);
                // A copy is cached in App so later views in checkDataEmpty can show it without a
                // new request.
                App.trendingVideoList = new ArrayList<>(listVideo);
                trendingVideoAdapter.setData(listVideo);
                binding.layoutContent.setVisibility(View.VISIBLE);
                // An empty list still counts as success but shows the empty layout, which holds
                // the retry button.
                if (listVideo.size() > 0) {
                    binding.layoutEmpty.setVisibility(View.GONE);
                } else {
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
                binding.layoutLoading.setVisibility(View.GONE);
            }, new ValueConsumer() {
                @Override
                public void accept(Object throwable) {
                    // On error the empty layout is shown and the loading overlay is hidden, so the
                    // user can tap retry.
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    binding.layoutLoading.setVisibility(View.GONE);

                }
            });
        mCompositeDisposable.b(disposable);
    }

    public static FragmentTrendingBinding getBinding(VideoFragment videoFragment) {
        return videoFragment.binding;
    }

    /**
     * Static entry point that reruns the cache check on the given fragment, which must already
     * have its view.
     */
    public static void refreshData(VideoFragment context) {
        context.checkDataEmpty();
    }
}
