/*
 * Lists the rating sources and maps each one to a response key, a description text and whether its
 * value is a percentage. Both the keys and the descriptions are string resources. responseKey
 * resolves its string through the App instance looked up in ServiceLocator.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import app.di.ServiceLocator
import app.extension.locale
import kotlinx.parcelize.Parcelize
import settings.LanguageRegistry

@Parcelize
enum class RatingType : Parcelable {
    CYTAVIO, KINOPOISK_AWAIT, IMDB, CRITICS, CYTAVIO_CRITICS, FRIENDS;

    @get:StringRes
    private val responseKeyRes
        get() = when (this) {
            CYTAVIO -> (R.string.rating_type_cytavio)
            KINOPOISK_AWAIT -> (R.string.rating_type_await)
            IMDB -> (R.string.rating_type_imdb)
            CRITICS -> (R.string.rating_type_tomatoes)
            CYTAVIO_CRITICS -> (R.string.rating_type_cytavio_critics)
            FRIENDS -> (R.string.rating_type_friends)
        }

    @get:StringRes
    val descriptionRes
        get() = when (this) {
            CYTAVIO -> (R.string.type_rating_cytavio)
            // The await rating's description depends on the saved locale: any country other than
            // LanguageRegistry.UKRAINE gets type_rating_kp, and Ukraine gets type_rating_await.
            KINOPOISK_AWAIT -> {
                if (ServiceLocator.get(Preferences::class.java).locale().value.country != LanguageRegistry.UKRAINE) {
                    R.string.type_rating_kp
                } else {
                    R.string.type_rating_await
                }
            }
            IMDB -> (R.string.type_rating_imdb)
            CRITICS, CYTAVIO_CRITICS -> (R.string.type_rating_critics)
            FRIENDS -> (R.string.type_rating_friends)
        }

    val responseKey: String
        get() = ServiceLocator.get(App::class.java).getString(responseKeyRes)

    /**
     * Only KINOPOISK_AWAIT and CRITICS are percent scales; Rating uses this to format them without
     * decimals and to append a percent sign.
     */
    val isPercent
        get() = when (this) {
            CYTAVIO -> false
            KINOPOISK_AWAIT -> true
            IMDB -> false
            CRITICS -> true
            CYTAVIO_CRITICS -> false
            FRIENDS -> false
        }

    companion object

}
