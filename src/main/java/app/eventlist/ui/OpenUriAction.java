/*
 * Hands a SocialNetwork's Uri to UrlUtilsKt.openUrl: invoke reads the Uri from the link and passes
 * it with the stored Context and false as the third argument, then returns Unit.INSTANCE.
 */
package app.eventlist.ui;

import app.extension.UrlUtilsKt;
import app.model.SocialNetwork;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUriAction implements Function0<Unit> {

    public final Context context;
    public final SocialNetwork link;

    public OpenUriAction(Context context, SocialNetwork link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public final Unit invoke() {
        Uri uri = this.link.getUri();
        UrlUtilsKt.openUrl(this.context, uri, false);
        return Unit.INSTANCE;
    }
}
