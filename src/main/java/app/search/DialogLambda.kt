/*
 * Holds three two-argument callbacks selected by the variant given at construction, casting its
 * untyped arguments inside each branch. Variant 0 is a composable body that passes the cancel
 * string resource and an icon tint, variant 1 unpacks a TextRange, and any other variant builds an
 * EntityViewModel.
 */
package app.search

import androidx.compose.material.Colors
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.g1_2
import app.model.EntityArgs
import app.repository.ContentRepository
import app.theme.ThemeColors
import app.viewmodel.EntityViewModel
import app.wrappers.l4_2
import com.cytavio.kinoriumapp.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DialogLambda(
	val variant: Int
) : Function2<Any, Any, Any> {
	override fun invoke(p1: Any, p2: Any): Any {
		when (variant) {
			0 -> {
				val composer: Composer = p1 as Composer
				val changed: Int = p2 as Int
				return Unit.also {
					if (composer.D(changed and 1, (changed and 3) != 2)) {
						l4_2.b(
							e1.a_2.a(),
							g1_2.i(R.string.alert_button_cancel, composer),
							null,
							ThemeColors.iconTint(
								composer.s(c1.n0_2.a) as Colors,
								composer
							),
							composer, 0, 4
						)

					} else {
						composer.x()
					}
				}
			}
			1 -> {
				// Only p2 is used here and p1 is ignored; for example, a packed value of
				// 0x0000000300000007 yields 3 and 7.
				val range: TextRange = p2 as TextRange
				// Start and end are packed into the high and low 32 bits.
				return kn.o_2.b(
					(range.a shr 32).toInt(),
					(range.a and 0xffffffffL).toInt()
				)
			}
			else -> {
				val scope: Scope = p1 as Scope
				val params: ParametersHolder = p2 as ParametersHolder
				// Any variant besides 0 and 1 lands here; the first parameter must be an
				// EntityArgs, and ContentRepository is resolved from the scope with no qualifier.
				return EntityViewModel(
					params.a[0] as EntityArgs,
					scope.a(ContentRepository::class, null) as ContentRepository
				)
			}
		}
	}
}
