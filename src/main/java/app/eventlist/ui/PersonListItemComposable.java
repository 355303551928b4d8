/*
 * Draws one row of a lazy list of people. t unboxes the item scope, the row index, the composer
 * and the change flags. It then looks up the PersonListItem at that index and draws it with
 * CastSectionKt.PersonCastItem, passing the click handler and a callback remembered for the
 * current $viewModel. When the composer reports nothing to redraw, the row is skipped.
 */
package app.eventlist.ui;

import com.cytavio.kinoriumapp.domain.entities.PersonListItem;

import app.movie.ui.CastSectionKt;
import app.ui3.RoundedImagePostprocessor;
import f6.d0_2;
import app.compose2.j3_2;
import app.compose2.s2_2;
import app.compose2.x2_2;
import i1.Composer;
import k0.LazyItemScope;
import w1.Modifier;
import yn.Function1;
import yn.Function4;
import jn.Unit;

import java.util.ArrayList;

public final class PersonListItemComposable implements Function4 {
    public final ArrayList $items;
    public final RoundedImagePostprocessor $onItemClick;
    public final d0_2 $viewModel;

    public PersonListItemComposable(ArrayList items, RoundedImagePostprocessor onItemClick, d0_2 viewModel) {
        this.$items = items;
        this.$onItemClick = onItemClick;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object t(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope items = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        int $dirty;
        // Merges the caller's change flags with the scope and index comparisons
        if (($changed & 6) == 0) {
            $dirty = (composer.M(items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // When both bits of 48 are clear, the index check adds 32 or 16. For example, with
        // $changed = 0 and both checks true, $dirty becomes 4 | 32 = 36.
        if (($changed & 48) == 0) {
            $dirty |= composer.i(index) ? 32 : 16;
        }
        // With $dirty = 36, 36 & 147 is 0, which differs from 146. The else branch with
        // composer.x() runs only when composer.D returns false.
        if (composer.D($dirty & 1, ($dirty & 147) != 146)) {
            // index must lie inside $items, or ArrayList.get throws IndexOutOfBoundsException.
            PersonListItem item = (PersonListItem) this.$items.get(index);
            composer.N(-72169141);
            Modifier modifier = s2_2.i(j3_2.i(Modifier.Companion.n, 50.5f), 0.0f, 7.5f, 0.0f, 0.0f, 13);
            RoundedImagePostprocessor roundedImagePostprocessor = this.$onItemClick;
            boolean changed = composer.l(this.$viewModel);
            Object rememberedValue = composer.g();
            // A new RemoveUListObjContinuation is built only when composer.l flags $viewModel or
            // the slot holds Composer.Companion.a. Otherwise the stored instance is reused on
            // later redraws.
            if (changed || rememberedValue == Composer.Companion.a) {
                rememberedValue = new RemoveUListObjContinuation(0, this.$viewModel);
                composer.F(rememberedValue);
            }
            CastSectionKt.PersonCastItem(item, null, roundedImagePostprocessor, new x2_2(5, 7.5f, 5, 7.5f), modifier, v3.s_2.b(0), (Function1) rememberedValue, composer, 224304, 0);
            composer.E();
        } else {
            composer.x();
        }
        return Unit.a;
    }
}
