/*
 * Settings screen for two test flags stored in the SDK's shared preferences; it also shows the
 * logger's text and lets the user pick a night mode. onCreate inflates the view binding and reads
 * "test_always_intern" and "test_always_vip" to preset the switches. It then attaches listeners
 * that write each change back. It also checks the radio button matching DarkModeManager's saved
 * mode before listening for changes, which are mapped to an AppCompatDelegate mode and passed to
 * DarkModeManager.setDarkMode.
 */
package com.galtano.bqsdk.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.galtano.bqsdk.databinding.BgsdkActivitySettingsBinding;
import com.galtano.bqsdk.logger.BQLogger;
import com.galtano.bqsdk.share.SharePreferenceManager;
import com.galtano.bqsdk.utils.DarkModeManager;

public class SettingsActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;

    private BgsdkActivitySettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BgsdkActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = SharePreferenceManager.getInstance(this).getPref();

        // Missing keys read as false, so both switches start off until a value has been stored.
        boolean isAlwaysIntern = sharedPreferences.getBoolean("test_always_intern", false);
        boolean isAlwaysVip = sharedPreferences.getBoolean("test_always_vip", false);

        // The switches are set before their listeners are attached, so restoring the stored state
        // does not write it back.
        binding.switchTestAlwaysIntern.setChecked(isAlwaysIntern);
        binding.switchTestAlwaysVip.setChecked(isAlwaysVip);

        binding.switchTestAlwaysIntern.setOnCheckedChangeListener((buttonView, isChecked) -> {
            storeTestFlag(this, "test_always_intern", isChecked);
        });

        binding.switchTestAlwaysVip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            storeTestFlag(this, "test_always_vip", isChecked);
        });
        binding.logBug.setText(BQLogger.getLog());

        // Checking the saved button before the group listener is registered keeps this initial
        // selection from calling setDarkMode.
        updateRadioButtons(DarkModeManager.loadDarkModePreference(this));
        binding.darkModeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onDarkModeChanged(group, checkedId));
    }

    public static void storeTestFlag(SettingsActivity activity, String keyFlag, boolean enabled) {
        activity.saveTestMode(keyFlag, enabled);
    }

    private void onDarkModeChanged(RadioGroup radioGroup, int checkedId) {
        // Stays on follow-system when checkedId matches no button, such as -1 when the group is
        // cleared.
        int mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;

        if (checkedId == binding.darkModeYesRadioButton.getId()) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else if (checkedId == binding.darkModeNoRadioButton.getId()) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (checkedId == binding.darkModeSystemRadioButton.getId()) {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        } else if (checkedId == binding.darkModeBatterySaverRadioButton.getId()) {
            mode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        }

        DarkModeManager.setDarkMode(this, mode);
    }


    private void saveTestMode(String key, boolean value) {
        // apply writes to disk asynchronously and reports no failure; the in-memory preferences
        // update immediately.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A stored value matching none of the four modes leaves every radio button unchecked.
     */
    private void updateRadioButtons(int darkModePreference) {
        switch (darkModePreference) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                binding.darkModeYesRadioButton.setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                binding.darkModeNoRadioButton.setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                binding.darkModeSystemRadioButton.setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
                binding.darkModeBatterySaverRadioButton.setChecked(true);
                break;
        }
    }
}
