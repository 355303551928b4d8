/*
 * Feed screen with two segments switched from the toolbar: a friends event list and a news list.
 * The base SegmentedFragment builds the pages from these triples, retitles the feed
 * bottom-navigation item and restores the stored selection.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.segmented

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.news.NewsFragment
import app.model.menuId
import segment.FragmentSegment

class FeedSegmentedFragment : SegmentedFragment(*segments.toTypedArray()) {
    companion object {
        /**
         * Built once, when the companion is first used, so every instance shares these same
         * argument bundles. Index 0 is the feed list and index 1 is the news list.
         */
        val segments: List<Triple<Int, Class<out Fragment>, Bundle?>> = listOf(
            Triple(
                R.string.title_feed,
                EventListFragment::class.java,
                bundleOf(
                    "type" to EventListType.FRIEND,
                    "entityId" to 0,
                    "filter" to Filter.empty()
                )
            ),
            Triple(
                R.string.title_news,
                NewsFragment::class.java,
                bundleOf("entityType" to EntityType.MovieEntity(0, ""))
            )
        )
    }

    override fun getMenuItemId(): Int? {
        return FragmentSegment.FEED.menuId
    }

    override val selectedSegment = preferences.value.selectedFeedSegment
}
