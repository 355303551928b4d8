/*
 * Click handler that opens the stored MovieHeaderItem's criticsRatingUri with UrlUtilsKt.openUrl,
 * passing true as the third argument; the field is read on each invoke.
 */
package app.movie.ui;

import android.content.Context;
import android.net.Uri;

import app.extension.UrlUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenTrailerAction implements Function0 {
    public final Context $context;
    public final MovieHeaderItem $movieRecord;

    public OpenTrailerAction(Context context, MovieHeaderItem movieHeaderItem) {
        this.$context = context;
        this.$movieRecord = movieHeaderItem;
    }

    @Override
    public final Object invoke() {
        Uri uri = this.$movieRecord.criticsRatingUri;
        UrlUtilsKt.openUrl(this.$context, uri, true);
        return Unit.INSTANCE;
    }
}
