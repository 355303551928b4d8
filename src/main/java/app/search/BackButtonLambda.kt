/*
 * Bundles five unrelated two-argument callbacks into one class, with the variant given at
 * construction choosing which body runs on each invoke. Arguments arrive untyped and are cast
 * inside each branch, so passing the wrong types for a variant throws a ClassCastException. The
 * branches are a composable body using the back string resource, an equality test, a constant
 * zero, a save step for a Shadow, and a factory that builds a CollectionViewModel.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.lifecycle.g1_2
import app.repository.AccountRepository
import app.viewmodel.CollectionViewModel
import app.wrappers.l4_2
import com.cytavio.kinoriumapp.R
import factory.y1_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BackButtonLambda(
	val variant: Int
) : Function2<Any, Any, Any> {
	override fun invoke(p1: Any, p2: Any): Any {
		when (variant) {
			0 -> {
				val composer: Composer = p1 as Composer
				val changed: Int = p2 as Int
				return Unit.also {
					// The first argument is the lowest bit of changed and the second is whether
					// its two lowest bits differ from 2; for example, changed = 2 gives 0 and
					// false, and changed = 3 gives 1 and true.
					if (composer.D(changed and 1, (changed and 3) != 2)) {
						l4_2.b(
							d1.a_2.a(),
							g1_2.i(R.string.back, composer),
							null, 0L, composer, 0, 12
						)

					} else {
						composer.x()
					}
				}
			}
			1 -> {
				// Returns a Boolean from structural equality, so two equal values of any type give
				// true.
				return p1 == p2
			}
			2 -> {
				return 0f
			}
			3 -> {
				val scope: SaverScope = p1 as SaverScope
				val shadow: Shadow = p2 as Shadow
				// The color and the offset are each converted through y1_2.a with their own y1_2
				// field and the same scope, then combined with the shadow's third field.
				return kn.o_2.b(
					y1_2.a(
						Color(shadow.a), y1_2.r, scope
					),
					y1_2.a(
						Offset(shadow.b), y1_2.z, scope
					),
					shadow.c
				)
			}
			else -> {
				// Any variant other than 0 to 3 lands here; the first parameter must be a number
				// and is narrowed to Int, and AccountRepository is resolved from the scope with no
				// qualifier.
				val scope: Scope = p1 as Scope
				val params: ParametersHolder = p2 as ParametersHolder
				return CollectionViewModel(
					(params.a[0] as Number).toInt(),
					scope.a(AccountRepository::class, null) as AccountRepository
				)
			}
		}
	}
}
