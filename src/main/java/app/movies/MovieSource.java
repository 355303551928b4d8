/*
 * Combines movie details with an identity and adds no members.
 */
package app.movies;

public interface MovieSource extends descriptors.Identifiable, MovieDetails {
}
