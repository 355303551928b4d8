/*
 * Emits one tab through wa_2.b for each of two string resources, filmography first and popular
 * second. A tab is selected when its position equals 1 if isSelected is true and 0 otherwise, so
 * exactly one of the two is selected. Each tab's click callback is a remembered SelectionCallback
 * that turns its position back into a Boolean for onTabSelected, and its title is a keyed TabTitle
 * lambda.
 */
package app.person;

import app.wrappers.wa_2;

import java.util.Iterator;

public final class TabsContent implements yn.Function2 {
    public final boolean isSelected;
    public final yn.Function1 onTabSelected;

    public TabsContent(yn.Function1 onTabSelected, boolean isSelected) {
        this.isSelected = isSelected;
        this.onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        int $dirty = (Integer) changedArg;
        if ($composer.D($dirty & 1, ($dirty & 3) != 2)) {
            Iterator iterator = kn.CollectionsKt.listOf(new Integer[]{com.cytavio.kinoriumapp.R.string.tab_filmography,
                    com.cytavio.kinoriumapp.R.string.tab_popular}).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index grows by one per element, and a negative value here means the int counter
                // wrapped, which throwIndexOverflow reports.
                if (index < 0) {
                    kn.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                int stringRes = ((Number) next).intValue();
                boolean selected;
                // With isSelected true, index 1 (popular) is selected and index 0 is not; with
                // false, the reverse holds.
                if (index == (this.isSelected ? 1 : 0)) {
                    selected = true;
                } else {
                    selected = false;
                }
                yn.Function1 chosenTabFunction = this.onTabSelected;
                // The callback is rebuilt when onTabSelected or this tab's index changed; both
                // checks run because | does not short-circuit.
                boolean invalid = $composer.changed(chosenTabFunction) | $composer.changed(index);
                Object rememberedValue = $composer.rememberedValue();
                if (invalid || rememberedValue == i1.Composer.a_2.a) {
                    rememberedValue = new SelectionCallback(index, chosenTabFunction);
                    $composer.updateRememberedValue(rememberedValue);
                }
                wa_2.b(selected, (yn.Function0) rememberedValue, null, false, 0L, 0L, q1.i_2.b(1481870020, new TabTitle(stringRes, selected), $composer), $composer,
                        12582912, 124);
                index = nextIndex;
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return jn.Unit.INSTANCE;
    }
}
