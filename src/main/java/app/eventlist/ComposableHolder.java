/*
 * Holds one shared ComposableLambdaImpl, created once during class initialization. Its body is a
 * NoteViewModel built with argument 1, the integer is its Compose key, and false marks it as
 * untracked.
 */
package app.eventlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.wrappers.NoteViewModel;

public final class ComposableHolder {
    public static final ComposableLambdaImpl composable;

    static {
        NoteViewModel eventListFragmentKt$composableHolder$1 = new NoteViewModel(1);
        composable = new ComposableLambdaImpl(1595518854, false, eventListFragmentKt$composableHolder$1);
    }
}
