/*
 * Builds the premiere and box-office block of a movie screen and passes it, with title and
 * synopsis, to MovieDetailsSection. Inside a remember keyed on the current Movie and context, each
 * entry of sortedPremiers becomes a MoviePremierItem: localized label, formatted date, optional
 * flag, distributor, audience, regional gross and format marks. Those items are then wrapped with
 * the overall budget, production companies and parental guide in a MoviePremierBoxItem. The box's
 * collapsed state comes from the premierBoxIsCollapsed preference through rememberPreferences.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.person.rememberPreferences
import app.extension.DateFormats.formatDatePair
import app.extension.getPluralString
import app.extension.getUserPreferences
import app.model.Box
import app.model.ProductionCompany
import app.model.PremierRegion.DIGITAL
import app.model.PremierRegion.DIGITAL_EN
import app.model.PremierRegion.RE_RELEASE_RU
import app.model.PremierRegion.RU
import app.model.PremierRegion.UA
import app.model.PremierRegion.US
import app.model.PremierRegion.USSR
import app.model.PremierRegion.WORLD
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.preferences.Preferences
import java.text.NumberFormat

/**
 * onAction receives a production company and is forwarded unchanged to MovieDetailsSection.
 */
internal class MovieScreenContent(
    private val context: Context,
    private val preferences: Preferences,
    private val onAction: (ProductionCompany) -> Unit,
    private val movieState: State<Movie>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val title = movieState.value.title
        val desc = movieState.value.synopsis
        // Recomputed only when the Movie instance or the context changes, so string lookups and
        // number formatting do not run on every recomposition.
        val premierBox = remember(movieState.value, context) {
            with(movieState.value) {
                // sortedPremiers yields (region, premier) pairs and their order is kept. Several
                // fields below also look back at the whole list, not just the current pair.
                val premiers = sortedPremiers
                    .map { (region, premier) ->
                        val label = when (region) {
                            // The when is used as a value and has no else branch, so every region
                            // must have a label here for the code to compile.
                            RU -> R.string.label_premier_ru
                            USSR -> R.string.label_premier_ussr
                            RE_RELEASE_RU -> R.string.label_premier_re_release_ru
                            UA -> R.string.label_premier_ua
                            WORLD -> R.string.label_premier_world
                            US -> R.string.label_premier_usa
                            DIGITAL -> R.string.label_premier_digital
                            DIGITAL_EN -> R.string.label_premier_digital_en
                        }.let { context.getString(it) }

                        // A premiere without a date gets empty display text instead of null.
                        val value = premier.date?.let {
                            it.formatDatePair(context)
                        }.orEmpty()

                        // Only the first element of the date pair is kept as the raw date that
                        // AddToCalendarAction reads for the event time.
                        val date = premier.date?.first

                        // Only RU, UA and DIGITAL rows get a flag; every other region leaves it
                        // null.
                        val flag = when (region) {
                            RU -> R.drawable.ic_premier_ru
                            UA -> R.drawable.ic_premier_ua
                            // Digital premiers take the flag of the first Russian or Ukrainian premier
                            DIGITAL -> sortedPremiers.firstOrNull { it.first in arrayOf(RU, UA) }?.let {
                                // Example: with premieres [WORLD, UA, RU, DIGITAL], the first
                                // match is UA, so the digital row shows the Ukrainian flag. If
                                // neither RU nor UA is present, the flag is null.
                                if (it.first == RU) R.drawable.ic_premier_ru else R.drawable.ic_premier_ua
                            }
                            else -> null
                        }

                        // Only the first distributor name is shown, paired with a label, and an
                        // empty distributor list gives null. Both digital regions use their own
                        // label string.
                        val distributor = premier.distributors.firstOrNull()?.let { name ->
                            context.getString(
                                when (region) {
                                    DIGITAL, DIGITAL_EN -> R.string.label_premier_distributor_digital
                                    else -> R.string.label_premier_distributor
                                }
                            ) to name
                        }

                        // The audience count is movie-wide, not per region, so it is attached to a
                        // single row: the RU row, or the WORLD row when there is no RU premiere.
                        val audience = box?.audience?.let {
                            val count = it.toInt()
                            // Digits are grouped by the locale from the user's preferences, not
                            // the device default.
                            val formattedNumber = NumberFormat
                                .getInstance(getUserPreferences(context).locale)
                                .format(count)

                            when {
                                region == RU -> {
                                    // The plural string embeds the raw count. Swapping that digit
                                    // run for the grouped form keeps the right plural while adding
                                    // separators, e.g. 1234567 becomes 1,234,567 under an English
                                    // locale.
                                    getPluralString(R.plurals.audience, context, count)
                                        .replace(count.toString(), formattedNumber)
                                }
                                // Example: premieres [WORLD, US] have no RU, so WORLD carries the
                                // audience. With [RU, WORLD], only the RU row does.
                                region == WORLD && RU !in sortedPremiers.map { it.first } -> {
                                    getPluralString(R.plurals.audience, context, count)
                                        .replace(count.toString(), formattedNumber)
                                }
                                else -> {
                                    null
                                }
                            }
                        }

                        // The gross is looked up for this exact region in box.values. A region
                        // missing from the map, or a null box, gives null.
                        val budget = box?.values?.get(region)?.let { amount ->
                            Box.CurrencyFormatter.formatCurrency(
                                locale = getUserPreferences(context),
                                value = amount,
                                currencySymbol = when (region) {
                                    RU, RE_RELEASE_RU -> ""
                                    USSR -> ""
                                    UA -> ""
                                    WORLD, US, DIGITAL_EN -> ""
                                    // DIGITAL is the only region that passes a null symbol; each
                                    // other region passes an explicit string.
                                    DIGITAL -> null
                                }
                            )
                        }

                        // 3D and IMAX marks appear only on RU and UA rows, and only when the
                        // movie-wide box flags are true; a null box counts as false.
                        val is3D = region in arrayOf(RU, UA) && box?.is3D == true
                        val isIMAX = region in arrayOf(RU, UA) && box?.isIMAX == true

                        // isLocal is true for RU, UA and both digital regions. WORLD counts only
                        // when neither RU nor UA is among the premieres, e.g. [WORLD, US] marks
                        // WORLD local but [WORLD, UA] does not.
                        val hasRuAudience = when {
                            region in arrayOf(RU, UA, DIGITAL, DIGITAL_EN) -> true
                            region == WORLD && sortedPremiers.map { it.first }
                                .intersect(listOf(RU, UA)).isEmpty() -> true
                            else -> false
                        }

                        MoviePremierItem(
                            title = label,
                            date = value,
                            rawDate = date,
                            countryFlagRes = flag,
                            distributor = distributor,
                            audience = audience,
                            box = budget,
                            is3D = is3D,
                            isIMAX = isIMAX,
                            isLocal = hasRuAudience,
                        )
                    }

                // The overall budget is formatted with its own currency code rather than a
                // per-region symbol, then paired with its label. A missing box or budget leaves it
                // null.
                val budget = box?.let { movieBox ->
                    movieBox.budget?.let { budget ->
                        Box.CurrencyFormatter.formatCurrency(
                            locale = getUserPreferences(context),
                            value = budget.toLong(),
                            currencyCode = movieBox.budgetCurrency
                        )
                    }?.let { value -> context.getString(R.string.movie_budget) to value }
                }

                val companies = productionCompanies
                val parentalGuide = parentalGuideList

                MoviePremierBoxItem(
                    premiers = premiers,
                    budget = budget,
                    production = companies,
                    parentalGuideList = parentalGuide,
                )
            }
        }

        val isCollapsedState = rememberPreferences(preferences.premierBoxIsCollapsed)

        // Arguments are positional. The two remember blocks create states that start at true and
        // live only in this composition, unlike the preference-backed collapsed state.
        MovieDetailsSection(
            title,
            desc,
            premierBox,
            isCollapsedState,
            remember { mutableStateOf(true) },
            remember { mutableStateOf(true) },
            onAction,
            Modifier
        )
    }
}
