/*
 * Supplies a TitledEntity title getter and a nullable MaterialButton cast for views.
 */
package dorneria

import android.view.View
import com.google.android.material.button.MaterialButton
import com.cytavio.api.cytavio.entities.TitledEntity

fun title(): (TitledEntity) -> String = { it.title }
val activeLabel = { view: View -> (view as? MaterialButton) }
