/*
 * Supplier that opens the photo type at a fixed position of a list holder through
 * NavigationHelper.open, passing the holder's owner and the stored screen spec.
 */
package app.gallery;

import app.navigation.NavigationHelper;
import app.photos.ListHolder;
import app.photos.PhotosListLoader;

import kotlin.jvm.functions.Function0;

public final class LazyCategoryItem implements Function0 {
    public final int index;
    public final ListHolder source;
    public final PhotosListLoader.ScreenSpec factory;

    public LazyCategoryItem(ListHolder listHolder, int index, PhotosListLoader.ScreenSpec screen) {
        this.source = listHolder;
        this.index = index;
        this.factory = screen;
    }

    @Override
    public final Object invoke() {
        ListHolder holder = this.source;
        // The type is looked up on each call rather than at construction, so it reflects the
        // holder's list at that moment.
        return NavigationHelper.open(holder.owner, holder.getPhotoTypes().get(this.index), this.factory);
    }
}
