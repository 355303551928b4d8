/*
 * Runs when the button invokes its a callback: it sets the button's horizontal translation to the
 * value the bar's A method returns for the stored index, then calls the button's j method with a
 * new FabShowCallback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int translationIndex;

    public FabTranslationCallback(BottomAppBar bottomAppBar, int i) {
        this.bottomAppBar = bottomAppBar;
        this.translationIndex = i;
    }

    @Override
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bottomAppBar.A(this.translationIndex));
        floatingActionButton.j(new FabShowCallback(), true);
    }
}
