/*
 * Movie contract exposing credits, rating, images and a label.
 */
package app.movies;

public interface MovieDetails extends descriptors.Linkable, descriptors.Commentable {
    credits.Credits credits();
    media.Rating rating();
    media.Images images();
    MovieLabel label();
}
