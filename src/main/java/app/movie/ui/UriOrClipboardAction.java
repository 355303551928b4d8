package app.movie.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import app.extension.UrlUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action with two modes chosen by kind: 0 opens the cytavioRatingUri of a MovieHeaderItem,
 * and any other value copies a String to the clipboard. The Object field must match the kind or
 * the cast throws.
 */
public final class UriOrClipboardAction implements Function0 {
    public final int kind;
    public final Context $context;
    public final Object val$uriMapping;

    public UriOrClipboardAction(Context context, Object value, int kind) {
        this.kind = kind;
        this.$context = context;
        this.val$uriMapping = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Uri uri = ((MovieHeaderItem)this.val$uriMapping).cytavioRatingUri;
                UrlUtilsKt.openUrl(this.$context, uri, true);
                return Unit.INSTANCE;
            }
            default: {
                // Copies the text to the clipboard
                String text = (String)this.val$uriMapping;
                ClipboardManager systemService = this.$context.getSystemService(ClipboardManager.class);
                // Without a clipboard service the copy is skipped and nothing is reported.
                if (systemService == null) {
                    return Unit.INSTANCE;
                }
                // The clip label is null and only the text is set.
                ClipData data = ClipData.newPlainText(null, text);
                if (data == null) {
                    return Unit.INSTANCE;
                }
                systemService.setPrimaryClip(data);
                return Unit.INSTANCE;
            }
        }
    }
}
