/*
 * Restart block that ListSection installs on its recompose scope, so the section can be recomposed
 * alone. invoke calls ListSection again with the stored items, modifier and content, using the
 * composer from its first argument and ignoring the second.
 */
package ui.list;

import app.compose.lambda.ComposableLambda;

import app.compose.runtime.Composer;
import app.compose.runtime.Recomposer;

import app.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentWrapper implements Function2 {

    public final ArrayList items;
    public final Modifier modifier;
    public final ComposableLambda content;
    public final int changed;

    /**
     * The changed field stores defaultsFlags, and invoke passes that field as ListSection's
     * defaultsFlags argument.
     */
    public ListContentWrapper(ArrayList items, Modifier modifier, ComposableLambda content, int changed, int defaultsFlags) {
        this.items = items;
        this.modifier = modifier;
        this.content = content;
        this.changed = defaultsFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ListSectionKt.ListSection(items, modifier, content, composer, Recomposer.updateChangedFlags(385), changed);
        return Unit.INSTANCE;
    }
}
