/*
 * A composable body for a PhotoListTypesFragment: when the Composer invokes it, it hands rendering
 * to the fragment's renderContent. The change flags from ComposeUtils.updateChangedFlags(1) go
 * first and the Composer second.
 */
package app.gallery2;

import com.cytavio.kinoriumapp.presentation.view.fragments.photo.PhotoListTypesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class PhotoListTypesComposable implements Function2 {
    public final PhotoListTypesFragment fragment;

    public PhotoListTypesComposable(PhotoListTypesFragment fragment, int flags) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        this.fragment.renderContent(ComposeUtils.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
