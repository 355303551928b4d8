/*
 * Shows one movie-list type group, passed in the navigation args, as a strip of tabs, and fills in
 * the hooks that `TabbedFragment` exposes. The tab list is the group's types, filtered by whether
 * a user is signed in. `createPage` turns each tab into one of three page kinds: another nested
 * `MovieListTypesFragment` for a sub-group, a `SeriesListTypesFragment` for some series types, or
 * a plain `MovieListFragment`. The tab layout switches between fixed and scrollable based on the
 * tab count. The selected tab is stored in one shared encrypted byte-array preference, in a slot
 * picked by the group's ordinal.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.auth4.UserManager
import app.display.Describable
import app.extension.getUserPreferences
import app.extension.locale
import app.movielist2.MovieListFragmentArgs
import app.movielist2.MovieListTypesFragmentArgs
import app.movielist2.TabbedFragment
import com.google.android.material.tabs.TabLayout
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import com.cytavio.kinoriumapp.preferences.Preferences
import settings.LanguageRegistry
import java.io.Serializable
import org.koin.android.ext.android.inject
import preferences.EncryptedPreferenceProperty

class MovieListTypesFragment : TabbedFragment() {

	private val args: MovieListTypesFragmentArgs by navArgs()

	/**
	 * Only `isLoggedIn` is read from this here.
	 */
	private val premiumAccess: UserManager by inject()

	// Without a signed-in user the personal and recommendation types are hidden
	override val tabs: List<MovieListType>
		get() = args.typeGroup.types.filter { type ->
			if (premiumAccess.isLoggedIn()) return@filter true
			// This `when` is the lambda's result, so it must cover every `MovieListType` entry.
			// Adding an entry to the enum fails to compile until it is listed under one of the two
			// outcomes.
			when (type) {
				MovieListType.IN_THEATERS,
				MovieListType.LOCAL_IN_THEATERS,
				MovieListType.WORLD_IN_THEATERS,
				MovieListType.ONLINE,
				MovieListType.PREMIERS,
				MovieListType.ONLINE_PREMIERS,
				MovieListType.POPULAR_SERIES,
				MovieListType.PREMIER_SERIES,
				MovieListType.NEW_SEASON_PREMIER_SERIES,
				MovieListType.PLAIN_PREMIER_SERIES,
				MovieListType.NAVIGATOR,
				MovieListType.COLLECTION,
				MovieListType.DIRECTORY,
				MovieListType.USER,
				MovieListType.USER_FUTURE,
				MovieListType.CONNECTIONS,
				MovieListType.PERSON,
				MovieListType.ALL,
				-> true

				MovieListType.RECOMMENDATIONS,
				MovieListType.SERIES_RECOMMENDATIONS,
				MovieListType.MOVIE_RECOMMENDATIONS,
				MovieListType.SEQUEL_RECOMMENDATIONS,
				MovieListType.FRIEND_RECOMMENDATIONS,
				MovieListType.STAR_RECOMMENDATIONS,
				MovieListType.USER_SIMILAR,
				MovieListType.MY_SERIES,
				MovieListType.MY_FUTURE_SERIES,
				MovieListType.MY_DROPPED_SERIES,
				MovieListType.MY_FINISHED_SERIES,
				MovieListType.MY_SCHEDULED_SERIES,
				-> false
			}
		}

	override fun isTabbed(): Boolean = true

	override val preferredTab: Describable?
		get() = args.defaultType

	override fun getTabGravity(): Int {
		// Fewer than four tabs fill the width. For example, three tabs get `GRAVITY_FILL`. Four or
		// more tabs, or the in-theaters group at any count, start-align so they can scroll.
		return if ((tabs.size < 4) && args.typeGroup != MovieListTypeGroup.MOVIES_IN_THEATERS) {
			TabLayout.GRAVITY_FILL
		} else {
			TabLayout.GRAVITY_START
		}
	}

	override fun getTabMode(): Int {
		// This uses the same condition as `getTabGravity`, so fixed mode always pairs with fill
		// gravity and scrollable mode with start gravity. Change the two together.
		return if ((tabs.size < 4) && args.typeGroup != MovieListTypeGroup.MOVIES_IN_THEATERS) {
			TabLayout.MODE_FIXED
		} else {
			TabLayout.MODE_SCROLLABLE
		}
	}

	override fun getPageTitle(position: Int): String {
		// Only the local in-theaters tab is titled with the user's country name. Every other tab,
		// or a null preferences result, falls back to the base title.
		val userPreferences = if (tabs[position] == MovieListType.LOCAL_IN_THEATERS) {
			getUserPreferences(requireContext())
		} else null
		if (userPreferences != null) {
			return getString(userPreferences.country.titleRes)
		} else {
			return super.getPageTitle(position)
		}
	}

	private val preferences: Preferences by inject()
	/**
	 * One stored byte array holds the selected segment for every group.
	 */
	override val preferenceStore: EncryptedPreferenceProperty<ByteArray>
		get() = preferences.selectedMovieListTypesSegments
	/**
	 * The slot is the group's ordinal, so reordering `MovieListTypeGroup` entries would move
	 * stored selections onto other groups.
	 */
	override val preferenceIndex: Int
		get() = args.typeGroup.ordinal

	override fun createPage(position: Int): Fragment {
		// `tabs` is a getter that is recomputed on each access, so `position` indexes the list as
		// filtered at the moment of this call.
		val movieListType = tabs[position]
		return when (movieListType) {
			// Recommendations open a nested tab strip for the movie-recommendations group. The
			// null default type means no preferred tab is set.
			MovieListType.RECOMMENDATIONS -> {
				MovieListTypesFragment().apply {
					arguments = MovieListTypesFragmentArgs(
							MovieListTypeGroup.MOVIE_RECOMMENDATIONS, null
					).toBundle()
				}
			}
			MovieListType.PREMIER_SERIES -> {
				MovieListTypesFragment().apply {
					arguments = MovieListTypesFragmentArgs(
							MovieListTypeGroup.PREMIER_SERIES, null
					).toBundle()
				}
			}
			// These types open a tab strip by production status. The list type goes under the key
			// "movieListType", which `SeriesListTypesFragment` reads back as `args.movieListType`.
			MovieListType.SERIES_RECOMMENDATIONS, MovieListType.MY_SERIES, MovieListType.MY_FUTURE_SERIES, MovieListType.POPULAR_SERIES -> {
				SeriesListTypesFragment().apply {
					arguments = Bundle().apply {
						// The enum is stored as a Parcelable when it implements that interface,
						// and as a Serializable otherwise.
						if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
							putParcelable("movieListType", movieListType as Parcelable)
						} else {
							if (!Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
								throw UnsupportedOperationException(
									MovieListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
								)
							}
							putSerializable("movieListType", movieListType as Serializable)
						}
					}
				}
			}
			MovieListType.IN_THEATERS -> {
				// With the world country chosen, in-theaters is a single flat list. Otherwise it
				// nests the in-theaters group, whose tabs always scroll.
				val worldwideTheatres = preferences.locale().value.country == LanguageRegistry.WORLD
				if (worldwideTheatres) {
					MovieListFragment().apply {
						arguments = MovieListFragmentArgs(
								movieListType
						).toBundle()
					}
				} else {

					MovieListTypesFragment().apply {
						arguments = MovieListTypesFragmentArgs(
								MovieListTypeGroup.MOVIES_IN_THEATERS, null
						).toBundle()
					}
				}
			}
			else -> {
				MovieListFragment().apply {
					arguments = MovieListFragmentArgs(
						movieListType
					).toBundle()
				}
			}
		}
	}
}
