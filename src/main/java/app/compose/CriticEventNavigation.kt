package app.compose

import androidx.navigation.NavController
import app.model.CriticEvent
import app.model.toBaseMovie
import app.navigation.MovieFragmentAction

/**
 * A critic card's click: opens the reviewed movie's page. Without a navigator nothing happens.
 */
fun openCriticEvent(navigator: NavController?, event: CriticEvent) {
    navigator?.navigate(MovieFragmentAction(event.movie.toBaseMovie(), ""))
}
