/*
 * One callback type serves two fragments, chosen by kind. Kind 0, for the expanded poster, wraps
 * ExpandedPosterContent in AppTheme, and kind 1, for the gallery, calls renderContent directly.
 */
package app.movie.fragment;

import androidx.fragment.app.Fragment;

import app.theme.AppThemeKt;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.ExpandedPosterFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.GalleryFragment;

import i1.c3_2;

import jn.b0_2;

import yn.p_2;

public final class FragmentContentLambda implements p_2 {
    public final Fragment fragment;
    /**
     * Only the constructors set this, and it decides which cast invoke applies to fragment, so the
     * two must agree.
     */
    public final int kind;

    public FragmentContentLambda(ExpandedPosterFragment expandedPosterFragment) {
        this.kind = 0;
        this.fragment = expandedPosterFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                i1.p_2 composer = (i1.p_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Same gate as in ExpandedPosterContent: for example, 2 gives D(0, false), and
                // then only x() runs.
                if (composer.D(intValue & 1, (intValue & 3) != 2)) {
                    AppThemeKt.AppTheme(null, false, false, null, q1.i_2.b(755958983, new ExpandedPosterContent((ExpandedPosterFragment) this.fragment), composer), composer, 24576);
                } else {
                    composer.x();
                }
                return b0_2.a;
            default:
                i1.p_2 composer2 = (i1.p_2) obj;
                ((Number) obj2).intValue();
                ((GalleryFragment) this.fragment).renderContent(c3_2.s(1), composer2);
                return b0_2.a;
        }
    }

    /**
     * The variant argument is not stored; every gallery instance gets kind 1.
     */
    public FragmentContentLambda(GalleryFragment galleryFragment, int variant) {
        this.kind = 1;
        this.fragment = galleryFragment;
    }
}
