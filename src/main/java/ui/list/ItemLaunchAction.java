/*
 * Click handler for one tab. When shouldLaunch is true it launches, in the given scope, an
 * ItemLaunchCoroutine built from the pager state and this tab's index; otherwise it does nothing.
 * ListItemsContent remembers one handler per tab and sets shouldLaunch from ListSection's
 * more-than-one-item check.
 */
package ui.list;

import app.coroutine.CoroutineLauncher;
import app.coroutine.CoroutineScope;

import app.material.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemLaunchAction implements Function0 {

    public final boolean shouldLaunch;
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int index;

    public ItemLaunchAction(boolean coordinateTabsWithContent, CoroutineScope scope, PagerState pagerState, int index) {
        this.shouldLaunch = coordinateTabsWithContent;
        this.scope = scope;
        this.pagerState = pagerState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        if (shouldLaunch) {
            ItemLaunchCoroutine launch = new ItemLaunchCoroutine(pagerState, index, null);
            CoroutineLauncher.launch(scope, null, null, launch, 3);
        }
        return Unit.INSTANCE;
    }
}
