/*
 * Deferred call to PhotoListTypesScreen. The constructor captures the list holder, the screen
 * spec, the gallery callbacks, the fragment and an int of flags, and invoke forwards them with the
 * supplied composer.
 */
package app.gallery;

import com.cytavio.kinoriumapp.presentation.view.fragments.photo.PhotoListTypesFragment;

import app.photos.ListHolder;
import app.photos.PhotosListLoader;

import i1.c3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoListTypesContent implements Function2 {
    public final ListHolder state;
    public final PhotosListLoader.ScreenSpec actions;
    public final f6.d0_2 callbacks;
    public final PhotoListTypesFragment fragment;
    public final int flags;

    public PhotoListTypesContent(ListHolder photoListTypesUIState, PhotosListLoader.ScreenSpec photoListTypesActions, f6.d0_2 galleryCallback, PhotoListTypesFragment fragment, int changed) {
        this.state = photoListTypesUIState;
        this.actions = photoListTypesActions;
        this.callbacks = galleryCallback;
        this.fragment = fragment;
        // Unlike the grid and picture wrappers, the constructor's changed value is kept here and
        // reused on every call.
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit is forced on before c3_2.s; for example, flags of 6 become 7, and flags of 7
        // stay 7.
        int changed = c3_2.s(flags | 1);
        PhotoListTypesScreenKt.PhotoListTypesScreen(
                state,
                actions,
                callbacks,
                fragment,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
