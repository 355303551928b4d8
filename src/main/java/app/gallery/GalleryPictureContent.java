/*
 * Deferred call to PhotoGalleryScreen. It captures the gallery loader, the shown picture, two
 * indices, the gallery callbacks and the select and remove handlers, then forwards them with the
 * supplied composer when invoked.
 */
package app.gallery;

import com.cytavio.kinoriumapp.domain.entities.GalleryPicture;

import app.photos.PhotosListLoader;

import i1.c3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GalleryPictureContent implements Function2 {
    public final PhotosListLoader gallery;
    public final GalleryPicture picture;
    public final int pictureIndex;
    public final int pictureCount;
    public final f6.d0_2 callbacks;
    public final Function1 onSelect;
    public final Function1 onRemove;

    public GalleryPictureContent(PhotosListLoader galleryUIState, GalleryPicture galleryPictureUIModel, int pictureIndex, int selectedPictureIndex, f6.d0_2 galleryCallback, Function1 onSelectPicture, Function1 onRemovePicture, int changed) {
        this.gallery = galleryUIState;
        this.picture = galleryPictureUIModel;
        this.pictureIndex = pictureIndex;
        // pictureCount receives the constructor's selectedPictureIndex argument and is passed to
        // PhotoGalleryScreen in the fourth position.
        this.pictureCount = selectedPictureIndex;
        this.callbacks = galleryCallback;
        this.onSelect = onSelectPicture;
        this.onRemove = onRemovePicture;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // Flags are always c3_2.s(1), whatever was passed to the constructor or to invoke.
        int changed = c3_2.s(1);
        PhotoGalleryScreenKt.PhotoGalleryScreen(
                gallery,
                picture,
                pictureIndex,
                pictureCount,
                callbacks,
                onSelect,
                onRemove,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
