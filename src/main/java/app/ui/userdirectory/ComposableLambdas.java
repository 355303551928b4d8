/*
 * Holds three composable lambdas that are created once in the static initializer, each wrapping a
 * content object from this package under its own fixed integer key, so callers share these
 * instances instead of building new ones.
 */
package app.ui.userdirectory;

import q1.ComposableLambdaImpl;

public final class ComposableLambdas {
    public static final ComposableLambdaImpl appBarContent;
    public static final ComposableLambdaImpl bottomBarContent;
    public static final ComposableLambdaImpl dialogContent;

    static {
        // Each content object is constructed before the lambda that wraps it; only the app bar
        // content takes an argument, the value 0.
        UserDirectoryAppBarComposables userDirectoryAppBarComposables = new UserDirectoryAppBarComposables(0);
        appBarContent = new ComposableLambdaImpl(-1866983922, false, userDirectoryAppBarComposables);
        UserDirectoryBottomBarComposables userDirectoryBottomBarComposables = new UserDirectoryBottomBarComposables();
        bottomBarContent = new ComposableLambdaImpl(-667552507, false, userDirectoryBottomBarComposables);
        UserDirectoryUserComposables userDirectoryUserComposables = new UserDirectoryUserComposables();
        dialogContent = new ComposableLambdaImpl(-567935856, false, userDirectoryUserComposables);
    }
}
