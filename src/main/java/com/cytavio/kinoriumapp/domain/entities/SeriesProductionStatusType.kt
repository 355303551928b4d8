/*
 * Lists the series production status options, each carrying a request key resource and a
 * description resource that are resolved through a Context.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R
import app.display.Describable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SeriesProductionStatusType(
    @StringRes private val requestKeyRes: Int,
    @StringRes override val descriptionRes: Int
) : Describable {

    ALL(
        R.string.series_production_status_type_all_request_key,
        R.string.production_series_all
    ),

    COMPLETED(
        R.string.series_production_status_type_completed_request_key,
        R.string.production_series_ended
    ),

    PAUSED(
        R.string.series_production_status_type_paused_request_key,
        R.string.production_series_to_be_determined
    ),

    NEW_SERIES(
        R.string.series_production_status_type_new_series_request_key,
        R.string.production_series_new_series
    );

    /**
     * Resolves the text through the given context, so it follows that context's locale.
     */
    override fun description(context: Context): String = context.getString(descriptionRes)

    /**
     * A zero request key resource yields null instead of calling getString.
     */
    fun requestKey(context: Context) =
        if (requestKeyRes == 0) null else context.getString(requestKeyRes)

}
