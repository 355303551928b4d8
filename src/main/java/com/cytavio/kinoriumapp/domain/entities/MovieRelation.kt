/*
 * Describes how a related movie is linked to the current one, and builds the section title for a
 * group of related movies.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MovieRelation : Parcelable {
    NOTHING,

    PREQUEL, SEQUEL,

    CHRONOLOGY,

    SPIN_OFF,

    REMAKE,

    VERSION;

    /**
     * NOTHING gives an empty title, and every other relation returns a label; relations is the
     * group being titled.
     */
    fun title(context: Context, relations: List<MovieListItem>): String {
        return when(this) {
            NOTHING -> ""

            // PREQUEL and SEQUEL give the same title, since both share one section that names
            // whichever kinds are present.
            PREQUEL, SEQUEL -> {
                val prequelSection = context.getString(R.string.title_prequels)
                    .takeIf { relations.any { it.relation2 == PREQUEL } }
                val sequelSection = context.getString(R.string.title_sequels)
                    .takeIf { relations.any { it.relation2 == SEQUEL } }

                // With both present this yields "prequels / sequels"; with neither, an empty
                // string.
                listOfNotNull(prequelSection, sequelSection).joinToString(" / ")
            }

            // The count is the group size, so three chronology items give "label: 3".
            CHRONOLOGY -> context.getString(R.string.title_chronology) + ": ${relations.size}"
            SPIN_OFF -> context.getString(R.string.spin_off) + ": ${relations.size}"
            REMAKE -> context.getString(R.string.remake) + ": ${relations.size}"
            VERSION -> context.getString(R.string.version) + ": ${relations.size}"
        }
    }
}
