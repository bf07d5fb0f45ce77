/*
 * Lists four purchase entry points, each with a fixed string label that getLabel returns
 * unchanged.
 */
package com.calbedor.tvcast.screenmirroring.membership;

public enum IAPType {
    SCREEN_MIRRORING("screen_mirroring"),
    PREMIUM_HOME("premium_home"),
    PREMIUM_SETTING("premium_setting"),
    PREMIUM_MENU_BAR("premium_menu_bar");

    private final String label;

    IAPType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
