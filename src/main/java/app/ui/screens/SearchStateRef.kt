/*
 * Passes value to viewModel.update as its state argument.
 */
package app.ui.screens

import app.auth2.AuthSubmitViewModel2

fun SearchStateRef(viewModel: AuthSubmitViewModel2, value: String) {
    viewModel.update(state = value)
}
