/*
 * Passes value to viewModel.update as its query argument.
 */
package app.ui.screens

import app.auth2.AuthSubmitViewModel2

fun SearchQueryRef(viewModel: AuthSubmitViewModel2, value: String) {
    viewModel.update(query = value)
}
