/*
 * One Function2 class that covers two composable calls, selected by kind. A kind of 0 draws
 * YellowCard from an h3.c_2 and an i0.x2_2, and any other value draws
 * NewsListScreen.DatePickerDialog from a DataSource and a Function1. The two Object fields hold
 * different types for each kind, so the constructor arguments must match kind or invoke throws
 * ClassCastException. Both branches share the stored Function0 and return Unit.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import app.common.DataSource;
import app.newslist.NewsListScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualContentRunner implements Function2 {
    public final int kind;
    public final Object val$preferences;
    public final Object val$onFilter;
    public final Function0 val$action;

    public DualContentRunner(Object first, Object second, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.val$preferences = first;
        this.val$onFilter = second;
        this.val$action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                h3.c_2 text = (h3.c_2)this.val$preferences;
                i0.x2_2 padding = (i0.x2_2)this.val$onFilter;
                Composer composer = (Composer)object;
                int flags = i1.c3_2.s(49);
                YellowCardKt.YellowCard(text, padding, this.val$action, composer, flags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, e.g. 1 or 7; the flags here come from the
            // constant 1 rather than 49.
            default: {
                DataSource source = (DataSource)this.val$preferences;
                Function1 onSelect = (Function1)this.val$onFilter;
                Composer composer = (Composer)object;
                int flags = i1.c3_2.s(1);
                NewsListScreen.DatePickerDialog(source, onSelect, this.val$action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
