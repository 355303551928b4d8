package app.movie.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.auth4.UserManager
import app.model.CriticReview
import app.model.ProductionCompany
import app.model.User
import app.person.rememberToggleState
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The items of the movie page's list, in the order MovieScreen hands over the page's state: the
 * header (poster, titles, genres and countries, production status, ratings), the synopsis, the
 * keywords (a tap opens the navigator on that keyword), then the friends' and the anonymous status
 * events of the movie as they page in.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
fun MovieScreenContent(
    statusEvents: List<StatusEvent>,
    productionCompanies: List<ProductionCompany>,
    eventItems: LazyPagingItems<ListItem>,
    loadingState: Pair<Boolean, Boolean>,
    navigator: NavController?,
    anonymousEventItems: LazyPagingItems<ListItem>,
    context: Context,
    scrollSize: MutableState<Int>,
    posterDisplayed: State<Boolean?>,
    onStatusRowClicked: (User) -> Unit,
    onPhotoClick: () -> Unit,
    onVideoClick: () -> Unit,
    onCopyText: (String, String) -> Unit,
    state: State<Movie>,
    external: PaddingValues,
    onPosterClick: (Rect, Bitmap?) -> Unit,
    userManager: UserManager,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    onTagClick: (NamedItem?, MovieTagItem) -> Unit,
    onEpisodeCheck: (Episode) -> Unit,
    preferences: Preferences,
    onProductionCompanyClick: (ProductionCompany) -> Unit,
    criticReviewPagerFlow: Flow<PagingData<CriticReview>>,
    onCommentClick: () -> Unit,
    user: State<User>,
): LazyListScope.() -> Unit = {
    item(key = "header", contentType = "header") {
        MovieInfoItem(context, scrollSize, posterDisplayed, navigator, onStatusRowClicked, onPhotoClick, onVideoClick, onCopyText, state, onPosterClick)
            .invoke(this, currentComposer, 0)
    }
    // the friends' status row: each friend's avatar with the status badge (a tap opens the friend's page)
    if (statusEvents.isNotEmpty()) {
        item(key = "statusEvents", contentType = "statusEvents") {
            LazyRow(
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = remember(statusEvents, onStatusRowClicked) { PremiereRowContent(ArrayList(statusEvents), onStatusRowClicked) }
            )
        }
    }
    // the tags: tickets, streaming offers, trends, special genres (a tap opens what MovieTagClickHandler opens)
    item(key = "tags", contentType = "tags", content = movieTagsSection(context, onTagClick, verticalPadding.value, state))
    item(key = "synopsis", contentType = "synopsis") { SynopsisTextContent(external, state, horizontalPadding)(this) }
    // the premieres box: the premieres by region (the local ones while folded), the budget, the companies, the parental guide
    item(key = "premieres", contentType = "premieres") { MovieScreenContent(context, preferences, onProductionCompanyClick, state)(this) }
    // episodes: a series' progress; a tap opens its episode list
    if (navigator != null && (state.value.episodeCount > 0 || state.value.seasonCount > 0)) {
        item(key = "seriesProgress", contentType = "seriesProgress") { seriesProgressItem(navigator, state)(this) }
    }
    // the next episode to watch, its mark checks it (blurred while no episode is watched)
    if (state.value.nextEpisodes.isNotEmpty()) {
        item(key = "nextEpisode", contentType = "nextEpisode") { nextEpisodeItem(onEpisodeCheck, external, state)(this) }
    }
    item(key = "keywords", contentType = "keywords") { KeywordsSection(navigator, userManager, context, state)(this) }
    // msec2: the details under the keywords (adjectives, spoken languages)
    if (state.value.adjectives.isNotEmpty()) {
        item(key = "adjectives", contentType = "adjectives") {
            AdjectiveListItem(ArrayList(state.value.adjectives), navigator, userManager, context, state).run { render() }
        }
    }
    if (state.value.spokenLanguages.isNotEmpty()) {
        item(key = "spokenLanguages", contentType = "spokenLanguages") {
            SpokenLanguagesItem(state).invoke(this, currentComposer, 0)
        }
    }
    // msec1: the movie's note (a yellow card; a tap opens the note's options) and the add-comment row (opens the rate dialog)
    item(key = "note", contentType = "note") { MovieNoteItem(context, external, navigator, state)(this) }
    item(key = "addComment", contentType = "addComment") { AddCommentSection(onCommentClick) }
    // msec3: the cast (a person opens the person page, "all" the cast list), the trivia and the awards rows, the trending movies, the production companies' logos
    if (state.value.cast.isNotEmpty()) {
        item(key = "cast", contentType = "cast") { MovieCastItem(preferences, context, navigator, state)(this) }
    }
    if (navigator != null && state.value.triviaCount > 0) {
        item(key = "trivia", contentType = "trivia") { TriviaItem(navigator, state)(this) }
    }
    if (navigator != null && state.value.awards.isNotEmpty()) {
        item(key = "awards", contentType = "awards") { AwardsItem(context, navigator, state)(this) }
    }
    // msec4: the soundtrack row (opens the soundtrack list) and the connections row (opens the list of the movie's connections)
    if (state.value.soundtracks.isNotEmpty()) {
        item(key = "soundtrack", contentType = "soundtrack") { SoundtrackItem(navigator, state).invoke(this) }
    }
    if (navigator != null && state.value.connectionCount > 0) {
        item(key = "connections", contentType = "connections") { MovieConnectionsItem(navigator, state)(this) }
    }
    // the connections by kind (sequels, chronology, spin-offs, remakes, versions) as tabs of movie rows; a movie opens its page
    if (navigator != null && state.value.relations.isNotEmpty()) {
        item(key = "relations", contentType = "relations") { MovieRelationsContent(context, navigator, state)(this) }
    }
    if (state.value.trending.isNotEmpty()) {
        item(key = "trending", contentType = "trending") { with(TrendingListItem(navigator, state)) { render() } }
    }
    if (productionCompanies.any { it.image != null }) {
        item(key = "productionCompanies", contentType = "productionCompanies") { PosterRowItem(ArrayList(productionCompanies), onProductionCompanyClick)(this) }
    }
    // msec4: the critics' reviews (the count of each sentiment over a pager of the reviews)
    item(key = "criticReviews", contentType = "criticReviews") {
        CriticsReviewsContent(rememberToggleState(false), criticReviewPagerFlow.collectAsLazyPagingItems())
    }
    showPagedList(eventItems, "friendEvents", loadingState.first, userManager.userId, navigator)
    showPagedList(anonymousEventItems, "anonymousEvents", loadingState.second, userManager.userId, navigator)
}
