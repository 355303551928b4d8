/*
 * Loads a photo gallery for a movie or a person through ApiService and turns it into a flat list
 * of gallery items (rows of laid-out pictures, headers, separators and a season switcher) for the
 * paging base class. load picks the movie or person path by entity type. Each path fetches once
 * through its RepoResultUseCase mapper, groups the pictures, lays each group into rows with
 * PictureRowLayouter and returns everything as one PagedList. galleryPictures reads the paged
 * items again and turns every picture into a GalleryPicture tagged with the last header seen
 * before it.
 */
package app.photos

import android.os.Parcelable

import androidx.paging.flatMap

import app.api.ApiService
import app.core.RepoResultUseCase
import entitymapper.mapPicture
import entitymapper.mapToMovie
import app.model.MoviePictures
import app.model.PersonPhotosList
import app.model.PhotosList
import app.paging.PagedList
import app.viewmodel.PagingViewModel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.PersonPhotosListEntity
import com.cytavio.api.cytavio.entities.PhotosListEntity
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.GalleryPicture
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import com.cytavio.kinoriumapp.domain.entities.Picture

import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import photoslist.PhotoItem

/**
 * Paging view model over GalleryItem, whose gallery depends on entity and type.
 */
internal class PhotosListLoader(
    private val entity: EntityType,
    private val type: PhotoType,
    screenSpec: PhotosListLoader.ScreenSpec,
    apiService: ApiService
) : PagingViewModel<PhotosListLoader.GalleryItem>() {

    /**
     * Width and photo height passed to PictureRowLayouter to size the picture rows.
     */
    data class ScreenSpec(
        val width: Int,
        val photoHeight: Int,
    )

    private val pictureRowLayouter = PictureRowLayouter(
        screenSpec.width,
        screenSpec.photoHeight,
    )

    /**
     * Each picture gets the flag image whose id equals its meta language, or null when there is no
     * meta or no match. Counters become a set of PhotoType, dropping the pairs for which create
     * returns null.
     */
    private val photosListSource = RepoResultUseCase(apiService) { photoList: PhotosListEntity ->
        PhotosList(
            photoList.list.mapTo(ArrayList()) { pic ->
                val flagUri = photoList.flagImages.firstOrNull { it.id == pic.meta?.language }?.image
                pic.mapPicture(flagUri)
            },
            photoList.counters.map { (key, value) -> PhotoType.create(value, key) }.filterNotNull().toSet()
        )
    }

    /**
     * One MoviePictures per movie block; the movie may be null, and pictures get no flag uri.
     */
    private val personPhotosSource =
        RepoResultUseCase(apiService) { personPhotosList: PersonPhotosListEntity ->
            PersonPhotosList(personPhotosList.list.mapTo(ArrayList()) { photos ->
                MoviePictures(photos.movie?.mapToMovie(),
                    photos.list.mapTo(ArrayList()) { it.mapPicture(null) })
            })
        }

    /**
     * Built lazily, so the mapping flow is created once on first access. Separators and season
     * lists give no pictures.
     */
    val galleryPictures by lazy {
        this.pagingFlow.map { items ->
            var currentMovie: GalleryItem.MovieHeader? = null
            // Relies on items being visited in list order, so each row takes the header that came
            // before it.
            items.flatMap { galleryItem ->
                when (galleryItem) {
                    is GalleryItem.Separator, is GalleryItem.SeasonList -> emptyList()
                    is GalleryItem.MovieHeader -> {
                        currentMovie = galleryItem
                        emptyList()
                    }
                    is GalleryItem.PictureRow -> galleryItem.pictures.map {
                        // Rows before any header, or under a season header (movie is null), get
                        // null fields, so their specifics are empty.
                        val movie = currentMovie?.movie
                        SectionItem(
                            sectionTitle = movie?.title,
                            year = movie?.year,
                            movieId = movie?.id,
                            pictureRows = emptyList()
                        ).toGalleryPicture(it.picture)
                    }
                }
            }
        }
    }

    override val initialPage: Int = 5

    /**
     * MovieEntity goes to the movie gallery and every other entity type to the person gallery.
     */
    override suspend fun load(page: Int): ApiDataResult<PagedList<GalleryItem>> {
        return when (entity) {
            is EntityType.MovieEntity -> loadMoviesGallery(page)
            else -> loadPersonGallery(page)
        }
    }

    suspend fun loadMoviesGallery(page: Int): ApiDataResult<PagedList<GalleryItem>> {
        val serverResult = photosListSource.getResult { it.getMoviePhotos(entity.id, type.title) }
        if (serverResult.isSuccess && serverResult.data != null) {
            // With episode seasons 1,1,2,1 the fold below gives [1,2,1]. The repeated 1 makes
            // showSeasons false, because season 1 is split into two blocks. A photo with no
            // episode counts as season 0.
            val photoList = serverResult.data!!
            // сезоны в порядке появления, без повторов подряд
            val seasons = photoList.list.fold(emptyList<Int>()) { acc, photo ->
                if (acc.lastOrNull() != (photo.episode?.season ?: 0)) acc + (photo.episode?.season ?: 0) else acc
            }
            // заголовки сезонов, только если каждый сезон идет одним блоком
            val showSeasons = (type is PhotoType.ShotType || type is PhotoType.PosterType) &&
                seasons.size == seasons.toSet().size
            // Consecutive pictures share a section until the flag template changes or, with
            // seasons shown, the season changes. If every section holds one picture, for example
            // five pictures with alternating flags, they are merged into one section of five. Each
            // section is then laid out into PictureRow items, and the fold adds headers and
            // separators.
            val photoRows = photoList.list.fold(emptyList<List<Picture>>()) { acc, photo ->
                when {
                    acc.isEmpty() -> listOf(listOf(photo))
                    acc.last().isEmpty() || acc.last().last().flagImageUriTemplate != photo.flagImageUriTemplate -> acc + listOf(
                        listOf(photo)
                    )
                    showSeasons && acc.last().last().episode?.season != photo.episode?.season -> acc + listOf(
                        listOf(photo)
                    )
                    else -> acc.take(acc.size - 1) + listOf(acc.last() + photo)
                }
            }.let { photoRows1 ->
                if (photoRows1.all { it.size == 1 }) listOf(photoRows1.flatten()) else photoRows1
            }.map { pictureRowLayouter.layout(it).map { row -> GalleryItem.PictureRow(row) } }
                .fold(emptyList<GalleryItem>()) { acc, sectionRows ->
                    var season = (sectionRows.firstOrNull() as? GalleryItem.PictureRow)
                        ?.pictures?.firstOrNull()?.picture?.episode?.season
                    // With seasons shown, null becomes 0, as in the season fold above, so photos
                    // without an episode form season 0.
                    if (showSeasons) {
                        season = season ?: 0
                    }
                    // On the first section acc is empty, so this is null, or 0 with seasons shown.
                    // A leading season 0 therefore gets no header.
                    var previousSeason = (acc.lastOrNull() as? GalleryItem.PictureRow)
                        ?.pictures?.firstOrNull()?.picture?.episode?.season
                    if (showSeasons) {
                        previousSeason = previousSeason ?: 0
                    }
                    var items: List<GalleryItem> = sectionRows
                    // Season headers carry no movie, only the season number.
                    if (showSeasons && previousSeason != season) {
                        items = listOf<GalleryItem>(GalleryItem.MovieHeader(null, season)) + items
                    }
                    // Separates consecutive sections of the same season, or sections where both
                    // seasons are null, such as a flag change. Without showSeasons, sections with
                    // different seasons get neither a header nor a separator.
                    if (season == previousSeason && acc.isNotEmpty()) {
                        items = listOf<GalleryItem>(GalleryItem.Separator) + items
                    }
                    acc + items
                }
            // переключатель сезонов, если заголовков больше одного
            val showSeasonList = showSeasons &&
                photoRows.count { (it as? GalleryItem.MovieHeader)?.season != null } > 1
            // With showSeasons every header season is non-null, so this holds one entry per
            // header, in display order.
            val galleryItems = if (showSeasonList) {
                listOf<GalleryItem>(
                    GalleryItem.SeasonList(
                        photoRows.mapNotNullTo(ArrayList()) { (it as? GalleryItem.MovieHeader)?.season }
                    )
                ) + photoRows
            } else {
                photoRows
            }
            // The whole gallery comes back in one PagedList, with its size as the count.
            return ApiDataResult.success(PagedList(galleryItems, false, galleryItems.size))
        } else {
            return ApiDataResult.failure(serverResult.error)
        }
    }

    /**
     * Each movie block becomes an optional header followed by its laid-out rows. A block without a
     * movie title gets no header, so in galleryPictures its pictures take the previous block's
     * movie.
     */
    suspend fun loadPersonGallery(page: Int): ApiDataResult<PagedList<GalleryItem>> {
        val serverResult = personPhotosSource.getResult { it.getPersonPhotos(entity.id, type.title) }
        if (serverResult.isSuccess && serverResult.data != null) {
            val personPhotosList = serverResult.data!!
            val itemPhotos = personPhotosList.list
                .map {
                    SectionItem(
                        it.movie?.title,
                        it.movie?.year,
                        it.movie?.id,
                        pictureRowLayouter.layout(it.list),
                    )
                }
                .map { photos ->
                    listOfNotNull<GalleryItem>(photos.sectionTitle?.let {
                        // Starts from Movie.empty; a missing id or year becomes 0, and season
                        // stays null.
                        GalleryItem.MovieHeader(
                            Movie.empty.copy(
                                id = photos.movieId ?: 0,
                                title = it,
                                year = photos.year ?: 0,
                            ),
                            null
                        )
                    }) + photos.pictureRows.map { GalleryItem.PictureRow(it) }
                }
                .flatten()
            return ApiDataResult.success(
                PagedList(itemPhotos, false, itemPhotos.size)
            )
        } else {
            return ApiDataResult.failure(serverResult.error)
        }
    }

    /**
     * Holds a person section's movie data and rows; toGalleryPicture also uses it only to carry
     * title, year and id.
     */
    data class SectionItem(
        val sectionTitle: String?,
        val year: Int?,
        val movieId: Int?,
        val pictureRows: List<List<PhotoItem>>,
    )

    /**
     * Joins the quoted title (skipped if empty) and the year (skipped unless positive) with ", ".
     * Title "Title" and year 1999 give «Title», 1999; with year 0 only «Title» is left. A null
     * receiver gives an empty string.
     */
    fun SectionItem?.toGalleryPicture(picture: Picture): GalleryPicture {
        return GalleryPicture(
            specifics = listOfNotNull(
                this?.sectionTitle
                    ?.takeUnless { it.isEmpty() }
                    ?.let { "«$it»" },
                this?.year
                    ?.takeIf { it > 0 }
            ).joinToString(),
            picture = picture,
        )
    }

    /**
     * Parcelable item kinds in the gallery list: picture rows, separators, headers (a movie for
     * person galleries, a season for movie galleries) and the season switcher.
     */
    internal sealed class GalleryItem : Parcelable {
        @Parcelize
        class PictureRow(val pictures: List<PhotoItem>) : GalleryItem(), Parcelable

        @Parcelize
        object Separator : GalleryItem(), Parcelable

        @Parcelize
        class MovieHeader(val movie: Movie?, val season: Int?) : GalleryItem(), Parcelable

        @Parcelize
        class SeasonList(val seasons: ArrayList<Int>) : GalleryItem(), Parcelable
    }
}
