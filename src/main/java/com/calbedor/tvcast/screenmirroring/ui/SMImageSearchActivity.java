/*
 * Lets the user type a keyword, fetches up to 60 matching images from a web image search API,
 * shows them in a three-column grid, and casts a tapped image to the connected receiver. Starting
 * a search shows the progress bar and disables the search and clear buttons. The HTTP callback
 * fills the shared images list, hands it to the adapter on the UI thread, then restores the
 * controls. The progress bar's visibility doubles as the in-flight flag that the button handlers
 * check before starting a search or refreshing the list.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screencast.mirror.core.cast.CastManager;
import app.screencast.mirror.core.cast.MimeTypes;
import app.screencast.mirror.core.listener.ImageClickListener;
import app.screencast.mirror.core.model.ImageResult;
import app.screencast.mirror.core.ui.adapter.ImageAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMImageSearchActivity extends AppCompatActivity implements ImageClickListener {
    public ImageAdapter adapter;
    /**
     * Shared by the HTTP callback, which refills it, and by the clear and search handlers, which
     * empty it; the adapter is always handed this same list.
     */
    public ArrayList<ImageResult> images = new ArrayList<>();
    @BindView(R.id.btnBack)
    public RippleView btnBack;
    @BindView(R.id.btnCloseSearch)
    public RippleView btnCloseSearch;
    @BindView(R.id.btnSearch)
    public RippleView btnSearch;
    @BindView(R.id.edSearch)
    public EditText edSearch;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.rvImage)
    public RecyclerView rvImage;

    /**
     * Called from the HTTP callback thread, so the adapter refresh and the re-enabling of the
     * controls are posted to the UI thread.
     */
    public final void updateResultsOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(images);
                progress.setVisibility(View.GONE);
                btnSearch.setEnabled(true);
                btnCloseSearch.setEnabled(true);
            }
        });
    }

    /**
     * Must be called on the UI thread, because it changes view state directly before handing the
     * request off.
     */
    public final void performSearch(String keyword) {
        progress.setVisibility(View.VISIBLE);
        btnSearch.setEnabled(false);
        btnCloseSearch.setEnabled(false);
        OkHttpClient okHttpClient = new OkHttpClient();
        // The keyword is URL-encoded into the query, and count=60 caps the number of results.
        Request build = new Request.Builder().addHeader("Ocp-Apim-Subscription-Key", "YOUR_BING_SUBSCRIPTION_KEY").url("https://api.cognitive.microsoft.com/bing/v7.0/images/search?q=" + Uri.encode(keyword) + "&count=60").build();
        okHttpClient.newCall(build).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // On success, the JSON 'value' array is read from the body. Each entry needs name,
                // contentUrl and thumbnailUrl; a missing key throws JSONException, which skips
                // updateResultsOnUi, so the adapter is not refreshed.
                if (response.isSuccessful()) {
                    try {
                        // Cleared only after a successful response, so a failed request leaves the
                        // previous results in the list.
                        images.clear();
                        JSONObject responseJson = new JSONObject(body.string());
                        JSONArray results = responseJson.getJSONArray("value");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject item = results.getJSONObject(i);
                            ImageResult imageResult = new ImageResult();
                            imageResult.setName(item.getString("name"));
                            imageResult.setContentUrl(item.getString("contentUrl"));
                            imageResult.setThumbnailUrl(item.getString("thumbnailUrl"));
                            images.add(imageResult);
                        }
                        updateResultsOnUi();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    body.close();
                }
                // Runs for every response, successful or not, so the controls come back even when
                // parsing fails; after a successful parse it repeats what updateResultsOnUi
                // already did.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        btnSearch.setEnabled(true);
                        btnCloseSearch.setEnabled(true);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Callbacks arrive on a background thread; views must be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        btnSearch.setEnabled(true);
                        btnCloseSearch.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * When nothing has focus, a fresh View stands in, so the window-token lookup never
     * dereferences a null focus.
     */
    public final void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow((activity.getCurrentFocus() == null ? new View(activity) : activity.getCurrentFocus()).getWindowToken(), 0);
    }

    @OnClick
    public void btnBackClicked() {
        // The action runs when the ripple animation finishes, not at the tap itself.
        btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressed();
            }
        });
    }

    @OnClick
    public void btnCloseSearchClicked() {
        btnCloseSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                hideKeyboard(SMImageSearchActivity.this);
                edSearch.setText("");
                btnCloseSearch.setVisibility(View.GONE);
                images.clear();
                // While a search is in flight the adapter is left alone, because the pending
                // response refills the list and refreshes the adapter itself.
                if (progress.getVisibility() != View.VISIBLE) {
                    adapter.setItems(images);
                }
            }
        });
    }

    @OnClick
    public void btnSearchClicked() {
        btnSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                hideKeyboard(SMImageSearchActivity.this);
                // An empty box clears the grid; a non-empty one starts a search only when none is
                // in flight, that is, when the progress bar is not visible.
                if (edSearch.getText().toString().equals("")) {
                    images.clear();
                    adapter.setItems(images);
                } else if (progress.getVisibility() != View.VISIBLE) {
                    performSearch(edSearch.getText().toString());
                }
            }
        });
    }

    @Override
    public void onImageClicked(ImageResult imageResult) {
        // With no connected receiver, the user is sent to the connect screen and nothing is
        // played.
        if (!CastManager.getInstance(this).isConnected()) {
            startActivity(new Intent(this, SMConnectActivity.class));
            return;
        }
        // The MIME type is derived from the content URL, and the thumbnail URL is passed along
        // with it.
        CastManager.getInstance(this).play(imageResult.getName(), MimeTypes.getMimeType(imageResult.getContentUrl()), imageResult.getContentUrl(), imageResult.getThumbnailUrl());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_search);
        // Binding must follow setContentView so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        adapter = new ImageAdapter(this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvImage.setLayoutManager(gridLayoutManager);
        rvImage.setAdapter(adapter);
    }

    @OnTextChanged
    public void onTextChanged(CharSequence charSequence) {
        // Keeps the clear button visible only while the box holds text.
        if (charSequence.toString().equals("")) {
            btnCloseSearch.setVisibility(View.GONE);
        } else {
            btnCloseSearch.setVisibility(View.VISIBLE);
        }
    }
}
