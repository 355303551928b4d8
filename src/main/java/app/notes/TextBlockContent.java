/*
 * Shows the text of a trivia Item row through StatusEventComponent with fixed padding, passing the
 * stored click callback along. When composer.D rejects the changed flags, it calls x() instead.
 */
package app.notes;

import app.compose.StatusEventComponentKt;

import app.viewmodel.TriviaViewModel;

import app.compose2.x2_2;

import jn.b0_2;

import yn.l_2;
import yn.p_2;

public final class TextBlockContent implements p_2 {
    public final TriviaViewModel.TriviaItem holder;
    public final l_2 onClick;

    public TextBlockContent(TriviaViewModel.TriviaItem triviaItem, l_2 onClick) {
        this.holder = triviaItem;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            // The cast requires the holder to be TriviaItem.Item; any other subtype throws
            // ClassCastException.
            String text = ((TriviaViewModel.TriviaItem.Item) this.holder).item.text;
            float value = 15;
            // The first and third padding arguments share the value 15, and the second and fourth
            // are 20.
            x2_2 paddingValues = new x2_2(value, 20, value, 20);
            l_2 callback = this.onClick;
            StatusEventComponentKt.StatusEventComponent(text, paddingValues, callback, null, composer, 48);
            return b0_2.a;
        }
        composer.x();
        return b0_2.a;
    }
}
