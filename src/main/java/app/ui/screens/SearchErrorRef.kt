/*
 * Passes value to viewModel.update as its error argument.
 */
package app.ui.screens

import app.auth2.AuthSubmitViewModel2

fun SearchErrorRef(viewModel: AuthSubmitViewModel2, value: String) {
    viewModel.update(error = value)
}
