/*
 * Offers two two-argument callbacks chosen by variant: a composable body that renders
 * ContentPlaceholder, and a factory for ListingViewModel. The factory reads two numeric parameters
 * by position and resolves four dependencies from the given scope, passing them all to the
 * constructor in that order.
 */
package app.search

import androidx.compose.runtime.Composer
import app.content.ContentPlaceholder
import app.repository.AccountRepository
import app.repository.ContentRepository
import app.storage.LocalStorage
import app.viewmodel.ListingViewModel
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferencesLambda(
        val variant: Int
) : Function2<Any, Any?, Any> {
	override fun invoke(p1: Any, p2: Any?): Any {
		when (variant) {
			0 -> {
				val composer: Composer = p1 as Composer
				// p2 is nullable in the signature but must be a non-null Int in this branch, or
				// the cast throws.
				val changed: Int = p2 as Int
				return Unit.also {
					if (composer.D(changed and 1, (changed and 3) != 2)) {
						ContentPlaceholder.render(0, composer)
					} else {
						composer.x()
					}
				}
			}
			else -> {
				val scope: Scope = p1 as Scope
				val params: ParametersHolder = p2 as ParametersHolder
				// The first and second parameters are narrowed to Int in that order, and
				// Preferences, LocalStorage, ContentRepository and AccountRepository are each
				// resolved without a qualifier.
				return ListingViewModel(
					(params.a[0] as Number).toInt(),
					(params.a[1] as Number).toInt(),
					scope.a(
						Preferences::class, null
					) as Preferences,
					scope.a(
						LocalStorage::class, null
					) as LocalStorage,
					scope.a(
						ContentRepository::class, null
					) as ContentRepository,
					scope.a(
						AccountRepository::class, null
					) as AccountRepository
				)
			}
		}
	}
}
