package app.ui.screens;

import q1.h_2;

/**
 * Builds four static h_2 values at class load, each wrapping one content object under its own
 * fixed key with false. toolbarBack holds BackButtonContent, toolbarBackWhite holds
 * SendButtonContent, toolbarClear holds BackButtonWhiteContent and toolbarBackAlt holds
 * BackButtonWhiteAltContent.
 */
public final class ToolbarIconHolder {
    public static final h_2 toolbarBack;
    public static final h_2 toolbarBackWhite;
    public static final h_2 toolbarClear;
    public static final h_2 toolbarBackAlt;

    static {
        BackButtonContent pageHeader = new BackButtonContent();
        toolbarBack = new h_2(791734797, false, pageHeader);
        // The field gets its content from SendButtonContent, so what it draws follows that class
        // rather than the field name.
        SendButtonContent sendButtonContent = new SendButtonContent();
        toolbarBackWhite = new h_2(199717103, false, sendButtonContent);
        // toolbarClear is built from BackButtonWhiteContent, which draws the back icon and back
        // label.
        BackButtonWhiteContent backButtonWhiteContent = new BackButtonWhiteContent();
        toolbarClear = new h_2(-610938904, false, backButtonWhiteContent);
        BackButtonWhiteAltContent backButtonWhiteAltContent = new BackButtonWhiteAltContent();
        toolbarBackAlt = new h_2(-419898794, false, backButtonWhiteAltContent);
    }
}
