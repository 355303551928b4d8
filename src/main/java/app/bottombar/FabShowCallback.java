/*
 * Used by FabTranslationCallback as the callback passed to the button's j call; its b override
 * makes no change to the button or the bar.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabShowCallback extends FloatingActionButton.a_2 {
    public FabShowCallback() {
    }

    @Override
    public final void b() {
        int sharedValue = BottomAppBar.v0;
    }
}
