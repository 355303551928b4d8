/*
 * Emits one tab per list item inside the tab row that ListSection builds. For each item it marks
 * the tab selected when the pager's current page equals the item's position, remembers a click
 * action, and passes a ListItemTitle to TabWrapper.Tab as content. Every item is cast to String,
 * so a non-String entry throws ClassCastException.
 */
package ui.list;

import app.compose.lambda.ComposableLambdas;

import app.compose.runtime.Composer;

import app.coroutine.CoroutineScope;

import app.material.PagerState;

import app.wrappers.TabWrapper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemsContent implements Function2 {

    public final ArrayList items;
    public final PagerState pagerState;
    public final boolean coordinateTabsWithContent;
    public final CoroutineScope scope;

    public ListItemsContent(ArrayList items, PagerState pagerState, boolean coordinateTabsWithContent, CoroutineScope scope) {
        this.items = items;
        this.pagerState = pagerState;
        this.coordinateTabsWithContent = coordinateTabsWithContent;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = (int) o2;
        // When shouldExecute declines, the earlier tabs are kept through skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            int index = 0;
            for (Object item : items) {
                int delta = index + 1;
                // index turns negative only after wrapping past Integer.MAX_VALUE items; that case
                // throws instead of producing a bad page index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                final String title = (String) item;
                final PagerState pagerState = this.pagerState;
                // Example: for items ["Cast", "Crew"] with current page 1, only the second tab is
                // selected.
                boolean isCurrent = pagerState.getCurrentPage() == index;

                boolean coordinateTabsWithContent = this.coordinateTabsWithContent;
                boolean invalid = composer.changed(coordinateTabsWithContent);
                CoroutineScope scope = this.scope;
                boolean invalidWithScope = invalid | composer.changed(scope);
                int itemIndex = index;
                boolean invalidAll = invalidWithScope | composer.changedInstance(pagerState) | composer.changed(itemIndex);
                Object it = composer.rememberedValue();
                // The click action is rebuilt only when the flag, scope, pager state instance or
                // index changed, or the slot is still empty; otherwise the earlier instance is
                // reused.
                if (invalidAll || it == Composer.Companion.Empty) {
                    it = new ItemLaunchAction(coordinateTabsWithContent, scope, pagerState, itemIndex);
                    composer.updateRememberedValue(it);
                }
                Function0 onClick = (Function0)it;

                TabWrapper.Tab(isCurrent, onClick, null, false, ComposableLambdas.composableLambda(1830602756, new ListItemTitle(coordinateTabsWithContent, pagerState, itemIndex, title), composer), 0L, 0L, composer, 24576, 492);
                index = delta;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
