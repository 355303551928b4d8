/*
 * Renders a movie's release and business details as one Compose column: a block per premiere
 * (date, country flag, audience or box office, distributor with 3D/IMAX marks), then production
 * companies, a parental-guide summary that can open into a list with severities, and finally the
 * budget. The caller owns three MutableState flags. collapsedState is only read here: it keeps
 * local premieres only and hides audience, box, distributor and budget. expandedState and
 * showMoreState are flipped by taps on the "more" labels, which recomposes the section. Each
 * clickable text keeps its latest TextLayoutResult in remembered state and hands it to linkArea.
 */
package app.movie.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import common.linkArea
import common.ratingText
import app.model.ProductionCompany
import model.levelColor
import app.theme.secondaryTextColor
import app.theme.textColor
import java.util.Date

class MovieInfoContent(
    val movieInfo: MoviePremierBoxItem,
    val collapsedState: MutableState<Boolean>,
    val movieId: String,
    val originalTitle: String,
    val context: Context,
    val expandedState: MutableState<Boolean>,
    val onCompanyClick: (ProductionCompany) -> Unit,
    val showMoreState: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke()
    {
        // Any padding change here also moves the country flag, whose -20dp offset reaches into
        // this 20dp horizontal padding.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // Inside this block, premiers, production, parentalGuideList and budget resolve
            // against movieInfo.
            with(movieInfo)
            {
                // When collapsed, only premieres with isLocal set pass the filter; when not
                // collapsed, every premiere is shown.
                premiers
                    .filter { !collapsedState.value || it.isLocal }
                    .forEach { premier ->
                        Row {
                            // Both columns in the row take weight 1f, so they split the width in
                            // half; when the right column is skipped, this one fills the row.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = premier.title,
                                    color = MaterialTheme.colorScheme.secondaryTextColor(),
                                    fontSize = 12.sp,
                                    letterSpacing = 0.sp,
                                )
                                // A Box stacks its children at the same origin, so the flag below
                                // overlaps the date's start before its offset moves it left.
                                Box(modifier = Modifier.padding(top = 2.dp)) {
                                    val date = premier.rawDate
                                    // A premiere date becomes clickable only when rawDate is later
                                    // than the current moment and the date text is not blank;
                                    // past, missing or blank dates fall through to plain text.
                                    if (date != null && date > Date() && !premier.date.isBlank()) {
                                        // Holds the layout of this date's text once it is
                                        // measured; it starts as null and is filled by
                                        // onTextLayout on the first layout pass.
                                        val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                                        ClickableText(
                                            text = buildAnnotatedString {
                                                append(premier.date)
                                                // The style spans the whole string, from 0 to its
                                                // length, so the date is drawn in the main text
                                                // colour at 15sp.
                                                addStyle(
                                                    SpanStyle(
                                                        color = MaterialTheme.colorScheme.textColor(),
                                                        fontSize = 15.sp,
                                                    ),
                                                    0,
                                                    premier.date.length,
                                                )
                                            },
                                            modifier = Modifier.linkArea(layoutResult.value),
                                            onTextLayout = { layoutResult.value = it },
                                            onClick = PremierClickAction(movieId, originalTitle, context, premier),
                                        )
                                    } else {
                                        // With a blank date, the box value takes the date's place
                                        // here, and the right column then leaves its box line
                                        // empty so the value is not shown twice. box may be null,
                                        // which falls back to an empty string.
                                        val text = if (premier.date.isBlank()) premier.box else premier.date
                                        Text(
                                            text = text ?: "",
                                            fontSize = 15.sp,
                                            letterSpacing = 0.sp,
                                        )
                                    }

                                    val iconRes = premier.countryFlagRes
                                    if (iconRes != null) {
                                        // Drawn into the horizontal padding, left of the date
                                        Image(
                                            painter = painterResource(iconRes),
                                            contentDescription = null,
                                            modifier = Modifier.offset(x = (-20).dp),
                                        )
                                    }
                                }
                            }

                            // The right column appears only when not collapsed and when at least
                            // one of audience or box exists; a missing audience is drawn as a
                            // single space so the box line keeps its place under the caption line.
                            if (!collapsedState.value && (premier.audience != null || premier.box != null)) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = premier.audience ?: " ",
                                        color = MaterialTheme.colorScheme.secondaryTextColor(),
                                        fontSize = 12.sp,
                                        letterSpacing = 0.sp,
                                    )
                                    Text(
                                        text = if (premier.date.isBlank()) "" else premier.box ?: "",
                                        modifier = Modifier.padding(top = 2.dp),
                                        fontSize = 15.sp,
                                        letterSpacing = 0.sp,
                                    )
                                }
                            }
                        }

                        // distributor is a pair whose first value is drawn as the caption and
                        // whose second as the distributor name.
                        val info = premier.distributor
                        if (!collapsedState.value && info != null) {
                            Column {
                                Text(
                                    text = info.first,
                                    color = MaterialTheme.colorScheme.secondaryTextColor(),
                                    fontSize = 12.sp,
                                    letterSpacing = 0.sp,
                                )
                                Row(modifier = Modifier.padding(top = 2.dp)) {
                                    Text(
                                        text = info.second,
                                        fontSize = 15.sp,
                                        letterSpacing = 0.sp,
                                    )
                                    // The 3D and IMAX marks follow the distributor name on the
                                    // same row, tinted with the secondary text colour.
                                    if (premier.is3D) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_premier_3d),
                                            contentDescription = null,
                                            modifier = Modifier.padding(start = 10.dp, top = 4.dp),
                                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondaryTextColor()),
                                        )
                                    }
                                    if (premier.isIMAX) {
                                        // IMAX sits 5dp after the 3D mark when both are shown, or
                                        // 10dp after the name when it is alone.
                                        Image(
                                            painter = painterResource(R.drawable.ic_premier_imax),
                                            contentDescription = null,
                                            modifier = Modifier.padding(
                                                start = if (premier.is3D) 5.dp else 10.dp,
                                                top = 4.dp,
                                            ),
                                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondaryTextColor()),
                                        )
                                    }
                                }
                            }
                        }
                    }

                if (production.isNotEmpty()) {
                    Column {
                        // The plural heading is chosen when there are two or more companies, e.g.
                        // 3 companies pick movie_companies and 1 picks movie_company.
                        Text(
                            text = context.getString(
                                if (production.size > 1)
                                    R.string.movie_companies
                                else
                                    R.string.movie_company
                            ),
                            color = MaterialTheme.colorScheme.secondaryTextColor(),
                            fontSize = 12.sp,
                            letterSpacing = 0.sp,
                        )

                        // The first company is always listed. The others are listed only while
                        // expandedState is false; while it is true, only the first shows and the
                        // count label below stands for the rest.
                        production.forEachIndexed { index, company ->
                            if (index < 1 || expandedState.value.not()) {
                                // Each listed company remembers its own layout result, kept
                                // separate from the other rows.
                                val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                                ClickableText(
                                    text = buildAnnotatedString {
                                        append(company.name)
                                        addStyle(
                                            SpanStyle(
                                                color = MaterialTheme.colorScheme.textColor(),
                                                fontSize = 15.sp,
                                            ),
                                            0,
                                            company.name.length,
                                        )
                                    },
                                    modifier = Modifier
                                        .padding(top = 2.dp)
                                        .linkArea(layoutResult.value),
                                    onTextLayout = { layoutResult.value = it },
                                    onClick = { onCompanyClick(company) },
                                )
                            }
                        }

                        // With 4 companies and expandedState true, this shows the more_label_count
                        // string formatted with 3; tapping it flips expandedState, which lists all
                        // four.
                        if (expandedState.value && production.size > 1) {
                            val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                            val moreLabel = context.getString(R.string.more_label_count, production.size - 1)
                            ClickableText(
                                text = buildAnnotatedString {
                                    append(moreLabel)
                                    addStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colorScheme.secondaryTextColor(),
                                            fontSize = 15.sp,
                                        ),
                                        0,
                                        moreLabel.length,
                                    )
                                },
                                modifier = Modifier
                                    .padding(top = 2.dp)
                                    .linkArea(layoutResult.value),
                                onTextLayout = { layoutResult.value = it },
                                onClick = { expandedState.value = !expandedState.value },
                            )
                        }
                    }
                }

                // The whole advisory block, heading included, is skipped when the guide list is
                // empty.
                if (parentalGuideList.isNotEmpty()) {
                    Column {
                        Text(
                            text = context.getString(R.string.label_parental_advisory),
                            color = MaterialTheme.colorScheme.secondaryTextColor(),
                            fontSize = 12.sp,
                            letterSpacing = 0.sp,
                        )

                        val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
                        // Titles are joined with ", " and followed by two tabs to space the toggle
                        // label, e.g. two entries A and B give "A, B\t\t".
                        val summary = parentalGuideList.joinToString(", ") { it.getTitle() } + "\t\t"
                        // showMoreState true shows more_label and hides the list; false shows
                        // more_hide_label along with the list.
                        val moreLabel = context.getString(
                            if (showMoreState.value) R.string.more_label else R.string.more_hide_label
                        )
                        val textStyle = LocalTextStyle.current.copy(
                            color = MaterialTheme.colorScheme.textColor(),
                            fontSize = 15.sp,
                        )
                        val guideStyle = SpanStyle(color = textStyle.color, fontSize = textStyle.fontSize)
                        val textMeasurer = rememberTextMeasurer()
                        // Hanging indent: wrapped lines of an entry start after the bullet
                        val bulletWidth = remember(textStyle, textMeasurer) {
                            textMeasurer.measure("\u2022\t\t", textStyle).size.width
                        }
                        // Only restLine is set, so an entry's first line starts at the bullet
                        // while its wrapped lines start under the text after the bullet.
                        val paragraphStyle = ParagraphStyle(
                            textIndent = TextIndent(restLine = with(LocalDensity.current) { bulletWidth.toSp() })
                        )

                        // The string is laid out as summary, then toggle label, then, when open, a
                        // newline and one bullet line per guide entry.
                        val text = buildAnnotatedString {
                            withStyle(guideStyle) {
                                append(summary)
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.secondaryTextColor(),
                                    fontSize = 15.sp,
                                )
                            ) {
                                append(moreLabel)
                            }
                            // The newline puts the list on its own paragraph, so the hanging
                            // indent applies to the list and not to the summary line.
                            if (!showMoreState.value) {
                                withStyle(guideStyle) {
                                    append("\n")
                                    withStyle(paragraphStyle) {
                                        parentalGuideList.forEachIndexed { index, guide ->
                                            append("\u2022\t\t" + guide.getTitle() + "\t\t")
                                            // The nested style changes only the colour, taken from
                                            // the entry's severity; the size still comes from
                                            // guideStyle.
                                            withStyle(guideStyle.copy(color = levelColor(guide.getSeverity()))) {
                                                append(ratingText(context, guide.getSeverity()))
                                            }
                                            // A newline goes between entries only, so the last
                                            // entry ends without a trailing empty line.
                                            append(if (index < parentalGuideList.size - 1) "\n" else "")
                                        }
                                    }
                                }
                            }
                        }

                        // A tap flips showMoreState, opening or closing the list.
                        ClickableText(
                            text = text,
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .linkArea(layoutResult.value, summary.length..(summary.length + moreLabel.length)),
                            onTextLayout = { layoutResult.value = it },
                            onClick = { showMoreState.value = !showMoreState.value },
                        )
                    }
                }

                // The budget pair is shown only when not collapsed, with its first value as the
                // caption and its second as the amount.
                if (collapsedState.value.not() && budget != null) {
                    Column {
                        Text(
                            text = budget.first,
                            color = MaterialTheme.colorScheme.secondaryTextColor(),
                            fontSize = 12.sp,
                            letterSpacing = 0.sp,
                        )
                        Text(
                            text = budget.second,
                            modifier = Modifier.padding(top = 2.dp),
                            fontSize = 15.sp,
                            letterSpacing = 0.sp,
                        )
                    }
                }
            }
        }
    }

}
