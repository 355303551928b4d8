/*
 * Opens a social network's link: on invoke it reads the Uri stored in the SocialNetwork and hands
 * it to UrlUtilsKt.openUrl with the captured Context and a false flag.
 */
package app.person;

import android.content.Context;
import android.net.Uri;

import app.extension.UrlUtilsKt;
import app.model.SocialNetwork;
import core.Unit;
import functions.Function0;

public final class OpenLinkAction implements Function0 {

    public final Context context;
    public final SocialNetwork social;

    public OpenLinkAction(Context context, SocialNetwork social) {
        this.context = context;
        this.social = social;
    }

    @Override
    public final Object invoke() {
        Uri uri = this.social.uri;
        UrlUtilsKt.openUrl(this.context, uri, false);
        return Unit.INSTANCE;
    }
}
