/*
 * Returns, by kind, a notification-status action over a notification list view model's repository,
 * a list of regex rules that turn bracket markup into angle-bracket tags, or a result holder's
 * value. The input is cast to whatever kind expects.
 */
package app.viewmodel;

import collections.CollectionsKt__CollectionsKt;
import collections.CollectionsKt___CollectionsKt;
import app.extension.TagType;
import format.TemplateFormatter;
import functions.Function0;
import kotlin.Lazy;
import kotlin.Pair;
import result.EmptyResult;
import result.ResultHolder;
import result.ResultValue;
import text.Regex;
import notifications.SetNotificationStatus;

import java.util.List;

public final class BbCodeRulesSupplier implements Function0 {
    public final int kind;
    public final Object input;

    public BbCodeRulesSupplier(int i, Object obj) {
        this.kind = i;
        this.input = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.input;
        switch (i) {
            case 0:
                return new SetNotificationStatus(((NotificationListViewModel) obj).repository);
            case 1:
                Lazy lazy = (Lazy) obj;
                TagType.Companion companion = TagType.Companion;
                // Each pair links a pattern to its replacement: & escapes to &amp;, runs of line
                // breaks or [newline] collapse to one <newline />, and tags named in the lazy list
                // become <name…> or </name>, dropping whitespace after openers and line breaks
                // before closers.
                return CollectionsKt__CollectionsKt.listOf(new Pair[]{new Pair(new Regex("&"), "&amp;"), new Pair(new Regex("(\n|\\[newline])+"), "<newline />"), new Pair(new Regex(TemplateFormatter.format("\\[(", CollectionsKt___CollectionsKt.joinToString((List) lazy.getValue(), "|", null, null, null, 62), ")([^]]*)](\n|\\s)*")), "<$1$2>"), new Pair(new Regex(TemplateFormatter.format("\n*\\[/(", CollectionsKt___CollectionsKt.joinToString((List) lazy.getValue(), "|", null, null, null, 62), ")]")), "</$1>")});
            default:
                // A null value yields EmptyResult.INSTANCE instead.
                ResultValue resultValue = ((ResultHolder) obj).value;
                return resultValue != null ? resultValue.get() : EmptyResult.INSTANCE;
        }
    }
}
