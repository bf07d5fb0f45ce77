/*
 * Handles the language confirmation dialog by saving the selected entry of LanguageActivity's list
 * into the preferences, applying it and closing the screen.
 */
package com.calbedor.tvcast.screenmirroring.ui;

import com.calbedor.tvcast.screenmirroring.PageMultiDexApplication;

import model.LanguageItem;

import dialog.LanguageConfirmDialog;

public class LanguageConfirmListener implements LanguageConfirmDialog.ConfirmListener {
    final private LanguageActivity languageActivity;

    public LanguageConfirmListener(LanguageActivity activity) {
        super();
        this.languageActivity = activity;
    }

    @Override
    public void onConfirm() {
        // Each selected entry is written in turn, so if two are selected the last one in list
        // order wins; with none selected, nothing is saved except the chosen flag below.
        for (int i = 0; i < languageActivity.languages.size(); i++) {
            if (((LanguageItem) languageActivity.languages.get(i)).isSelected()) {
                PageMultiDexApplication.getPreferences().setLanguageCode(((LanguageItem) languageActivity.languages.get(i)).getCode());
                PageMultiDexApplication.getPreferences().setLanguageName(((LanguageItem) languageActivity.languages.get(i)).getName());
                languageActivity.applyLanguage(((LanguageItem) languageActivity.languages.get(i)).getName());
                languageActivity.selectedLanguageName = ((LanguageItem) languageActivity.languages.get(i)).getName();
            }
        }
        // Set even when no entry was selected, after which the screen closes through the
        // activity's back handling.
        PageMultiDexApplication.getPreferences().setLanguageChosen(true);
        languageActivity.onBackPressed();
    }

    @Override
    public void onCancel() {
    }
}
