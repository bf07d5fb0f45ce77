/*
 * Holds one selectable language entry: a code, an int image, a display name, and a selection flag
 * that can change after construction.
 */
package com.calbedor.tvcast.screenmirroring.model;

public class Language {
    public String languageCode;
    public int image;
    public String name;
    public boolean isSelected;

    public Language(String languageCode, int image, String name, boolean isSelected) {
        this.languageCode = languageCode;
        this.image = image;
        this.name = name;
        this.isSelected = isSelected;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only the selection flag has a setter; the other fields are public but are exposed through
     * getters alone.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
