/*
 * Shows one series list type, taken from the args, as a scrollable row of tabs with one tab per
 * `SeriesProductionStatusType` entry. Every page is a `MovieListFragment` for the same list type,
 * narrowed to the status at that tab's position. The selected tab is stored in its own encrypted
 * preference, in a slot indexed by the list type's ordinal.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.display.Describable
import app.movielist2.MovieListFragmentArgs
import app.movielist2.SeriesListTypesFragmentArgs
import app.movielist2.TabbedFragment
import com.google.android.material.tabs.TabLayout
import com.cytavio.kinoriumapp.domain.entities.SeriesProductionStatusType
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.android.inject
import preferences.EncryptedPreferenceProperty

class SeriesListTypesFragment : TabbedFragment() {

	private val args: SeriesListTypesFragmentArgs by navArgs()

	override val tabs: List<SeriesProductionStatusType>
		get() = SeriesProductionStatusType.entries

	override fun isTabbed(): Boolean = true

	override val preferredTab: Describable?
		get() = null

	/**
	 * Gravity and mode are fixed here and do not depend on how many status entries exist.
	 */
	override fun getTabGravity(): Int = TabLayout.GRAVITY_START

	override fun getTabMode(): Int = TabLayout.MODE_SCROLLABLE

	private val preferences: Preferences by inject()
	override val preferenceStore: EncryptedPreferenceProperty<ByteArray>
		get() = preferences.selectedMovieTypesSegments
	/**
	 * This is keyed by `MovieListType` ordinal in a separate store from the group-ordinal slots,
	 * so the two index spaces never collide.
	 */
	override val preferenceIndex: Int
		get() = args.movieListType.ordinal

	/**
	 * `position` indexes `entries` directly, which matches the order of `tabs`.
	 */
	override fun createPage(position: Int): Fragment {
		return MovieListFragment().apply {
			arguments = MovieListFragmentArgs(
				args.movieListType,
				seriesProductionStatusType = SeriesProductionStatusType.entries[position],
			).toBundle()
		}
	}
}
