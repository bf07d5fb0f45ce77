/*
 * Shows a help screen of collapsible sections and links. onCreate inflates the view binding, and
 * handleButton then wires every click listener, so the listeners exist before the user can touch
 * anything. Each section header opens or closes its own content view and swaps its arrow icon to
 * match. Each link view launches an ACTION_VIEW intent for a web page, and the back button
 * finishes the activity. No state is kept outside the views, so a section's open or closed state
 * is read from its content view's visibility at each tap.
 */
package com.calbedor.tvcast.screenmirroring.ui.faq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityFaqsBinding;

public class FAQsActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before any listener is attached; every listener reaches its views
     * through this field.
     */
    public ActivityFaqsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come after setContentView, because the views it wires are the ones from the binding
        // just set as content.
        handleButton();

    }

    private void handleButton() {

        // A section's state is its content view's visibility. GONE counts as closed, so a tap
        // shows the content and the up arrow. Any other value, including INVISIBLE, counts as
        // open, so a tap hides the content and shows the down arrow.
        binding.connectDeviceButton.setOnClickListener( v -> {

            if (binding.connectDeviceContent.getVisibility() == View.GONE) {
                binding.connectDeviceContent.setVisibility(View.VISIBLE);
                binding.arrowIconConnectDevice.setImageResource(R.drawable.ic_up_menu);
            }
            else {
                binding.connectDeviceContent.setVisibility(View.GONE);
                binding.arrowIconConnectDevice.setImageResource(R.drawable.ic_down_menu);
            }
        });

        // The same toggle applies to each section header here and below, each with its own content
        // view and arrow. The sections are independent, so several can be open at once.
        binding.selectFileButton.setOnClickListener( v -> {

            if (binding.selectFileContent.getVisibility() == View.GONE) {
                binding.selectFileContent.setVisibility(View.VISIBLE);
                binding.arrowIconSelectFile.setImageResource(R.drawable.ic_up_menu);
            }
            else {
                binding.selectFileContent.setVisibility(View.GONE);
                binding.arrowIconSelectFile.setImageResource(R.drawable.ic_down_menu);
            }
        });

        binding.playButton.setOnClickListener( v -> {

            if (binding.playContent.getVisibility() == View.GONE) {
                binding.playContent.setVisibility(View.VISIBLE);
                binding.arrowIconPlay.setImageResource(R.drawable.ic_up_menu);
            }
            else {
                binding.playContent.setVisibility(View.GONE);
                binding.arrowIconPlay.setImageResource(R.drawable.ic_down_menu);
            }
        });

        // The page opens in whatever app handles ACTION_VIEW for a web address. startActivity
        // throws ActivityNotFoundException when no app can handle it; the catch absorbs this, so
        // the tap simply does nothing.
        binding.chormecastUrl.setOnClickListener( v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developers.google.com/cast/docs/media"));
                startActivity(intent);
            }
            catch (Exception e) {}
        });

        // Opens the same page as the link above, so these two views are two entry points to one
        // target.
        binding.chormecast2Url.setOnClickListener( v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developers.google.com/cast/docs/media"));
                startActivity(intent);
            }
            catch (Exception e) {}
        });

        // Same pattern as the links above. This pair of views shares one page, and so does the
        // pair that follows.
        binding.fireTvUrl.setOnClickListener( v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.amazon.com/docs/fire-tv/device-specifications.html"));
                startActivity(intent);
            }
            catch (Exception e) {}
        });

        binding.fireTv2Url.setOnClickListener( v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.amazon.com/docs/fire-tv/device-specifications.html"));
                startActivity(intent);
            }
            catch (Exception e) {}
        });

        binding.rokuUrl.setOnClickListener( v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.roku.com/docs/specs/streaming.md"));
                startActivity(intent);
            }
            catch (Exception e) {}
        });

        binding.roku2Url.setOnClickListener( v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.roku.com/docs/specs/streaming.md"));
                startActivity(intent);
            }
            catch (Exception e) {}
        });

        binding.feedbackButton.setOnClickListener( v -> {

        });

        binding.webCastButton.setOnClickListener( v -> {

            if (binding.webCastContent.getVisibility() == View.GONE) {
                binding.webCastContent.setVisibility(View.VISIBLE);
                binding.arrowIconWebCast.setImageResource(R.drawable.ic_up_menu);
            }
            else {
                binding.webCastContent.setVisibility(View.GONE);
                binding.arrowIconWebCast.setImageResource(R.drawable.ic_down_menu);
            }
        });

        binding.othersButton.setOnClickListener( v -> {

            if (binding.othersContent.getVisibility() == View.GONE) {
                binding.othersContent.setVisibility(View.VISIBLE);
                binding.arrowIconOthers.setImageResource(R.drawable.ic_up_menu);
            }
            else {
                binding.othersContent.setVisibility(View.GONE);
                binding.arrowIconOthers.setImageResource(R.drawable.ic_down_menu);
            }
        });

        // finish removes this activity from the back stack, returning the user to the screen that
        // started it.
        binding.backButton.setOnClickListener( v -> {

            finish();
        });

    }


}
