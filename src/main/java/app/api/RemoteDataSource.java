/*
 * Declares the user, collection, settings and film-media calls the remote side must serve, from
 * profiles and collections to comments, images, trailers and uploads. Each method returns Object
 * and takes a d_2, which is the last parameter everywhere except markSeen, where a boolean follows
 * it. Two methods, uploadAvatar and uploadPhoto, also take an InputStream.
 */
package app.api;

import java.io.InputStream;
import java.util.List;

import pn.d_2;

public interface RemoteDataSource {
    Object getUserCollections(String id, d_2 completion);

    Object getUserProfile(String id, d_2 completion);

    Object getAccount(String sort, d_2 completion);

    Object createCollection(String id, String name, String description, String sort, String visibility,
                            d_2 continuation);

    /**
     * editCollection repeats createCollection's five leading Strings and adds sortOrder and
     * filterByIds, all as plain Strings, so nothing at compile time stops them from being swapped.
     */
    Object editCollection(String id, String name, String description, String sort, String visibility,
                          String sortOrder, String filterByIds, d_2 continuation);

    Object setVisibility(boolean visibility, int includeHidden, String authorization,
                         d_2 continuation);

    Object changePassword(String oldPassword, String newPassword, String confirmPassword,
                          d_2 continuation);

    Object getFavorites(int id, d_2 continuation);

    Object getRelated(int movieId, d_2 continuation);

    /**
     * Nothing in the signature says whether the implementation closes file, so caller and
     * implementation must agree on who does. userId is a boxed Boolean and may be null.
     */
    Object uploadAvatar(Boolean userId, String genres, String skipSeen,
                        String excludeGenreIds, String countries, String lang, boolean auth,
                        InputStream file, d_2 continuation);

    Object searchUsers(String query, String sort, d_2 continuation);

    Object getWatchlist(int userId, d_2 continuation);

    /**
     * Unlike every other method here, markSeen takes the d_2 before its final boolean.
     */
    Object markSeen(int filmId, d_2 continuation, boolean markAsSeen);

    Object getFilmDetails(int id, d_2 continuation);

    Object addToCollection(String filmId, int collectionId, String add,
                           int sort, d_2 continuation);

    Object getLocales(boolean includeColors, d_2 continuation);

    /**
     * excludeGenreIds is a raw List, so its element type is unchecked at compile time.
     */
    Object updateFilters(String sortOrder, String filter, boolean skipSeen, boolean filterByHd,
                         List excludeGenreIds, d_2 continuation);

    Object reportComment(int id, String type, String message,
                         d_2 continuation);

    Object getPersonFilms(Integer id, String lang,
                          d_2 continuation);

    Object getComments(String id, String userId, boolean sort,
                       boolean orderDescending, d_2 continuation);

    /**
     * The three Boolean parameters are boxed, so each may be null, and unboxing a null one throws
     * NullPointerException.
     */
    Object updateSettings(String email, Boolean mobile, String uid, Boolean excludeGenreIds,
                          Boolean skipSeen, d_2 continuation);

    Object getCountries(int notificationsOnly, d_2 continuation);

    Object getFilmImages(int id, String includeAll, d_2 continuation);

    Object getFavoriteImages(int filmId, d_2 continuation);

    Object deleteComment(int commentId, d_2 continuation);

    Object logout(d_2 continuation);

    Object getQuotes(int filmId, String lang,
                     d_2 completion);

    Object getFilmReviews(int filmId, String sort,
                          Integer page,
                          boolean ascending,
                          d_2 completion);

    Object getTrailers(String filmId, String type,
                       d_2 completion);

    Object getSimilarFilmsPage(String filmId, int page,
                               int count,
                               d_2 completion);

    Object checkUsername(String name,
                         boolean url,
                         d_2 continuation);

    Object getFilmsPage(int count,
                        List initial,
                        String cache,
                        int seen,
                        int favorite,
                        d_2 continuation);

    /**
     * As with uploadAvatar, ownership of fis is not fixed by the signature.
     */
    Object uploadPhoto(String adapter, String name, String pattern, String sdMetricsFacet, InputStream fis, d_2 completion);
}
