/*
 * Supplier that, on each call, loads movies for the screen's movie id through the repository cache
 * loader and returns them as a list.
 */
package app.movies;

public final class MovieListProvider implements functions.Function0 {
    public final MovieScreen movies;

    public MovieListProvider(MovieScreen movies) {
        this.movies = movies;
    }

    @Override
    public final Object invoke() {
        MovieScreen screen = movies;
        return collections.CollectionHelpers.toList(screen.repository.cache.loader.loadMovies(screen.movieId));
    }
}
