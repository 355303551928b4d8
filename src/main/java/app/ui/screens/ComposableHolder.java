/*
 * Builds one static h_2 at class load that wraps a SearchEmptyItem, with a fixed key and false.
 */
package app.ui.screens;

import q1.h_2;

public final class ComposableHolder {
    public static final h_2 composable;

    static {
        SearchEmptyItem pageHeader = new SearchEmptyItem();
        composable = new h_2(-1180166039, false, pageHeader);
    }
}
