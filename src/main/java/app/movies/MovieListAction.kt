package app.movies

/** An action on a movie list, handed to a MovieActionHandler (app/movie/ui/ListGetLambda.java). */
interface MovieListAction
