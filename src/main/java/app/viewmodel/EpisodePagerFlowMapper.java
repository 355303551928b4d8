/*
 * Combines each emitted page stream with the latest list of episode-list items, replacing each
 * paged item with its counterpart from that list when one exists. invoke makes a fresh
 * three-argument instance per emission, stores the paging data and list in its fields, and runs
 * invokeSuspend at once, which maps the page through a PagerItemMatcher built over the same list.
 * The matcher scans from the end, so the last matching entry wins. Nothing here suspends, so each
 * call returns its result directly.
 */
package app.viewmodel;

import coroutines.Continuation;
import functions.Function2;
import functions.Function3;
import internal.DebugMetadata;
import internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import paging.PagingData;
import paging.PagingDataTransforms;

import java.util.List;
import java.util.ListIterator;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.EpisodeListViewModel$pagerFlow$1", f = "EpisodeListViewModel.kt", l = {}, m = "invokeSuspend", v = 1)
public final class EpisodePagerFlowMapper extends SuspendLambda implements Function3 {
    // Paging data of the current emission, set by invoke before invokeSuspend reads it.
    public PagingData scope;
    // Items the paged entries are matched against, shared by every matcher created for this
    // emission.
    public List items;

    public EpisodePagerFlowMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        PagingData pagingData = this.scope;
        List list = this.items;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        return PagingDataTransforms.map(pagingData, new PagerItemMatcher(list, null));
    }

    @Override
    public final Object invoke(Object pagingData, Object list, Object continuation) {
        // A new instance per call keeps each emission's inputs in its own object.
        EpisodePagerFlowMapper episodePagerFlowMapper = new EpisodePagerFlowMapper(3, (Continuation) continuation);
        episodePagerFlowMapper.scope = (PagingData) pagingData;
        episodePagerFlowMapper.items = (List) list;
        return episodePagerFlowMapper.invokeSuspend(Unit.INSTANCE);
    }

    @DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.EpisodeListViewModel$pagerFlow$1$1", f = "EpisodeListViewModel.kt", l = {}, m = "invokeSuspend", v = 1)
    public static final class PagerItemMatcher extends SuspendLambda implements Function2 {
        // The paged item being matched, set by create.
        public Object selected;
        public final List<EpisodeListViewModel.EpisodeListItem> items;

        public PagerItemMatcher(List<? extends EpisodeListViewModel.EpisodeListItem> list, Continuation<? super PagerItemMatcher> continuation) {
            super(2, (Continuation) continuation);
            this.items = (List<EpisodeListViewModel.EpisodeListItem>) list;
        }

        @Override
        public final Continuation<Unit> create(Object episodeListItem, Continuation<?> continuation) {
            PagerItemMatcher pagerItemMatcher = new PagerItemMatcher(this.items, (Continuation) continuation);
            pagerItemMatcher.selected = episodeListItem;
            return (Continuation<Unit>) (Continuation) pagerItemMatcher;
        }

        @Override
        public final Object invokeSuspend(Object object) {
            EpisodeListViewModel.EpisodeListItem episodeListItem = (EpisodeListViewModel.EpisodeListItem) this.selected;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(object);
            Object obj = null;
            boolean z = false;
            List list = this.items;
            // Starting at size places the iterator past the last element so previous walks
            // backward; an empty list ends the loop at once.
            ListIterator listIterator = list.listIterator(list.size());
            // Searches from the end for the item that matches the current one by episode id or season number
            while (true) {
                if (!listIterator.hasPrevious()) {
                    obj = null;
                    break;
                }
                obj = listIterator.previous();
                EpisodeListViewModel.EpisodeListItem episodeListItem2 = (EpisodeListViewModel.EpisodeListItem) obj;
                if (episodeListItem2 instanceof EpisodeListViewModel.EpisodeListItem.EpisodeItem) {
                    EpisodeListViewModel.EpisodeListItem.EpisodeItem episodeItem = episodeListItem instanceof EpisodeListViewModel.EpisodeListItem.EpisodeItem ? (EpisodeListViewModel.EpisodeListItem.EpisodeItem) episodeListItem : null;
                    // A paged item that is not an episode item, or has a null episode, cannot
                    // match an episode entry.
                    if (episodeItem != null && episodeItem.episode != null && ((EpisodeListViewModel.EpisodeListItem.EpisodeItem) episodeListItem2).episode.getId() == episodeItem.episode.getId()) {
                        z = true;
                    }
                } else if (episodeListItem2 instanceof EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem) {
                    EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem seasonHeaderItem = episodeListItem instanceof EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem ? (EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem) episodeListItem : null;
                    if (seasonHeaderItem != null && seasonHeaderItem.season != null && ((EpisodeListViewModel.EpisodeListItem.SeasonHeaderItem) episodeListItem2).season.getNumber() == seasonHeaderItem.season.getNumber()) {
                        z = true;
                    }
                }
                if (z) {
                    break;
                }
            }
            EpisodeListViewModel.EpisodeListItem episodeListItem4 = (EpisodeListViewModel.EpisodeListItem) obj;
            // Unmatched items pass through unchanged.
            return episodeListItem4 == null ? episodeListItem : episodeListItem4;
        }

        @Override
        public final Object invoke(Object episodeListItem, Object continuation) {
            // Runs the matcher at once on a fresh instance; the shared items list is only read.
            return ((PagerItemMatcher) (Object) create((EpisodeListViewModel.EpisodeListItem) episodeListItem, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
