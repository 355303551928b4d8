/*
 * Produces an initial value chosen by kind. Kind 0 resolves the starting filter for a movie list
 * and wraps it in a MutableStateFlow. Any other kind builds a value from a builder given a
 * fraction that is lowered on low-RAM devices. The payload must match the kind, because each
 * branch casts it with as and a mismatch throws ClassCastException.
 */
package app.viewmodel

import android.app.ActivityManager
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.domain.entities.filter.FilterName
import app.extension.forMovieListType
import app.extension.resolveFilterWithDefaultMode
import app.di.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow

class InitialStateSupplier(private val kind: Int, private val payload: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> run {
                val s = payload as InitialFilterState
                val preferences = s.preferences
                val filterValue = s.filter
                val movieListType = s.movieListType
                val movieListValue = s.value
                val extendedFilter = s.extendedFilter
                // The default filter depends on the list type, the settings flag and the App
                // instance from ServiceLocator, and the caller's filter is merged on top of it
                // next.
                val defaultFilter = Filter.forMovieListType(movieListType, s.settings.isEnabled(), ServiceLocator.get(App::class.java))
                val mergedFilter = defaultFilter.merged(filterValue)
                val availableModes = listOf(PresentationMode.LIST, PresentationMode.POSTER)
                // LIST and POSTER are offered and LIST, the first, is the starting mode.
                val defaultExtended = ExtendedFilter(mergedFilter, availableModes, availableModes.first(), false)
                // With skipDefaults, neither saved preferences nor the extended filter overlay
                // apply.
                val resolved = if (s.skipDefaults) {
                    defaultExtended
                } else {
                    // USER and ALL keep the defaults, and every other type looks up saved settings
                    // under its own FilterName, falling back to the merged filter.
                    val primary = when (movieListType) {
                        MovieListType.USER -> {
                            defaultExtended
                        }
                        MovieListType.DIRECTORY -> {
                            resolveFilterWithDefaultMode(preferences, FilterName.Directory(movieListValue), mergedFilter, availableModes)
                        }
                        MovieListType.ALL -> {
                            defaultExtended
                        }
                        MovieListType.CONNECTIONS -> {
                            // CONNECTIONS requires connectionId, and a null here throws
                            // NullPointerException.
                            val id = s.connectionId!!
                            resolveFilterWithDefaultMode(preferences, FilterName.Connections(id), mergedFilter, availableModes)
                        }
                        MovieListType.COLLECTION -> {
                            // The value must be numeric text, for example "42" becomes 42;
                            // otherwise toInt throws NumberFormatException.
                            val collectionId = movieListValue.toInt()
                            resolveFilterWithDefaultMode(preferences, FilterName.Collection(collectionId), mergedFilter, availableModes)
                        }
                        MovieListType.NAVIGATOR -> {
                            // If the state matches its own filter, saved navigator settings are
                            // ignored.
                            if (s.matches(s.filter)) defaultExtended else resolveFilterWithDefaultMode(preferences, FilterName.Navigator(), mergedFilter, availableModes)
                        }
                        else -> {
                            resolveFilterWithDefaultMode(preferences, FilterName.GeneralMovieList(movieListType), mergedFilter, availableModes)
                        }
                    }
                    // The extended filter's filter is merged over the resolved one and its
                    // reverse-sort flag replaces it, while the presentation mode stays as
                    // resolved.
                    if (extendedFilter != null) primary.copy(filter = primary.filter.merged(extendedFilter.filter), isReversedSort = extendedFilter.isReversedSort) else primary
                }
                return MutableStateFlow(resolved)
            }
            else -> {
                val params = payload as o7.o_2.a_2
                val builder = x7.b_2.a_2()
                val ctx = params.a
                // Starts at 0.2 and drops to 0.15 only when the device reports low RAM.
                var fraction = 0.2
                try {
                    val am = ctx.getSystemService(ActivityManager::class.java)
                    // A missing service makes !! throw, which the catch swallows, so the fraction
                    // stays 0.2.
                    val low = am!!.isLowRamDevice
                    if (low) fraction = 0.15
                } catch (ignored: Exception) {
                }
                // The fraction must be set before a() builds the result.
                builder.b(fraction, ctx)
                return builder.a()
            }
        }
    }
}
