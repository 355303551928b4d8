/*
 * Builds one static h_2 at class load that wraps a SearchIconContent, with a fixed key and false.
 */
package app.ui.screens;

import q1.h_2;

public final class ToolbarComposableHolder {
    public static final h_2 composable;

    static {
        SearchIconContent pageHeader = new SearchIconContent();
        composable = new h_2(-725143910, false, pageHeader);
    }
}
