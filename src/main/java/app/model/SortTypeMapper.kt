/*
 * Maps each SortType to two string resources: a short label and a longer title. fromLocalizedName
 * maps a label string back to its SortType. Both when expressions have no else branch, so every
 * SortType constant has to appear in each of them. The titles are not unique, and the label for
 * runtime is shared, so only the label mapping is used for lookup.
 */
package app.model

import android.content.Context
import androidx.annotation.StringRes
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.R

@StringRes
fun SortType.getLabelRes():Int=when(this){
    SortType.DEFAULT->R.string.sort_type_default
    SortType.PREMIER_DATE->R.string.sort_type_premier_date
    SortType.FRIENDS_RATING->R.string.sort_type_friends_rating
    SortType.CYTAVIO_RATING->R.string.sort_type_cytavio_rating
    SortType.CYTAVIO_SERIES_RATING->R.string.sort_type_cytavio_series_rating
    SortType.IMDB_RATING->R.string.sort_type_imdb_rating
    SortType.CRITICS_RATING->R.string.sort_type_critics_rating
    SortType.RU_NAME->R.string.sort_type_ru_name
    SortType.EN_NAME->R.string.sort_type_en_name
    SortType.POPULARITY->R.string.sort_type_popularity
    SortType.DIGITAL_DATE->R.string.sort_type_digital_date
    SortType.COUNT->R.string.sort_type_count
    SortType.YEAR->R.string.sort_type_year
    SortType.SERIES_YEAR->R.string.sort_type_series_year
    SortType.NATURAL_ORDER->R.string.sort_type_natural_order
    SortType.AWAIT_RATING->R.string.sort_type_await_rating
    SortType.RATING->R.string.sort_type_rating
    SortType.MY_RATING->R.string.sort_type_my_rating
    SortType.USER_RATING->R.string.sort_type_user_rating
    SortType.DATE->R.string.sort_type_date
    SortType.RECENT->R.string.sort_type_recent
    SortType.COMPLETED->R.string.sort_type_completed
    SortType.EPISODE_DATE->R.string.sort_type_episode_date
    SortType.SORT_DATE->R.string.sort_type_sort_date
    SortType.ADD_DATE->R.string.sort_type_add_date
    // RUNTIME and SERIES_EPISODE_RUNTIME share one label. A lookup by that label returns whichever
    // of the two comes first in SortType.values().
    SortType.RUNTIME,SortType.SERIES_EPISODE_RUNTIME->R.string.sort_type_runtime
    SortType.RANDOM->R.string.sort_type_random
    SortType.RELEVANCE->R.string.sort_type_relevance
    SortType.LIKE->R.string.sort_type_like
    SortType.SIMILARITY->R.string.sort_type_similarity
    SortType.BUDGET->R.string.sort_type_budget
    SortType.BOX->R.string.sort_type_box
    SortType.UNCOMPLETED->R.string.sort_type_uncompleted
    SortType.SERIES_RUNTIME->R.string.sort_type_series_runtime
    SortType.SERIES_NEW_SEASONS->R.string.sort_type_series_new_seasons
    SortType.SERIES_STATUS->R.string.sort_type_series_status
}
@StringRes
fun SortType.getTitleRes():Int=when(this){
    SortType.DEFAULT->R.string.type_sort_default
    SortType.PREMIER_DATE->R.string.type_sort_premier_date
    SortType.FRIENDS_RATING->R.string.type_sort_friends_rating
    SortType.CYTAVIO_RATING->R.string.type_sort_cytavio_rating
    SortType.CYTAVIO_SERIES_RATING->R.string.type_sort_series_cytavio_rating
    SortType.IMDB_RATING->R.string.type_sort_imdb_rating
    SortType.CRITICS_RATING->R.string.type_sort_critics_rating
    SortType.RU_NAME->R.string.type_sort_title
    SortType.EN_NAME->R.string.type_sort_original_title
    SortType.POPULARITY->R.string.type_sort_points
    SortType.DIGITAL_DATE->R.string.type_sort_digital_date
    SortType.COUNT->R.string.type_sort_count
    SortType.YEAR->R.string.type_sort_year
    SortType.SERIES_YEAR->R.string.type_sort_series_year
    SortType.NATURAL_ORDER->R.string.type_sort_natural_order
    SortType.AWAIT_RATING->R.string.type_sort_await
    SortType.RATING->R.string.type_sort_default
    SortType.MY_RATING->R.string.type_sort_my_rating
    SortType.USER_RATING->R.string.type_sort_user_rating
    SortType.DATE->R.string.type_sort_date
    SortType.RECENT->R.string.type_sort_recent
    SortType.COMPLETED->R.string.type_sort_completed
    SortType.EPISODE_DATE->R.string.type_sort_episode_date
    SortType.SORT_DATE->R.string.type_sort_premier_date
    SortType.ADD_DATE->R.string.type_sort_add_date
    SortType.RUNTIME->R.string.type_sort_runtime
    SortType.SERIES_EPISODE_RUNTIME->R.string.type_sort_runtime_episode
    SortType.RANDOM->R.string.type_sort_random
    SortType.RELEVANCE->R.string.type_sort_relevance
    SortType.LIKE->R.string.type_sort_like
    SortType.SIMILARITY->R.string.type_sort_rating_matching
    SortType.BUDGET->R.string.type_sort_budget
    SortType.BOX->R.string.type_sort_box
    SortType.UNCOMPLETED->R.string.type_sort_uncompleted
    SortType.SERIES_RUNTIME->R.string.type_sort_runtime_released
    SortType.SERIES_NEW_SEASONS->R.string.type_sort_new_season
    SortType.SERIES_STATUS->R.string.type_sort_series_status
}
/**
 * Resolves every label through context, so the match depends on that context's current resource
 * locale. Labels are checked in SortType.values() order and the first match wins.
 */
fun SortType.Companion.fromLocalizedName(responseKey:String, context: Context):SortType?{
    for(item in SortType.values()){
        // The label is compared against responseKey with every "-" removed. Any
        // match is rejected while responseKey is blank. The comparison is exact and
        // case-sensitive.
        if(context.getString(item.getLabelRes())==responseKey.replace("-","") && !responseKey.isBlank()){
            return item
        }
    }
    // Returns null when no label equals the key.
    return null
}
