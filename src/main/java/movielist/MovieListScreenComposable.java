/*
 * Captures every argument of MovieListScreenKt.MovieListScreen so that the call can be made again
 * through a Function2 holding no other state. Each invoke forwards all 23 stored values in
 * constructor order, followed by the composer cast from the first argument and c3_2.s(1). The
 * incoming Integer is only checked for null.
 */
package movielist;

import br.f_2;

import com.cytavio.domain.entities.MovieListType;

import i1.c3_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class MovieListScreenComposable implements Function2 {
    public final MovieListType listType;
    public final f_2 items;
    public final yn.l_2 onOpen;
    public final yn.l_2 onSearch;
    public final yn.l_2 onSort;
    public final yn.l_2 onRefresh;
    public final Function0 onLoad;
    public final Function0 onRetry;
    public final yn.l_2 onScroll;
    public final yn.l_2 onSelect;
    public final yn.l_2 onLongPress;
    public final Function0 onAction;
    public final yn.l_2 onItemClick;
    public final yn.l_2 onHide;
    public final yn.l_2 onShow;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final boolean isLoading;
    public final yn.l_2 onAddToList;
    public final yn.l_2 onRemove;
    public final yn.r_2 onDrag;
    public final Function2 content;
    public final i1.w1_2 modifier;

    /**
     * Twelve of the parameters share type yn.l_2 and five share Function0, so the compiler cannot
     * detect two of them being swapped. Their order must match MovieListScreen's parameter order
     * exactly.
     */
    public MovieListScreenComposable(MovieListType listType, f_2 items, yn.l_2 onOpen, yn.l_2 onSearch, yn.l_2 onSort, yn.l_2 onRefresh, Function0 onLoad, Function0 onRetry, yn.l_2 onScroll, yn.l_2 onSelect, yn.l_2 onLongPress, Function0 onAction, yn.l_2 onItemClick, yn.l_2 onHide, yn.l_2 onShow, Function0 onCancel, Function0 onConfirm, boolean isLoading, yn.l_2 onAddToList, yn.l_2 onRemove, yn.r_2 onDrag, Function2 content, i1.w1_2 modifier, int i) {
        this.listType = listType;
        this.items = items;
        this.onOpen = onOpen;
        this.onSearch = onSearch;
        this.onSort = onSort;
        this.onRefresh = onRefresh;
        this.onLoad = onLoad;
        this.onRetry = onRetry;
        this.onScroll = onScroll;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onAction = onAction;
        this.onItemClick = onItemClick;
        this.onHide = onHide;
        this.onShow = onShow;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.isLoading = isLoading;
        this.onAddToList = onAddToList;
        this.onRemove = onRemove;
        this.onDrag = onDrag;
        this.content = content;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = c3_2.s(1);
        // The argument order here has to follow the fields one for one: moving onHide before
        // onShow, for example, would still compile but would pass each callback to the other's
        // slot.
        MovieListScreenKt.MovieListScreen(this.listType, this.items, this.onOpen, this.onSearch, this.onSort, this.onRefresh, this.onLoad, this.onRetry, this.onScroll, this.onSelect, this.onLongPress, this.onAction, this.onItemClick, this.onHide, this.onShow, this.onCancel, this.onConfirm, this.isLoading, this.onAddToList, this.onRemove, this.onDrag, this.content, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
