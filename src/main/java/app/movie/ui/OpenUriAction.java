/*
 * Click handler that opens a critic review's URL with UrlUtilsKt.openUrl, using the stored Context
 * and passing false as the third argument.
 */
package app.movie.ui;

import android.content.Context;
import android.net.Uri;

import app.extension.UrlUtilsKt;
import app.model.CriticReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUriAction implements Function0<Unit> {
    public final CriticReview link;
    public final Context context;

    public OpenUriAction(CriticReview fields, Context context) {
        this.link = fields;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        CriticReview fields = this.link;
        // A null review or a null URL ends the call without opening anything; Unit is returned
        // either way.
        if (fields != null) {
            Uri uri = fields.getUrl();
            if (uri != null) {
                UrlUtilsKt.openUrl(this.context, uri, false);
            }
        }
        return Unit.INSTANCE;
    }
}
