/*
 * Shows a selectable list of languages and saves the chosen one when the user confirms. onCreate
 * inflates the layout, builds the list and marks any entry whose code equals the stored language.
 * It then hands the list to an adapter that reports taps back through onLanguageSelected. The
 * confirm button opens a dialog whose listener, LanguageConfirmListener, reads the languages list
 * and writes the selectedLanguageName field directly, so both stay public.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import databinding.LanguageBinding;

import android.os.Bundle;
import android.view.View;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;
import com.calbedor.tvcast.screenmirroring.R;

import appbase.AppBaseActivity;

import util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import listener.LanguageSelectionListener;

import model.LanguageItem;

import adapter.LanguageAdapter;

import dialog.LanguageConfirmDialog;

public class LanguageActivity extends AppBaseActivity implements LanguageSelectionListener {

    public LanguageBinding binding;
    /**
     * Raw list of LanguageItem, cast on each read; its order is both the on-screen order and the
     * positions the adapter reports.
     */
    public List languages;
    public LanguageAdapter adapter;
    public String selectedLanguageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsTracker.logScreenView("language_page", "screen");

        // The list must be built after setContentView, because initLanguages attaches the adapter
        // to binding.rvLanguages.
        initLanguages();
        setListeners();
    }

    public final void setListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnConfirm.setOnClickListener(this::showConfirmDialog);
    }

    @Override
    public void onReady() {
        super.onReady();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showConfirmDialog(View view) {
        // Saving happens only in the listener's onConfirm; cancelling leaves the preferences
        // unchanged.
        LanguageConfirmDialog dialog = new LanguageConfirmDialog(this, new LanguageConfirmListener(this));
        dialog.show();
    }

    public final void initLanguages() {
        languages = new ArrayList<>();
        languages.add(new LanguageItem("en", R.drawable.img_english, "English", false));
        languages.add(new LanguageItem("es", R.drawable.img_spanish, "Spanish", false));
        languages.add(new LanguageItem("pt", R.drawable.img_portuguese, "Portuguese", false));
        // Codes repeat ("pt" twice, "es" twice), so a stored code can match two entries, and both
        // get marked selected below until the user taps one.
        languages.add(new LanguageItem("pt", R.drawable.img_brazil, "Brazilian", false));
        languages.add(new LanguageItem("id", R.drawable.img_indonesia, "Indonesia", false));
        languages.add(new LanguageItem("ko", R.drawable.img_korean, "Korean", false));
        languages.add(new LanguageItem("es", R.drawable.img_argentina, "Argentina", false));
        languages.add(new LanguageItem("ja", R.drawable.img_japan, "Japan", false));
        languages.add(new LanguageItem("tr", R.drawable.img_turkey, "Turkey", false));
        languages.add(new LanguageItem("th", R.drawable.img_thailand, "Thailand", false));
        languages.add(new LanguageItem("se", R.drawable.img_sweden, "Sweden", false));
        languages.add(new LanguageItem("ms", R.drawable.img_malaysia, "Malaysia", false));
        languages.add(new LanguageItem("zh", R.drawable.img_taiwan, "Taiwan", false));
        languages.add(new LanguageItem("fr", R.drawable.img_france, "France", false));
        languages.add(new LanguageItem("it", R.drawable.img_italy, "Italy", false));
        languages.add(new LanguageItem("de", R.drawable.img_germany, "Germany", false));

        // Pre-select the language currently stored in the preferences
        for (Object obj : languages) {
            LanguageItem item = (LanguageItem) obj;
            // Every matching entry is marked, not just the first; e.g. a stored "pt" selects both
            // Portuguese and Brazilian.
            if (item.getCode().equals(PageMultiDexApplication.getPreferences().getLanguage())) {
                item.setSelected(true);
            }
        }

        // The activity is passed as the selection listener, which routes row taps to
        // onLanguageSelected.
        adapter = new LanguageAdapter(languages, this, this);
        binding.rvLanguages.setAdapter(adapter);
    }

    @Override
    public void onLanguageSelected(LanguageItem item, int position) {
        // Clearing every flag first leaves exactly one selection, even when pre-selection marked
        // two entries with the same code.
        for (Object obj : languages) {
            LanguageItem item2 = (LanguageItem) obj;
            item2.setSelected(false);
        }
        ((LanguageItem) languages.get(position)).setSelected(true);
        // A full refresh, so the row that was highlighted before is redrawn as unselected.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
