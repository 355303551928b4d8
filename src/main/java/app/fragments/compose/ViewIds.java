/*
 * Holds three view ids, each taken once from View.generateViewId when the class initializes, so
 * they differ from one another within the process.
 */
package app.fragments.compose;

import android.view.View;

public final class ViewIds {
    public static final int contentId = View.generateViewId();

    public static final int footerId = View.generateViewId();

    public static final int sheetId = View.generateViewId();
}
