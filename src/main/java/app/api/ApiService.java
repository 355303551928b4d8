/*
 * Declares the film-related remote calls, named for discovery, details, reviews, lists, people,
 * comments, votes, news, search, and profile or watchlist updates. Every method returns Object and
 * takes a d_2. All but getSeasons and getPhotos take it as the last parameter, and those two put a
 * boolean after it, so argument order must be checked per method. Implementations and callers
 * share no state through this interface.
 */
package app.api;

import java.util.List;
import java.util.Set;

import pn.d_2;

public interface ApiService {
    /**
     * genreIds is a raw List, so the compiler checks no element type; callers and implementations
     * must agree on it.
     */
    Object discoverFilms(String country, int limit, int offset, String order, int page, boolean englishOnly,
                         List genreIds, boolean seenOnly, d_2 continuation);

    Object getMovieDetails(int id, String auth,
                           d_2 continuation);

    Object getCollection(Integer listId,
                         d_2 continuation);

    /**
     * Every parameter before sort is an Integer rather than an int, so null can be passed for
     * friendsId and auth.
     */
    Object getReviews(Integer friendsId,
                      Integer auth,
                      int sort,
                      int page,
                      d_2 continuation);

    Object getFilmList(int id,
                       String sort,
                       int order,
                       boolean filterSeenByMe,
                       List filterByIds,
                       String country,
                       boolean englishOnly,
                       boolean filterHd,
                       int page,
                       d_2 continuation);

    Object getActors(int id, d_2 continuation);

    /**
     * saveRating mixes int, boxed Integer and a raw Set. The Integer parameters accept null, and
     * the Set's element type is unchecked at compile time.
     */
    Object saveRating(int bound, String title,
                      boolean unseen, String minOwnerId,
                      Integer isRelated, Integer lang,
                      Integer movie, Set sort,
                      d_2 continuation);

    Object getRelated(int filmId, d_2 continuation);

    /**
     * Here the d_2 comes second and withComments follows it, unlike most methods in this
     * interface.
     */
    Object getSeasons(int seriesId, d_2 continuation,
                      boolean withComments);

    Object getAwards(int id, d_2 continuation);

    Object getPerson(int personType,
                     String sortBy,
                     d_2 continuation);

    Object getPhotos(int filmId, d_2 continuation,
                     boolean isLarge);

    Object postComment(int id, String commentText,
                       String parentId,
                       d_2 continuation);

    Object getVotes(int id, int amount,
                    Boolean isVideo,
                    int page,
                    String sortOrder,
                    d_2 continuation);

    Object getRecommendations(int userId, List excludeGenres,
                              Integer seen,
                              d_2 continuation);

    Object getNews(boolean page, int genreId,
                   String country,
                   int year,
                   d_2 continuation);

    Object getGenres(d_2 continuation);

    Object searchMovies(String query, d_2 continuation);

    Object updateProfile(int requestBody, String headers, boolean country,
                         boolean cityId, d_2 continuation);

    Object updateWatchlist(int watchlist,
                           boolean readyToWatch,
                           List exgenres,
                           String country,
                           d_2 continuation);

    Object getUserByName(String user, d_2 continuation);

    /**
     * searchPeople takes eleven arguments with several booleans in a row, so a swapped pair still
     * compiles; arguments must follow the declared order exactly.
     */
    Object searchPeople(String query,
                        boolean dontHideSeen,
                        boolean searchOnlyFavorites,
                        int page,
                        List country,
                        String genres,
                        boolean person,
                        boolean originalLanguage,
                        int imageSize,
                        int sort,
                        d_2 continuation);
}
