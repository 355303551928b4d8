package com.cytavio.kinoriumapp.presentation.view.fragments.video

import android.content.Intent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.fragment.navArgs
import app.compose3.PagingList
import app.content.PagingListLambda
import app.cytavio.ui.VideoListFragmentArgs
import app.cytavio.ui.VideoPlayerActivityArgs
import app.filter.FilterChips
import app.fragments.compose.BaseComposeFragment
import app.model.TrailerItem
import app.person.ui.PagingErrorRenderer
import app.video.VideoListViewModel
import app.video.VideoListViewModel.VideoListItem
import com.cytavio.domain.entities.filter.NamedItem
import kotlinx.coroutines.launch
import movielist.TextCaption
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import trailer.TrailerRow

/**
 * The videos of a movie or a person (VideoListFragmentArgs: the entity): the types' titles, then
 * each type's header over its videos; a type's title scrolls to its header, a video plays in
 * VideoPlayerActivity.
 */
class VideoListFragment : BaseComposeFragment() {

    private val navArgs: VideoListFragmentArgs by navArgs()

    private val viewModel: VideoListViewModel by viewModel { parametersOf(navArgs.entityType) }

    @Composable
    override fun renderContent() {
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        PagingList(
            pagerFlow = viewModel.pagingFlow,
            tag = "videoList",
            state = listState,
            errorContent = PagingErrorRenderer(viewModel::invalidate),
            emptyContent = PagingListLambda(1, viewModel::invalidate),
            itemContent = { _, row, _ ->
                when (row) {
                    is VideoListItem.TypeListHeader -> item(key = "typeList") {
                        // A type's title scrolls to its header, at the position the map gives.
                        FilterChips(row.map.keys.map { (title, type) -> NamedItem(type, title, true) }) { chip ->
                            row.map[chip.name.toString() to chip.id.toString()]?.let { scope.launch { listState.scrollToItem(it) } }
                        }
                    }
                    is VideoListItem.TypeHeader -> stickyHeader(key = "type-${row.type}") {
                        TextCaption(text = row.title)
                    }
                    is VideoListItem.VideoItemRow -> item(key = "video-${row.item.trailerId}") {
                        TrailerRow(row.item, { play(row.item) }, { play(row.item) })
                    }
                }
            }
        )
    }

    /** Starts the app's player on the video's link. */
    private fun play(video: TrailerItem) {
        startActivity(Intent(requireContext(), VideoPlayerActivity::class.java).putExtras(VideoPlayerActivityArgs(video.link).toBundle()))
    }
}
