/*
 * Packs three one-argument callbacks selected by variant, each acting on the target object given
 * at construction. Variant 0 ignores its argument and works on an optional keyboard controller,
 * variant 1 records a height from layout coordinates, and any other variant applies an animated
 * float to a graphics layer.
 */
package app.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.animation.AnimatedLayerState

class MultiActionLambda(
	val variant: Int,
	val target: Any?
) : Function1<Any?, Unit> {
	override fun invoke(argument: Any?): Unit {
		when (variant) {
			0 -> {
				val keyboardController: SoftwareKeyboardController? = target as SoftwareKeyboardController?
				keyboardController?.a()
				return Unit
			}
			1 -> {
				val heightState: MutableIntState = target as MutableIntState
				val coordinates = argument as LayoutCoordinates
				// Stores the height (low 32 bits of the packed size) once attached.
				return if (!coordinates.e()) Unit
				else Unit.also { heightState.value = coordinates.a().toInt() }
			}
			else -> {
				val layerState: AnimatedLayerState = target as AnimatedLayerState
				val scope = argument as GraphicsLayerScope
				return Unit.also {
					// Casting through Number accepts whatever numeric type layerValue.e() returns
					// and converts it to Float.
					scope.g((layerState.layerValue.e() as Number).toFloat())
				}
			}
		}
	}
}
