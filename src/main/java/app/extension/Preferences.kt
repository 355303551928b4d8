package app.extension

import app.json.adapters.DateFormatAdapterFactory
import app.json.adapters.NullFilteringMapAdapterFactory
import app.parcel.ParcelableBridge
import com.cytavio.api.cytavio.adapters.IntPairAdapter
import com.cytavio.api.cytavio.adapters.SizeAdapter
import com.cytavio.api.cytavio.adapters.UriAdapter
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import com.cytavio.kinoriumapp.preferences.Preferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import segment.FragmentSegment
import java.util.Date

/**
 * The app's country and language, over the stored language tag.
 */
internal fun Preferences.locale() = LocalePreference(rawLocale)

fun Preferences.theme() = ThemePreference(rawTheme)

/**
 * The push notification kinds the device is subscribed to, kept as their server keys.
 */
fun Preferences.pushSubscriptionTypes() = NetworkSetPreference(rawPushSubscriptionTypes)

suspend fun Preferences.setSelectedTab(tab: FragmentSegment) {
    rawSelectedTab.setValue(tab.name)
}

/**
 * The Moshi setup of the list items kept in the preferences (recent searches) and carried by the
 * search suggestions. A search item is written with an "itemType" label, MovieListItem or
 * PersonListItem, so reading it back gives the same kind ("type" is a movie item's own field).
 */
val lazyTypeAdapter = lazy {
    Moshi.Builder()
        .add(NullFilteringMapAdapterFactory())
        .add(DateFormatAdapterFactory(arrayOf(Date::class.java, String::class.java)))
        .add(UriAdapter())
        .add(SizeAdapter())
        .add(IntPairAdapter())
        .add(
            PolymorphicJsonAdapterFactory.of(ParcelableBridge::class.java, "itemType")
                .withSubtype(MovieListItem::class.java, "MovieListItem")
                .withSubtype(PersonListItem::class.java, "PersonListItem")
        )
        .add(
            PolymorphicJsonAdapterFactory.of(EntityType::class.java, "type")
                .withSubtype(EntityType.MovieEntity::class.java, "Movie")
                .withSubtype(EntityType.PersonEntity::class.java, "Person")
                .withSubtype(EntityType.UserEntity::class.java, "User")
                .withSubtype(EntityType.UrlEntity::class.java, "Url")
        )
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(KotlinJsonAdapterFactory())
}

private val searchItemJsonAdapter = lazy { lazyTypeAdapter.value.build().adapter(ParcelableBridge::class.java) }

private val searchResultsJsonAdapter = lazy {
    lazyTypeAdapter.value.build().adapter<List<ParcelableBridge>>(Types.newParameterizedType(List::class.java, ParcelableBridge::class.java))
}

/**
 * One search item (a movie or a person) as JSON.
 */
fun Preferences.Companion.searchItemAdapter(): JsonAdapter<ParcelableBridge> = searchItemJsonAdapter.value

/**
 * The recent searches as a JSON list.
 */
val Preferences.Companion.searchResultsAdapter: JsonAdapter<List<ParcelableBridge>>
    get() = searchResultsJsonAdapter.value

/**
 * The movies and persons last opened from the search, newest first.
 */
val Preferences.recentSearches
    get() = RecentSearchesPreference(rawLastSearchResults, this)
