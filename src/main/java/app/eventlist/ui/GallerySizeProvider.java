/*
 * A zero-argument function whose result depends on $reason$. With 0, it returns the size of the
 * captured list. With any other value, for example 1 or -3, it treats the captured object as a
 * GalleryFragment and returns whatever b_2.a builds from the fragment's entity type, its type and
 * a screen spec.
 */
package app.eventlist.ui;

import app.extension.ActivityExtensions;
import app.gallery2.GalleryFragmentArgs;
import app.photos.PhotosListLoader;
import com.cytavio.kinoriumapp.R;
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.GalleryFragment;
import ct.b_2;
import f6.t_2;
import yn.Function0;

import java.util.List;

public final class GallerySizeProvider implements Function0 {
    public final int $reason$;
    public final Object captured;

    public GallerySizeProvider(int $reason$, Object captured) {
        this.$reason$ = $reason$;
        this.captured = captured;
    }

    @Override
    public final Object c() {
        int length;
        switch (this.$reason$) {
            case 0:
                // The cast throws ClassCastException unless captured is a List whenever $reason$
                // is 0.
                length = ((List) this.captured).size();
                return length;
            default:
                GalleryFragment fragment = (GalleryFragment) this.captured;
                t_2 navArgs = fragment.navArgs;
                String entityType = ((GalleryFragmentArgs) navArgs.getValue()).entityType;
                String type = ((GalleryFragmentArgs) navArgs.getValue()).type;
                int width = ActivityExtensions.windowBounds(fragment.P()).width();
                // The screen spec pairs the window width with the pixel size of the
                // photo_max_height dimension resource.
                PhotosListLoader.ScreenSpec screenSpec = new PhotosListLoader.ScreenSpec(width, fragment.l().getDimensionPixelSize(R.dimen.photo_max_height));
                Object loader = b_2.a(entityType, type, screenSpec);
                return loader;
        }
    }
}
