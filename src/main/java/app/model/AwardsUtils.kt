/*
 * Counts award wins and nominations and turns a list of awards into one summary item for display.
 * countWinners adds up the nominations marked isWin across all awards, and buildAwardsSummary uses
 * it for the title choice and the win total. buildAwardsSummary then maps each award to an
 * AwardItem with a coloured caption. An award whose image yields no size or no uri is left out of
 * the item list, but its nominations still count in the totals.
 */
package app.model

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.extension.resolveThemeAttr
import app.movie.ui.AwardItem
import app.movie.ui.AwardListItem
import com.cytavio.kinoriumapp.R

/**
 * Each award's nominations are folded, adding one per isWin entry. For example, awards with [win,
 * loss] and [win] give 2, and an empty list gives 0.
 */
internal fun List<Award>.countWinners() =
    this.fold(0) { acc, award -> acc + award.nominations.foldIndexed(0) { i, acci, _ ->
        acci + (if (award.nominations[i].isWin) 1 else 0)
    } }

internal fun buildAwardsSummary(context: Context, list: List<Award>): AwardListItem {
    // The title is "awards" when at least one nomination was won and "nominations" otherwise.
    val titleRes = if (list.countWinners() > 0) {
        R.string.awards
    } else {
        R.string.nominations
    }
    val winsCount = list.countWinners()
    // When every nomination is a win, the nomination count is not shown separately
    val nominationsCount = list.fold(0) { acc, award -> acc + award.nominations.size }.let {
        // The count includes wins. For example, 5 nominations with 3 wins stays 5, while 3
        // nominations all won becomes 0.
        if (it == winsCount) { 0 } else { it }
    }
    val items = list.mapNotNull { award ->
        val image = award.image
        val nominations = award.nominations
        // Both the size and the uri are requested for a height of 65. A null from either makes the
        // award drop out of mapNotNull.
        val imageSize = image?.sizeForHeight(context, 65)
        val imageUri = image?.imageUriForHeight(context, 65)?.let {
            Uri.parse(it)
        }
        return@mapNotNull if (imageSize == null || imageUri == null) {
            null
        } else {
            val winsCountInAward = nominations.foldIndexed(0) { i, acc, _ -> acc + (if (nominations[i].isWin) 1 else 0) }
            val nominationsCountInAward = nominations.size.let {
                // The same per-award rule applies as for the totals: when every nomination in this
                // award is a win, the nomination count becomes 0.
                if (it == winsCountInAward) { 0 } else { it }
            }
            // With 2 wins out of 5 nominations the caption reads "2 • 5", coloured win, nomination
            // and theme text colour in turn. With 3 of 3 it reads just "3", and with 0 of 4 it
            // reads "4" with no separator.
            val text = SpannableStringBuilder().apply {
                if (winsCountInAward > 0) {
                    append(
                        winsCountInAward.toString(),
                        ForegroundColorSpan(context.getColor(R.color.awardWin)),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (nominationsCountInAward > 0) {
                    if (winsCountInAward > 0) {
                        append(
                            " \u2022 ",
                            ForegroundColorSpan(context.getColor(R.color.awardNomination)),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    append(
                        nominationsCountInAward.toString(),
                        ForegroundColorSpan(context.getColor(resolveThemeAttr(R.attr.colorCustomText1, context))),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The ratio is width divided by height as a float. The tint is the win colour whenever
            // this award has any win.
            AwardItem(
                uri = imageUri,
                ratio = imageSize.width.toFloat() / imageSize.height,
                tintColorRes = if (winsCountInAward > 0) {
                    R.color.awardWin
                } else {
                    R.color.awardNomination
                },
                caption = text,
                winCount = winsCountInAward,
                nominationCount = nominationsCountInAward
            )
        }
    }
    // The items are copied into a new ArrayList for the list field.
    return AwardListItem(
        titleRes = titleRes,
        totalWins = winsCount,
        totalNominations = nominationsCount,
        list = ArrayList(items)
    )
}
