/*
 * Defers one of two actions until invoked: kind 0 builds a soundtrack album fetcher for a view
 * model and source, and any other kind opens the album's URI from the given context and returns
 * Unit.
 */
package app.viewmodel;

import android.content.Context;
import android.os.Parcelable;

import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum;
import app.extension.HtmlText;
import app.extension.UrlUtilsKt;
import functions.Function0;
import kotlin.Unit;
import app.model.SoundtrackSource;

public final class DeferredViewAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Parcelable second;

    public DeferredViewAction(Object obj, Parcelable parcelable, int i) {
        this.kind = i;
        this.first = obj;
        this.second = parcelable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SoundtrackViewModel soundtrackViewModel = (SoundtrackViewModel) this.first;
                SoundtrackSource soundtrackSource = (SoundtrackSource) this.second;
                // This call only throws a NullPointerException here when the view model is null,
                // before the fetcher is built.
                soundtrackViewModel.getClass();
                return new SoundtrackAlbumFetcher(soundtrackViewModel, soundtrackSource);
            default:
                Context context = (Context) this.first;
                SoundtrackAlbum soundtrackAlbum = (SoundtrackAlbum) this.second;
                // A null album still reaches openUrl, with null passed to parseUri.
                UrlUtilsKt.openUrl(context, HtmlText.parseUri(soundtrackAlbum != null ? soundtrackAlbum.getUriString() : null), false);
                return Unit.INSTANCE;
        }
    }
}
