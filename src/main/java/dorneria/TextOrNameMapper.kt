/*
 * Reads a MaterialButton's text as a String, null for other views, plus a Named's name.
 */
package dorneria

import android.view.View
import com.google.android.material.button.MaterialButton
import com.cytavio.kinoriumapp.domain.entities.Named

val labelText = { view: View -> (view as? MaterialButton)?.text?.toString() }
fun name(): (Named) -> String? = { it.name }
