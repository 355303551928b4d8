package app.movies.action

import app.movies.MovieListAction

/** Handles a movie list's actions (app/movie/ui/ListGetLambda.java hands them over). */
fun interface MovieActionHandler {
    fun handle(action: MovieListAction)
}
