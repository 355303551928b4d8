/*
 * Pairs a Filter with its offered presentation modes, the chosen mode and a reversed-sort flag, as
 * a Parcelable that Android bundles can carry.
 */
package com.cytavio.kinoriumapp.domain.entities.filter

import android.os.Parcelable
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.filter.Filter
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtendedFilter(
    val filter: Filter,
    val availablePresentationModes: List<PresentationMode>,
    val presentationMode: PresentationMode,
    val isReversedSort: Boolean
) : Parcelable
