/*
 * Maps one action from the paged stream to the action that should take its place, given the
 * current filter and a list of other actions. ApplyFilter, SetFilter and Reload are rebuilt from
 * $filter and the view model's owner and directory; Replace is merged, in list order, with the
 * list's matching Replace and Update entries; every other known kind gives way to the last
 * same-kind entry in the list, for Update and Remove only one with the same item id. invoke runs a
 * fresh copy made by create, and its body never suspends.
 */
package app.viewmodel;

import com.cytavio.kinoriumapp.domain.entities.MovieListItem;
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils;
import continuations.DebugMetadata;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlin.NoWhenBranchMatchedException;
import runtime.ResultKt;
import runtime.Unit;
import viewmodel.MovieListViewModel.Action;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.MovieListViewModel$pagerFlow$2$1$1", f = "MovieListViewModel.kt", l = {}, m = "invokeSuspend", v = 1)
public final class MovieListPagerMapper extends SuspendLambda implements Function2 {
    // The element being mapped; only copies made by create set it.
    public Object L$0;
    public final ExtendedFilter $filter;
    public final MovieListViewModel this$0;
    // For the same-kind scan, later matches overwrite earlier ones, so list order decides which
    // entry wins.
    public final List<Action> $items;

    public MovieListPagerMapper(ExtendedFilter $filter, MovieListViewModel $receiver, List<? extends Action> $items, Continuation<? super MovieListPagerMapper> $completion) {
        super(2, (Continuation) $completion);
        this.$filter = $filter;
        this.this$0 = $receiver;
        this.$items = (List<Action>) $items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The mapped action is returned directly because invokeSuspend never yields
        // COROUTINE_SUSPENDED.
        return ((MovieListPagerMapper) (Object) this.create(((Action)p1), ((Continuation)p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MovieListPagerMapper mapper = new MovieListPagerMapper(this.$filter, this.this$0, this.$items, (Continuation) completion);
        mapper.L$0 = value;
        return (Continuation<Unit>) (Continuation) mapper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Action action = (Action) this.L$0;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        if(action instanceof Action.ApplyFilter) {
            // The element's own filter is dropped; every ApplyFilter and SetFilter leaving the
            // mapper carries the current $filter.
            return new Action.ApplyFilter(this.$filter);
        }
        if(action instanceof Action.Reload) {
            // Reload takes only the inner filter from getFilter, plus the owner id and the
            // directory's entity type, which is null when the view model has no directory.
            return new Action.Reload(this.$filter.getFilter(), this.this$0.ownerId, this.this$0.directory == null ? null : this.this$0.directory.getEntityType());
        }
        if(action instanceof Action.SetFilter) {
            return new Action.SetFilter(this.$filter);
        }
        // Refresh, Scroll, Select, Cancel, Retry, Update and Remove skip to the list scan below;
        // anything else ends in Replace handling or NoWhenBranchMatchedException.
        if(!(action instanceof Action.Refresh) && !(action instanceof Action.Scroll) && !(action instanceof Action.Select) && !(action instanceof Action.Cancel) && !(action instanceof Action.Retry) && !(action instanceof Action.Update) && !(action instanceof Action.Remove)) {
            if(action instanceof Action.Replace) {
                // a pending Replace with the same ids wins; a pending Update patches the matching item
                Iterator iterator = this.$items.iterator();
                // Example: element Replace[A(1), B(2)] with list [Update(B'(2)), Replace[X(1),
                // Y(2)], Update(X'(1))] becomes Replace[A, B'], then Replace[X, Y] (ids 1, 2
                // match, so the patch is dropped), then Replace[X', Y].
                Action current = action;
                while(iterator.hasNext()) {
                    Action next = (Action) iterator.next();
                    current = (Action.Replace) current;
                    Action.Replace replace = null;
                    if(next instanceof Action.Replace) {
                        replace = (Action.Replace) next;
                    }
                    if(replace != null) {
                        ArrayList replaceItems = replace.items;
                        // Ids keep list order and include null for null items, so [1, 2] and [2,
                        // 1] do not match.
                        ArrayList replaceIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(replaceItems, 10));
                        for(MovieListItem item: (ArrayList<MovieListItem>) replaceItems) {
                            replaceIds.add(item == null ? null : item.getId());
                        }
                        ArrayList actionItems = ((Action.Replace) action).items;
                        ArrayList actionIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(actionItems, 10));
                        for(MovieListItem item: (ArrayList<MovieListItem>) actionItems) {
                            actionIds.add(item == null ? null : item.getId());
                        }
                        // Comparing with the element's original ids is enough, because a matched
                        // Replace has those ids and a patch swaps items only for ones with the
                        // same id.
                        if(!replaceIds.equals(actionIds)) {
                            replace = null;
                        }
                        if(replace != null) {
                            current = replace;
                            continue;
                        }
                    }
                    Action.Update update = next instanceof Action.Update ? (Action.Update) next : null;
                    if(update != null) {
                        MovieListItem updated = update.item;
                        // Patching starts from current's items, so an earlier patch or matched
                        // Replace is kept.
                        ArrayList actionItems = ((Action.Replace) current).items;
                        ArrayList patched = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(actionItems, 10));
                        for(MovieListItem item: (ArrayList<MovieListItem>) actionItems) {
                            // Every item with the updated id is swapped, not just the first; null
                            // items are kept as they are.
                            if(item != null && item.getId() == updated.getId()) {
                                item = updated;
                            }
                            patched.add(item);
                        }
                        current = new Action.Replace(patched);
                    }
                }
                // With no Replace or Update in the list, the element comes back unchanged.
                return current;
            }
            throw new NoWhenBranchMatchedException();
        }
        // a pending action of the same kind (and same item for Update and Remove) takes the place of this one
        for(Action item: this.$items) {
            Action match;
            if(item instanceof Action.Refresh) {
                match = action instanceof Action.Refresh ? item : null;
            } else if(item instanceof Action.Scroll) {
                match = action instanceof Action.Scroll ? item : null;
            } else if(item instanceof Action.ApplyFilter) {
                match = action instanceof Action.ApplyFilter ? item : null;
            } else if(item instanceof Action.Reload) {
                match = action instanceof Action.Reload ? item : null;
            } else if(item instanceof Action.Select) {
                match = action instanceof Action.Select ? item : null;
            } else if(item instanceof Action.Cancel) {
                match = action instanceof Action.Cancel ? item : null;
            } else if(item instanceof Action.SetFilter) {
                match = action instanceof Action.SetFilter ? item : null;
            } else if(item instanceof Action.Retry) {
                match = action instanceof Action.Retry ? item : null;
            } else if(item instanceof Action.Update) {
                match = action instanceof Action.Update && ((Action.Update) action).item.getId() == ((Action.Update) item).item.getId() ? item : null;
            } else if(item instanceof Action.Replace) {
                match = action instanceof Action.Replace ? item : null;
            } else {
                if(!(item instanceof Action.Remove)) {
                    // A list entry of a kind not covered here throws, even when the element itself
                    // is a known kind.
                    throw new NoWhenBranchMatchedException();
                }
                match = action instanceof Action.Remove && ((Action.Remove) action).target.id == ((Action.Remove) item).target.id ? item : null;
            }
            if(match == null) {
                continue;
            }
            action = match;
        }
        // If no entry matches, the element itself is returned.
        return action;
    }
}
