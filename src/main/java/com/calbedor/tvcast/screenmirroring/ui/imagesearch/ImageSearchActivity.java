/*
 * Searches images online and shows the results in a two-column grid that loads further pages as
 * the user scrolls. searchImage sends an asynchronous HTTP request, parses the JSON reply into
 * ImageSearch items, appends them to mImages and hands that list to the adapter. A visible
 * progress bar and disabled buttons mark a request in flight. The scroll listener, the buttons and
 * the callbacks share currentPage, isLoading and isLastPage, and the search button resets them
 * before a new query. Tapping an image opens the viewer only when a device is connected; otherwise
 * it opens the device screen after a location permission check.
 */
package com.calbedor.tvcast.screenmirroring.ui.imagesearch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.admob.InterstitialAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityImageSearchBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.help.PaginationScrollListener;
import com.calbedor.tvcast.screenmirroring.help.StreamingManager;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickImageSearchListener;
import com.calbedor.tvcast.screenmirroring.model.ImageSearch;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.ImageSearchAdapter;
import com.calbedor.tvcast.screenmirroring.ui.device.DeviceActivityNew;
import com.calbedor.tvcast.screenmirroring.ui.dialog.ConfirmExitDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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

public class ImageSearchActivity extends BaseActivity implements OnClickImageSearchListener, EasyPermissions.PermissionCallbacks {
    public ActivityImageSearchBinding binding;

    public ImageSearchAdapter mImageSearchAdapter;

    /**
     * True from a page request until its callback finishes; the scroll listener reads it through
     * isLoading().
     */
    public boolean isLoading;

    /**
     * Set once currentPage reaches totalPage and cleared on a new search; the scroll listener
     * reads it through isLastPage().
     */
    public boolean isLastPage;

    /**
     * Accumulates results across pages and is what the adapter and the viewer receive; cleared on
     * each new or closed search.
     */
    public final ArrayList<ImageSearch> mImages = new ArrayList<>();

    /**
     * Counts the pages fetched successfully since the last reset, so it is also the zero-based
     * index of the next page to request.
     */
    public int currentPage = 0;
    /**
     * Each page's start offset advances by 10, so ten pages cover results 1 to 100.
     */
    public int totalPage = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("online_image_search_page", "screen");
        mImageSearchAdapter = new ImageSearchAdapter(this, this);//tạo adapter
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);//tạo layout manager
        binding.rvImage.setLayoutManager(layoutManager);//set layout manager
        binding.rvImage.setAdapter(mImageSearchAdapter);//set adapter
        // When the listener wants more items, loadMoreItem fetches the page at currentPage for
        // whatever text is in the field at that moment.
        binding.rvImage.addOnScrollListener(new PaginationScrollListener(layoutManager) {    //set danh sách có phân trang
            @Override
            public void loadMoreItem() {
                // Set before the request so isLoading() already reports true while this page is
                // pending.
                isLoading = true;
                binding.progress.setVisibility(View.VISIBLE);
                searchImage(binding.edSearch.getText().toString(), currentPage);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
        });

        // The text watcher is only attached later in clickButton, so this prefill does not show
        // the close button.
        binding.edSearch.setText("hello");//set mặc định tìm kiếm là hello
        searchImage("hello", 0);
        clickButton();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsDenied or
        // onPermissionsGranted and rerun the method annotated with request code 104.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, getResources().getString(R.string.permission_require), Toast.LENGTH_LONG).show();
        // onBackPressed goes through the back dispatcher, so the callback from clickButton runs
        // here too and may show the exit dialog.
        onBackPressed();
    }

    @Override
    public void onClickItemImage(ImageSearch image, int position) {
        // Without a connected device the viewer is skipped and the device screen is opened
        // instead.
        if (!StreamingManager.getInstance(this).isDeviceConnected()) {
            startDeviceActivity();
            return;
        }
        Intent intent = new Intent(this, ImageSearchShowActivity.class);
        // The viewer gets the tapped index under its own canonical class name and the whole loaded
        // list under IMAGE_QUEUE.
        intent.putExtra(ImageSearchShowActivity.class.getCanonicalName(), position);//vị trí ảnh được click
        intent.putExtra("IMAGE_QUEUE", mImages);//danh sách ảnh hiển thị
        ImageSearchActivity.this.startActivity(intent);
    }

    private void clickButton() {
        // Registered as enabled, this callback takes over from the default back handling for back
        // gestures and onBackPressed calls.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A remote config flag decides whether back asks for confirmation or closes at
                // once.
                if (RemoteConfig.getBoolean("on_back_press")) {
                    new ConfirmExitDialog(ImageSearchActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            // VIP members leave directly; for everyone else finish runs only from
                            // the interstitial's navigate callback.
                            if (App.getPrefManager().isVipMember()) {
                                finish();
                            } else {
                                InterstitialAdManager.getInstance().showAd(ImageSearchActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                    @Override
                                    public void onNavigateToNextScreen() {
                                        finish();
                                    }
                                });
                            }
                        }

                        // Cancel keeps the activity open.
                        @Override
                        public void actionCancel() {

                        }
                    }).show();
                } else {
                    finish();
                }
            }
        });
        // The on-screen back button skips the confirmation dialog but follows the same VIP or
        // interstitial rule as the dialog's exit.
        binding.btnBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (App.getPrefManager().isVipMember()) {
                    finish();
                } else {
                    InterstitialAdManager.getInstance().showAd(ImageSearchActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                        @Override
                        public void onNavigateToNextScreen() {
                            finish();
                        }
                    });
                }
            }
        });
        binding.btnSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                hideKeyboard(ImageSearchActivity.this);
                // An empty query clears the grid without sending a request.
                if (Objects.requireNonNull(binding.edSearch.getText()).toString().equals("")) { // nếu ô tìm kiếm rỗng
                    mImages.clear();
                    mImageSearchAdapter.setImages(mImages);
                } else if (binding.progress.getVisibility() != View.VISIBLE) {
                    // Resetting the page, the list and the last-page flag makes the new query
                    // start from result 1.
                    currentPage = 0;
                    mImages.clear();
                    isLastPage = false;
                    searchImage(binding.edSearch.getText().toString(), 0);   //bắt đầu tìm kiếm
                }
            }
        });
        binding.btnCloseSearch.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                hideKeyboard(ImageSearchActivity.this);
                // Emptying the field also fires onTextChanged, which hides the close button as
                // well.
                binding.edSearch.setText("");
                binding.btnCloseSearch.setVisibility(View.GONE);
                mImages.clear();
                // While a request is pending the adapter is not updated here; if that request
                // succeeds, its results are appended to the now empty list and shown.
                if (binding.progress.getVisibility() != View.VISIBLE) {
                    mImageSearchAdapter.setImages(mImages);
                }
            }
        });
        binding.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The close button is shown while the field has text and hidden when it is empty.
                binding.btnCloseSearch.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // Tìm kiếm hình ảnh thông qua API
    public final void searchImage(String query, int currentPage) {
        // Callbacks arrive on an OkHttp thread, so views, and the list the adapter shows, are
        // touched there only through runOnUiThread.
        FirebaseUtil.logEventSearch(query);
        // Both callbacks undo the progress bar and disabled buttons when the request ends.
        binding.progress.setVisibility(View.VISIBLE);
        binding.btnSearch.setEnabled(false);
        binding.btnCloseSearch.setEnabled(false);
        OkHttpClient client = new OkHttpClient();
        // start is the 1-based index of the first result: page 0 asks for result 1, page 3 for
        // result 31. The query is URI-encoded so spaces and symbols survive in the URL, and the
        // api.imagesearch.url system property can replace the default endpoint.
        Request httpRequest = new Request.Builder().url(System.getProperty("api.imagesearch.url", "https://www.googleapis.com/customsearch/v1") + "?safe=medium&searchType=image&start=" + ((currentPage * 10) + 1) + "&key=" + "" + "&cx=" + "" + "&q=" + Uri.encode(query)).build();
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
                Log.d("11ImageSearch", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure clears only the in-flight state; currentPage and the list are
                        // unchanged, so the next load requests the same page again.
                        isLoading = false;
                        binding.progress.setVisibility(View.GONE);
                        binding.btnSearch.setEnabled(true);
                        binding.btnCloseSearch.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                Log.d("11ImageSearch", "onResponse: " + response.isSuccessful());
                if (response.isSuccessful()) {
                    // The field, not the shadowing parameter, advances here, before parsing, so it
                    // counts every successful HTTP reply even when the JSON below fails to parse.
                    ImageSearchActivity.this.currentPage++;
                    try {
                        String s = Objects.requireNonNull(responseBody).string();//chuyển dữ liệu thu về thành chuỗi string
                        JSONObject data = new JSONObject(s);
                        // getJSONArray throws JSONException when the reply has no items array; the
                        // catch then logs it and adds nothing.
                        JSONArray jSONArray = data.getJSONArray("items");
                        JSONObject jSONObject = new JSONObject(s);
                        JSONObject jSONObjectSearchInfor = new JSONObject(jSONObject.getString("searchInformation"));
                        // totalResults is only logged; paging is bounded by totalPage instead.
                        String jSONArrayTotalResult = jSONObjectSearchInfor.getString("totalResults");//tổng kết quả tìm thấy
                        Log.d("11ImageSearch", "jSONArrayTotalResult: " + jSONArrayTotalResult);
                        Log.d("11ImageSearch", "size: " + jSONArray.length());
                        ArrayList<ImageSearch> images = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject child = jSONArray.getJSONObject(i);
                            // getString throws on an item without a title or link, which drops the
                            // whole page's batch, not just that item.
                            String imageName = child.getString("title");
                            String imageURL = child.getString("link");
                            ImageSearch image = new ImageSearch();
                            image.setImageName(imageName);//tên ảnh
                            image.setImageURL(imageURL);//url ảnh
                            images.add(image);
                        }
                        // Both Runnables are posted from this background thread in order, so the
                        // append runs before updateImages' refresh and the adapter sees the grown
                        // list.
                        runOnUiThread(() -> mImages.addAll(images));
                        updateImages();
                        isLoading = false;
                        // With totalPage at 10, the tenth successful page sets the flag, and
                        // isLastPage() reports true until the next search resets it.
                        if (ImageSearchActivity.this.currentPage == totalPage) {
                            isLastPage = true;
                        }
                    } catch (JSONException | NumberFormatException e) {
                        Log.d("11ImageSearch", "fail: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else if (responseBody != null) {
                    responseBody.close();
                }
                // Runs after every response, so the progress bar and buttons come back even when
                // the status was an error or parsing failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        binding.progress.setVisibility(View.GONE);
                        binding.btnSearch.setEnabled(true);
                        binding.btnCloseSearch.setEnabled(true);
                    }
                });
            }
        });
    }


    //hiển thị ảnh tìm kiếm lên
    public final void updateImages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("11ImageSearch", "run: " + mImages.size());
                // Hands the adapter the accumulated list, not only the latest page.
                mImageSearchAdapter.setImages(mImages);
                binding.progress.setVisibility(View.GONE);
                binding.btnSearch.setEnabled(true);
                binding.btnCloseSearch.setEnabled(true);
            }
        });
    }

    public final void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new View supplies the window token passed on to the input method
        // manager.
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Nothing happens here; the granted case runs through the annotated startDeviceActivity.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * With request code 104, EasyPermissions calls this method again once the permission is
     * granted, so the device screen opens without a second tap.
     */
    @AfterPermissionGranted(104)
    private void startDeviceActivity() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

        // Do we have the location permission?
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            startActivity(new Intent(ImageSearchActivity.this, DeviceActivityNew.class));
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.permission_require),
                    104,
                    perms);
        }
    }
}
