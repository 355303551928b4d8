/*
 * Supplier that, on each call, loads genres for the screen's movie id and the given filter through
 * the repository cache loader and returns them as a list.
 */
package app.movies;

public final class GenreProvider implements functions.Function0 {
    public final filters.ProtoFilter filter;
    public final MovieScreen movies;

    public GenreProvider(MovieScreen movies, filters.ProtoFilter filter) {
        this.movies = movies;
        this.filter = filter;
    }

    @Override
    public final Object invoke() {
        MovieScreen screen = movies;
        return collections.CollectionHelpers.toList(screen.repository.cache.loader.loadGenres(screen.movieId, filter));
    }
}
