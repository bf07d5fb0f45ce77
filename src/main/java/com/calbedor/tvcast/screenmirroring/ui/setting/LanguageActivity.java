/*
 * Lets the user pick an app language from a fixed list and saves the choice to preferences.
 * initData builds the list, marks the entry whose name matches the stored language and hands the
 * list to LanguageAdapter. Taps come back through onLanguageClick, which keeps a single selection.
 * The tick button writes the selected name and code, then either goes straight to MainActivity
 * when the screen was opened from the notification screen or asks for a restart confirmation. The
 * from_notification_screen extra also changes back navigation, and initData reads it before any
 * click can happen.
 */
package com.calbedor.tvcast.screenmirroring.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ActivityLanguageBinding;
import com.calbedor.tvcast.screenmirroring.help.FirebaseUtil;
import com.calbedor.tvcast.screenmirroring.interfaces.OnLanguageListener;
import com.calbedor.tvcast.screenmirroring.model.Language;
import com.calbedor.tvcast.screenmirroring.ui.BaseActivity;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.adapter.LanguageAdapter;
import com.calbedor.tvcast.screenmirroring.ui.dialog.DialogConfirmRestart;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity implements OnLanguageListener {

    public ActivityLanguageBinding binding;
    public List<Language> languages;
    public LanguageAdapter languageAdapter;
    /**
     * Set from the from_notification_screen intent extra; it decides whether back and confirm lead
     * to MainActivity.
     */
    public boolean isFromNotificationScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("language_page", "screen");
        initData();
        clickButton();
    }

    private void clickButton() {
        // The callback is registered as enabled, so it replaces the default back behaviour for the
        // whole life of the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Coming from the notification screen, back opens MainActivity before finishing.
                if (isFromNotificationScreen) {
                    startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });

        binding.btnTick.setOnClickListener(view -> {
            // Each selected entry is written in turn; because onLanguageClick keeps only one
            // selected, a single name and code pair is saved. If nothing is selected, for example
            // when the stored name matches no entry and the user taps nothing, the preferences
            // keep their old values.
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).isSelected()) {
                    App.getPrefManager().setLanguage(languages.get(i).getName());
                    App.getPrefManager().setLanguageCode(languages.get(i).getLanguageCode());
                }
            }
            // From the notification screen, the change flag is set and MainActivity opens at once.
            // Otherwise the flag is set only if the user agrees in the restart dialog; cancel
            // leaves the new language saved but the flag unset.
            if (isFromNotificationScreen) {
                App.getPrefManager().setLanguageChange(true);
                startActivity(new Intent(LanguageActivity.this, MainActivity.class));
                finish();
            } else {
                new DialogConfirmRestart(LanguageActivity.this, new DialogConfirmRestart.OnClickListener() {
                    @Override
                    public void actionYes() {
                        App.getPrefManager().setLanguageChange(true);
                        finish();
                    }

                    @Override
                    public void actionCancel() {
                    }
                }).show();
            }
        });
    }

    private void initData() {
        isFromNotificationScreen = getIntent().getBooleanExtra("from_notification_screen", false);
        // Some entries share a code (pt for Portuguese and Brazilian, es for Spanish and
        // Argentina), so the stored name, not the code, identifies the selection.
        languages = new ArrayList<>();
        languages.add(new Language("en", R.drawable.img_english, "English", false));
        languages.add(new Language("es", R.drawable.img_spanish, "Spanish", false));
        languages.add(new Language("pt", R.drawable.img_portuguese, "Portuguese", false));
        languages.add(new Language("pt", R.drawable.img_brazil, "Brazilian", false));
        languages.add(new Language("id", R.drawable.img_indonesia, "Indonesia", false));
        languages.add(new Language("ko", R.drawable.img_korean, "Korean", false));
        languages.add(new Language("es", R.drawable.img_argentina, "Argentina", false));
        languages.add(new Language("ja", R.drawable.img_japan, "Japan", false));
        languages.add(new Language("tr", R.drawable.img_turkey, "Turkey", false));
        languages.add(new Language("th", R.drawable.img_thailand, "Thailand", false));
        languages.add(new Language("se", R.drawable.img_sweden, "Sweden", false));
        languages.add(new Language("ms", R.drawable.img_malaysia, "Malaysia", false));
        languages.add(new Language("zh", R.drawable.img_taiwan, "Taiwan", false));
        languages.add(new Language("fr", R.drawable.img_france, "France", false));
        languages.add(new Language("it", R.drawable.img_italy, "Italy", false));
        languages.add(new Language("de", R.drawable.img_germany, "Germany", false));

        // The selection is matched by display name against the saved language, so at most one
        // entry starts selected.
        for (Language language : languages) {
            if (language.getName().equals(App.getPrefManager().getLanguage())) {
                language.setSelected(true);
            }
        }

        languageAdapter = new LanguageAdapter(languages, this, this);
        binding.recyclerView.setAdapter(languageAdapter);
    }

    @Override
    public void onLanguageClick(Language language, int position) {
        for (Language lang : languages) {
            lang.setSelected(false);
        }
        languages.get(position).setSelected(true);
        languageAdapter.notifyDataSetChanged();
    }
}
