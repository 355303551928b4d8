/*
 * Composable row card for a person, built as a clickable box. It can hold a sequence number in the
 * top-right corner, a rounded poster, and the name, original name and amplua text. In credits mode
 * it also shows a second poster for the first amplua. Both posters share one
 * RoundedImagePostprocessor sized from the poster width, and it also supplies their placeholder
 * and failure bitmaps. The showCredits flag switches both the format and the color of the amplua
 * text.
 */
package app.person.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.getPosterWidth
import app.extension.hairlineBorder
import app.extension.imageModel
import app.model.Person
import app.theme.hintTextColor
import app.theme.secondaryTextColor
import app.ui3.RoundedImagePostprocessor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.cytavio.kinoriumapp.R
import kotlin.math.roundToInt

@Composable
fun PersonCard(
    person: Person,
    showCredits: Boolean = false,
    onClick: () -> Unit,
) {
    val sex = person.sex
    val sequence = person.listSequence
    val amplua = person.amplua
    val context: Context = LocalContext.current

    val width = context.getPosterWidth()
    // Height is width divided by 0.7 and rounded, so a 140 px width gives 200 px and the poster
    // keeps a 0.7 width-to-height ratio.
    val height = width.toDouble().div(0.7).roundToInt()
    // One processor serves both images, so both get the same pixel size and the same 0.275
    // argument. Its width and height also fix the composable size set below.
    val processor = RoundedImagePostprocessor(
        width, height, 0.275F
    )

    Box(
        modifier =
            Modifier.clickable(onClick = onClick)
                .background(MaterialTheme.colorScheme.background)
                .hairlineBorder(bottom = true)
    ) {
        // The sequence badge shows only for positive values, so zero or a negative sequence hides
        // it.
        if (sequence > 0) {
            Box(
                modifier = Modifier.padding(10.dp).height(16.dp).align(Alignment.TopEnd),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Text(
                    "${sequence}",
                    color = MaterialTheme.colorScheme.hintTextColor,
                    fontSize = 10.sp,
                )
            }
        }
        Row(modifier = Modifier.padding(10.dp, 17.dp)) {
            // The picture URI is requested at the same poster width used to size the processor. A
            // missing picture passes null into imageModel through the safe call.
            val builder = ImageRequest.Builder(context)
                .data(imageModel(person.picture?.imageUriString(context.getPosterWidth())))
                .transformations(processor)
                .crossfade(false)

            // The placeholder bitmap comes from the processor alone, while the failure bitmap uses
            // the resource that matches the person's sex. The required width and height convert
            // the processor's pixels to dp, so the image keeps that size whatever the parent's
            // constraints.
            AsyncImage(
                builder.build(),
                contentDescription = person.name,
                placeholder = BitmapPainter(processor.placeholderImage(context).bitmap.asImageBitmap()),
                error = BitmapPainter(
                    processor.failureImage(sex.placeholderImageRes, context).bitmap.asImageBitmap()
                ),
                modifier = Modifier
                    .requiredWidth(with(LocalDensity.current) { processor.width.toDp() })
                    .requiredHeight(with(LocalDensity.current) { processor.height.toDp() }),
            )

            Spacer(modifier = Modifier.width(15.dp))

            // Weight 1 gives the text column the space left after the poster, the spacers and, in
            // credits mode, the second poster.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    person.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The original name line is skipped when blank, which includes strings of only
                // whitespace.
                if (person.originalName.isNotBlank()) {
                    Text(
                        person.originalName,
                        modifier = Modifier.wrapContentWidth(),
                        color = MaterialTheme.colorScheme.secondaryTextColor(),
                        fontSize = 12.sp,
                        letterSpacing = 0.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                val ampluaText: String

                // Credits mode uses only the first amplua: its name, then its credited name in
                // parentheses after the localized in_credits prefix. Blank parts are dropped
                // before joining with a space. For example, "Director" with credited name "Alias"
                // gives "Director (<in_credits> Alias)", and an empty amplua list gives an empty
                // string.
                if (showCredits) {
                    val ampluaFirst = amplua.firstOrNull()
                    val ampluaList = buildList {
                        add(ampluaFirst?.name ?: "")
                        ampluaFirst?.nameInCredits?.let {
                            if (it.isNotBlank())
                                add("(${context.getString(R.string.in_credits)} $it)")
                        }
                    }
                    ampluaText = ampluaList.filter { it.isNotBlank() }.joinToString(" ")
                } else {
                    // Otherwise at most three ampluas are shown, each formatted by formatTitle and
                    // joined with the default ", " separator of joinToString.
                    val maxLamps = 3
                    ampluaText = amplua.take(maxLamps).joinToString { it.formatTitle(context) }
                }
                // Credits mode colors the text with the blue status color resource, and any other
                // mode uses the secondary text color.
                Text(
                    ampluaText,
                    color = if (showCredits) colorResource(R.color.blueStatusColor)
                    else MaterialTheme.colorScheme.secondaryTextColor(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }

            // The second poster appears only in credits mode when the first amplua has a picture.
            // Its spacer mirrors the one after the person poster.
            if (showCredits && amplua.firstOrNull()?.picture != null) {
                Spacer(modifier = Modifier.width(15.dp))

                // This request reuses the same processor and requested width as the person poster,
                // along with the same placeholder and sex-based failure images.
                val creditsBuilder = ImageRequest.Builder(context)
                    .data(imageModel(amplua.firstOrNull()?.picture?.imageUriString(context.getPosterWidth())))
                    .transformations(processor)
                    .crossfade(false)

                AsyncImage(
                    creditsBuilder.build(),
                    contentDescription = person.name,
                    placeholder = BitmapPainter(processor.placeholderImage(context).bitmap.asImageBitmap()),
                    error = BitmapPainter(
                        processor.failureImage(sex.placeholderImageRes, context).bitmap.asImageBitmap()
                    ),
                    modifier = Modifier
                        .requiredWidth(with(LocalDensity.current) { processor.width.toDp() })
                        .requiredHeight(with(LocalDensity.current) { processor.height.toDp() }),
                )
            }
        }
    }
}
