/*
 * Searches an image web service and shows the results in a two-column grid, fetching ten-result
 * pages as the user scrolls. fetchImagePage sends an asynchronous request, parses title and link
 * pairs on OkHttp's thread and posts them into the shared results list that the adapter displays.
 * pageNumber, loading and exhausted coordinate that request with the endless scroll listener.
 * Tapping a result opens a viewer when a cast session is connected; otherwise it checks location
 * permission and opens the device screen. Whether back leads to a home page through a confirm
 * dialog depends on getInternCase.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import activity.BaseActivity;

import adapter.ImageSearchAdapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

import databinding.ActivityImageSearchBinding;

import helper.AnalyticsTracker;
import helper.CastManager2;
import helper.EndlessScrollListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.ImageItemListener;

import model.ImageResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ImageSearchActivity extends BaseActivity implements ImageItemListener, EasyPermissions.PermissionCallbacks {
    /**
     * This single list is handed to the adapter. Search and close clear it in place, and responses
     * append to it on the main thread, so the grid and the viewer intent see the same data.
     */
    public final ArrayList<ImageResult> results = new ArrayList<>();
    public ImageSearchAdapter adapter;
    /**
     * Counts successful responses in the current search; the next page request starts at
     * pageNumber*10+1, so 3 gives start=31.
     */
    public int pageNumber = 0;
    /**
     * True while a scroll-triggered page is in flight; the scroll listener reads it so it does not
     * request another page meanwhile.
     */
    public boolean loading;
    /**
     * Set when pageNumber reaches pageLimit and reset only by a new search; while true, the scroll
     * listener loads nothing more.
     */
    public boolean exhausted;
    /**
     * With ten results per page, this caps a search at 10 pages, with start values 1 through 91.
     */
    public int pageLimit = 10;
    public ActivityImageSearchBinding binding;

    @OnClick
    public void btnBackClicked() {
        // When the home-page case is "yes" this goes straight to openHomePage without the confirm
        // dialog; otherwise it calls super.onBackPressed, which also bypasses this class's dialog.
        binding.rippleBack.setOnRippleCompleteListener(rippleView -> {
            if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("online_image_search_page_home_page").equals("yes")) {
                openHomePage();
            } else {
                super.onBackPressed();
            }
        });
    }

    @OnClick
    public void btnCloseSearchClicked() {
        // Results are cleared at once, but the adapter is refreshed only when no request is in
        // flight (progress bar hidden); if one is, its response later appends its page to the
        // emptied list and shows it.
        binding.rippleCloseSearch.setOnRippleCompleteListener(rippleView -> {
            hideSoftKeyboard(this);
            binding.edSearch.setText("");
            binding.rippleCloseSearch.setVisibility(View.GONE);
            results.clear();
            if (binding.progressBar.getVisibility() != View.VISIBLE) {
                adapter.setItems(results);
            }
        });
    }

    /**
     * EasyPermissions calls this method again once request 104 is granted, so the device screen
     * then opens without another tap.
     */
    @AfterPermissionGranted(104)
    private void startDeviceActivity() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, DeviceActivity.class);
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_require), 104, perms);
        }
    }

    @OnClick
    public void btnSearchClicked() {
        // An empty query just clears the grid. Otherwise a new search starts only when no request
        // is showing progress: it resets pageNumber, results and exhausted, then fetches page 0,
        // and the adapter is refreshed when the response arrives.
        binding.rippleSearch.setOnRippleCompleteListener(rippleView -> {
            hideSoftKeyboard(this);
            if (Objects.requireNonNull(binding.edSearch.getText()).toString().equals("")) {
                results.clear();
                adapter.setItems(results);
            } else if (binding.progressBar.getVisibility() != View.VISIBLE) {
                pageNumber = 0;
                results.clear();
                exhausted = false;
                fetchImagePage(binding.edSearch.getText().toString(), 0);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows the requirement message and then goes back, which may open the exit
        // dialog.
        Toast.makeText(this, getResources().getString(R.string.permission_require), Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @OnTextChanged
    public void onTextChanged(CharSequence text) {
        // Any change to the text hides the close control, including the prefilled query set in
        // onCreate.
        binding.rippleCloseSearch.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(ImageResult image, int position) {
        // Without a connected cast session, the tap goes to the device screen instead, behind the
        // location permission check.
        if (!CastManager2.getInstance(this).isConnected()) {
            startDeviceActivity();
        } else {
            Intent intent = new Intent(this, ImageSearchShowActivity.class);
            // The position is keyed by ImageSearchShowActivity's canonical class name, and the
            // whole loaded list is passed, not only the tapped item.
            intent.putExtra(ImageSearchShowActivity.class.getCanonicalName(), position);
            intent.putExtra("IMAGE_QUEUE", results);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.shouldShowOpenAds() && PageMultiDexApplication.getInternCase("online_image_search_page_home_page").equals("yes")) {
            new ConfirmExitDialog(this, new ConfirmExitDialog.ConfirmExitListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    openHomePage();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Bound after setContentView so the click and text-change bindings find the inflated
        // views.
        ButterKnife.bind(this);

        AnalyticsTracker.logScreen("online_image_search_page", "screen");

        adapter = new ImageSearchAdapter(this, this);
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.setAdapter(adapter);

        // These overrides expose loading and exhausted to the listener, and loadMoreItems fetches
        // the page numbered pageNumber for the current field text.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(lm) {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                return exhausted;
            }

            @Override
            public void loadMoreItems() {
                // Set before the request so further scrolls do not start another page. It is
                // cleared when the request ends, whether it succeeded or not.
                loading = true;
                binding.progressBar.setVisibility(View.VISIBLE);
                fetchImagePage(binding.edSearch.getText().toString(), pageNumber);
            }
        });
        // Setting the text fires the bound watcher, so the close control starts hidden; the first
        // page for the same query is then fetched right away.
        binding.edSearch.setText("hello");
        fetchImagePage("hello", 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Hides the soft keyboard; with nothing focused, it falls back to a new view so getWindowToken
     * still has a receiver.
     */
    public final void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * New searches and scroll paging both go through here. page is zero-based: page 0 asks for
     * start=1 and page 4 for start=41. The search and close ripples stay disabled and the progress
     * bar visible until a failure or response handler restores them.
     */
    public final void fetchImagePage(String query, int page) {
        AnalyticsTracker.logSearch(query);
        // A new client is built for each call, so pages share no connection pool or cache.
        final OkHttpClient client = new OkHttpClient();
        int i = (page * 10) + 1;
        // Uri.encode escapes the query for the URL, so a space becomes %20.
        Request request = new Request.Builder()
                .url("https://www.googleapis.com/customsearch/v1?safe=medium&searchType=image&start=" + i + "&key=YOUR_API_KEY&cx=YOUR_SEARCH_ENGINE_ID&q=" + Uri.encode(query))
                .build();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.rippleSearch.setEnabled(false);
        binding.rippleCloseSearch.setEnabled(false);
        Call call = client.newCall(request);

        // OkHttp runs these callbacks on a background thread, so every view change goes through
        // runOnUiThread, and so do the additions to results, which the adapter shows.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.d("11ImageSearch", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure leaves pageNumber and results unchanged, so the next scroll
                        // asks for the same page again.
                        loading = false;
                        binding.progressBar.setVisibility(View.GONE);
                        binding.rippleSearch.setEnabled(true);
                        binding.rippleCloseSearch.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                Log.d("11ImageSearch", "onResponse: " + response.isSuccessful());
                if (response.isSuccessful()) {
                    // pageNumber advances before parsing, so a page whose body fails to parse
                    // still counts toward pageLimit and is not requested again.
                    pageNumber++;
                    try {
                        Objects.requireNonNull(responseBody);
                        // OkHttp's string() reads the whole body and closes it, so the success
                        // path needs no separate close.
                        String json = responseBody.string();
                        JSONObject jSONObject = new JSONObject(json);
                        // getJSONArray throws JSONException when "items" is absent. The catch
                        // below then leaves results unchanged.
                        JSONArray jSONArray = jSONObject.getJSONArray("items");

                        //report
                        JSONObject jsonResponseObjectInformation = new JSONObject(json);
                        // searchInformation.totalResults is read only for the log; if it is
                        // missing, the JSONException drops the page just as a missing items array
                        // does.
                        JSONObject jSONObjectInformation = new JSONObject(jsonResponseObjectInformation.getString("searchInformation"));
                        String jSONArrayTotalResult = jSONObjectInformation.getString("totalResults");
                        Log.d("11ImageSearch", "jSONArrayTotalResult: " + jSONArrayTotalResult);
                        //end report

                        Log.d("11ImageSearch", "size: " + jSONArray.length());
                        // Items are collected in a local list first, so an item lacking title or
                        // link aborts the page without adding part of it.
                        ArrayList<ImageResult> page = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jsonObject = jSONArray.getJSONObject(i);
                            ImageResult result = new ImageResult();
                            result.setTitle(jsonObject.getString("title"));
                            result.setLink(jsonObject.getString("link"));
                            page.add(result);
                        }
                        // This append and notifyResultsChanged both post to the main thread in
                        // order, so the page is in results before the adapter is refreshed.
                        runOnUiThread(() -> results.addAll(page));
                        notifyResultsChanged();
                        // Cleared here on the worker thread and again in the main-thread runnable
                        // below.
                        loading = false;
                        // This is an equality test, so exhausted turns on right after the tenth
                        // successful page of a search.
                        if (pageNumber == pageLimit) {
                            exhausted = true;
                        }
                    } catch (JSONException | NumberFormatException e) {
                        Log.d("11ImageSearch", "fail: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (responseBody != null) {
                    responseBody.close();
                }
                // This runs for every response outcome, so progress is hidden and search and close
                // are re-enabled even when parsing failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        binding.progressBar.setVisibility(View.GONE);
                        binding.rippleSearch.setEnabled(true);
                        binding.rippleCloseSearch.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Hands the shared results list to the adapter on the main thread and restores the search
     * controls; it is called only after a parsed page has been queued for appending.
     */
    public final void notifyResultsChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("11ImageSearch", "run: " + results.size());
                adapter.setItems(results);
                binding.progressBar.setVisibility(View.GONE);
                binding.rippleSearch.setEnabled(true);
                binding.rippleCloseSearch.setEnabled(true);
            }
        });
    }
}
