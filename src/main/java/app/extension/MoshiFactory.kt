/*
 * Builds the Moshi adapter that reads and writes a map from String keys to ExtendedFilter values
 * as JSON. Moshi asks the added factories and adapters in the order they are added. So the set,
 * range, CharSequence, polymorphic and interface factories all get a chance before
 * KotlinJsonAdapterFactory, the reflective catch-all registered last. Each FilterPiece subtype is
 * stored with a "type" field holding its label, and that label picks the class when reading.
 */
package app.extension

import com.cytavio.domain.entities.filter.AdjectiveFilter
import com.cytavio.domain.entities.filter.AgeFilter
import com.cytavio.domain.entities.filter.BoxFilter
import com.cytavio.domain.entities.filter.BudgetFilter
import com.cytavio.domain.entities.filter.CountryFilter
import com.cytavio.domain.entities.filter.CriticsRatingFilter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.ImdbRatingFilter
import com.cytavio.domain.entities.filter.KeywordFilter
import com.cytavio.domain.entities.filter.CytavioRatingFilter
import com.cytavio.domain.entities.filter.LastMonthFilter
import com.cytavio.domain.entities.filter.MovieListTypeFilter
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.ProductionCompanyFilter
import com.cytavio.domain.entities.filter.SpecialGenreFilter
import com.cytavio.domain.entities.filter.StatusFilter
import com.cytavio.domain.entities.filter.UserRatingFilter
import com.cytavio.domain.entities.filter.VodFilter
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.util.InterfaceToConcreteAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.addAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.ranges.IntRange

/**
 * Each call to createFilterWriterJson builds a new Moshi instance and a new adapter; nothing is
 * cached here.
 */
object MoshiFactory {
    /**
     * The reified addAdapter calls need this opt-in. The labels do not always match the class
     * names: MovieTypeFilter is "NAV_TYPE", MovieListTypeFilter is "LIST" and
     * ProductionCompanyFilter is "COMPANY_TYPE". Renaming a label stops JSON written with the old
     * label from being read back. No fallback adapter is set on the polymorphic factory, so a
     * label missing from this list fails when reading. A new FilterPiece subtype needs its own
     * withSubtype line here.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun createFilterWriterJson() = Moshi.Builder()
        .add(LinkedHashSetAdapterFactory())
        .addAdapter<IntRange>(IntRangeJsonAdapter())
        .addAdapter<CharSequence>(StringJsonAdapter())
        .add(PolymorphicJsonAdapterFactory.of(FilterPiece::class.java, "type")
            .withSubtype(BoxFilter::class.java, "BOX")
            .withSubtype(BudgetFilter::class.java, "BUDGET")
            .withSubtype(CountryFilter::class.java, "COUNTRY")
            .withSubtype(CriticsRatingFilter::class.java, "CRITICS_RATING")
            .withSubtype(SpecialGenreFilter::class.java, "SPECIAL_GENRE")
            .withSubtype(AdjectiveFilter::class.java, "ADJECTIVE")
            .withSubtype(KeywordFilter::class.java, "KEYWORD")
            .withSubtype(GenreFilter::class.java, "GENRE")
            .withSubtype(ImdbRatingFilter::class.java, "IMDB_RATING")
            .withSubtype(CytavioRatingFilter::class.java, "CYTAVIO_RATING")
            .withSubtype(LastMonthFilter::class.java, "LAST_MONTH")
            .withSubtype(MovieListTypeFilter::class.java, "LIST")
            .withSubtype(MovieTypeFilter::class.java, "NAV_TYPE")
            .withSubtype(StatusFilter::class.java, "STATUS")
            .withSubtype(UserRatingFilter::class.java, "USER_RATING")
            .withSubtype(VodFilter::class.java, "VOD")
            .withSubtype(YearFilter::class.java, "YEAR")
            .withSubtype(HideStatusFilter::class.java, "HIDE_STATUS")
            .withSubtype(SortFilter::class.java, "SORT")
            .withSubtype(AgeFilter::class.java, "AGE")
            .withSubtype(ProductionCompanyFilter::class.java, "COMPANY_TYPE")
        )
        .add(InterfaceToConcreteAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter<Map<String, ExtendedFilter>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                ExtendedFilter::class.java
            )
        )
}
