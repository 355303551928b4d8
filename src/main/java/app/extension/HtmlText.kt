/*
 * Turns markup and plain strings into Compose AnnotatedString values, and adds small parsing
 * helpers for numbers and URIs. toAnnotatedString rewrites the markup with regex rules and parses
 * it through RichTextHandler into an Android Spannable. It then maps each platform span onto
 * Compose styles or string annotations. Links become annotations keyed by the entity's requestKey,
 * so click handlers can find them by range.
 */
package app.extension

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.DrawableMarginSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Xml
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import androidx.core.text.util.LinkifyCompat
import app.di.ServiceLocator
import app.display.Logger2
import app.ui3.EntityUrlSpan
import app.ui3.FontSpan
import app.ui3.IndentSpan
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import kotlin.math.roundToInt

/**
 * Only customSpans keys that TagType.fromTag recognises reach the handler, and other keys are
 * dropped silently.
 */
fun String.toAnnotatedString(context: Context, customSpans: Map<String, List<Any>>): AnnotatedString {
    var content = this
    val cleanupRules = lazy(HtmlCleanupRules())
    val replacements = cleanupRules
    @Suppress("UNCHECKED_CAST")
    for (it in replacements.value as List<Pair<Regex, String>>) {
        content = it.first.replace(content, it.second)
    }
    // Wrapping the markup in body gives the XML parser a single root, so text with several
    // top-level tags still parses.
    val handlerContent = """<body>$content</body>"""
    val rp = AnnotatedString.Builder()
    val spans = SpannableStringBuilder()
    try {
        val tagSpans = customSpans.toList().mapNotNull { (name, tagSpanList) ->
            TagType.fromTag(name)?.let { it to tagSpanList }
        }.toMap()
        Xml.parse(handlerContent, RichTextHandler(spans, context, tagSpans))
    } catch (e: Throwable) {
        ServiceLocator.get(Logger2::class.java).exception(e)
        spans.clear()
        spans.clearSpans()
        spans.append(handlerContent)
        spans.setSpan(ForegroundColorSpan(context.getColor(resolveThemeAttr(R.attr.colorCustomText1, context))), 0, handlerContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    val spanArray = spans.getSpans(0, spans.length, Any::class.java)
    val bulletRanges = emptyList<Triple<Int, Int, Any>>().toMutableList()
    val indentRanges = emptyList<Pair<Int, Int>>().toMutableList()

    // The plain text is appended before any style is added, so every span offset from the
    // Spannable is a valid index into the builder.
    rp.append(spans.toString())
    spanArray.forEach { span ->
        when (span) {
            is StrikethroughSpan -> rp.addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), spans.getSpanStart(span), spans.getSpanEnd(span))
            is ForegroundColorSpan -> rp.addStyle(SpanStyle(color = Color(span.foregroundColor)), spans.getSpanStart(span), spans.getSpanEnd(span))
            is FontSpan -> span.typeface?.let { rp.addStyle(SpanStyle(fontFamily = FontFamily(it)), spans.getSpanStart(span), spans.getSpanEnd(span)) }
            is AbsoluteSizeSpan -> rp.addStyle(SpanStyle(fontSize = span.size.sp), spans.getSpanStart(span), spans.getSpanEnd(span))
            is URLSpan -> {
                val entity = EntityType.fromUri(Uri.parse(span.url), (span as? EntityUrlSpan)?.entityId)
                rp.addStringAnnotation(entity.requestKey, entity.idWithTitle, spans.getSpanStart(span), spans.getSpanEnd(span))
            }
            is IndentSpan -> indentRanges.add(spans.getSpanStart(span) to spans.getSpanEnd(span))
            is BulletSpan -> bulletRanges.add(Triple(spans.getSpanStart(span), spans.getSpanEnd(span), span))
            is DrawableMarginSpan -> rp.addStringAnnotation("DrawableMarginSpan", "ignored", spans.getSpanStart(span), spans.getSpanEnd(span))
            is LineBackgroundSpan -> rp.addStringAnnotation("LineBackgroundSpan", "ignored", spans.getSpanStart(span), spans.getSpanEnd(span))
            else -> ServiceLocator.get(Logger2::class.java).exception(IllegalStateException("Unknown span: $span"))
        }
    }

    // Пункты списка, идущие вплотную друг к другу, объединяем в один диапазон
    var mergedBullets = emptyList<Triple<Int, Int, Any>>()
    // Only an item that starts exactly where the previous list entry ends is joined to it. For
    // example, (0,10),(10,25),(30,40) becomes (0,25),(30,40). The merged range keeps the first
    // item's BulletSpan, so its margins apply to the whole run.
    for (bullet in bulletRanges) {
        val last = mergedBullets.lastOrNull()
        if (last != null && last.second == bullet.first) {
            val remaining = mergedBullets.take(mergedBullets.size - 1)
            val previous = mergedBullets.last()
            mergedBullets = remaining + Triple(previous.first, bullet.second, previous.third)
            continue
        }
        mergedBullets = mergedBullets + bullet
    }
    for (bullet in mergedBullets) {
        val span = bullet.third as BulletSpan
        // Margins are divided by dpToPx(1, context) before being used as sp, so a first-line
        // margin of 48 with a divisor of 2 gives a first-line indent of 24.sp.
        val indent = TextIndent(
            (span.getLeadingMargin(true) / dpToPx(1, context)).sp,
            (span.getLeadingMargin(false) / dpToPx(1, context)).sp
        )
        rp.addStyle(ParagraphStyle(textIndent = indent), bullet.first, bullet.second)
        // With that same example the quotient is 24, which is more than 20, so the range is tagged
        // "subitem". A margin whose quotient is 20 or less gets an empty level.
        val level = if (span.getLeadingMargin(true) / dpToPx(1, context) > 20) "subitem" else ""
        rp.addStringAnnotation("BulletSpan", level, bullet.first, bullet.second)
    }

    var mergedIndents = emptyList<Pair<Int, Int>>()
    for (indent in indentRanges) {
        val last = mergedIndents.lastOrNull()
        if (last != null && last.second == indent.first) {
            val remaining = mergedIndents.take(mergedIndents.size - 1)
            val previous = mergedIndents.last()
            mergedIndents = remaining + Pair(previous.first, indent.second)
            continue
        }
        mergedIndents = mergedIndents + indent
    }
    for (indent in mergedIndents) {
        // Each merged indent range gets a fixed 15.sp indent on every line, whatever the
        // IndentSpan itself holds.
        rp.addStyle(ParagraphStyle(textIndent = TextIndent(15.sp, 15.sp)), indent.first, indent.second)
    }
    return rp.toAnnotatedString()
}

/**
 * Only the first character is changed, using the locale from the user preferences. An empty string
 * or one that starts with an uppercase letter is returned unchanged.
 */
fun String.capitalizeFirst(c: Context): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(getUserPreferences(c).locale) else it.toString() }

/**
 * Input that cannot be parsed gives an empty string rather than null.
 */
fun String.toIntString(): String {
    return parseRoundedInt()?.toString() ?: ""
}

fun String.parseRoundedInt(): Int? {
    // NaN is filtered out first because roundToInt throws on it. Halves round up, so "2.5" gives
    // 3. Values beyond the Int range clamp, so "1e20" gives Int.MAX_VALUE.
    return toFloatOrNull()?.takeIf { !it.isNaN() }?.roundToInt()
}

fun String.linkifyToAnnotatedString(context: Context): AnnotatedString {
    val rp = AnnotatedString.Builder()
    val spannable = SpannableStringBuilder(this)
    // Only web URLs are detected. Emails and phone numbers stay plain text.
    LinkifyCompat.addLinks(spannable, Linkify.WEB_URLS)

    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)

    rp.append(this)
    // The whole text gets the theme's on-surface colour first, and link ranges are then also
    // underlined.
    rp.addStyle(SpanStyle(color = Color(context.getColor(resolveThemeAttr(R.attr.colorOnSurface, context)))), 0, length)

    spans.forEach {
        rp.addStyle(SpanStyle(color = Color(context.getColor(resolveThemeAttr(R.attr.colorOnSurface, context))), textDecoration = TextDecoration.Underline), spannable.getSpanStart(it), spannable.getSpanEnd(it))
        // Each detected link is annotated as a URL entity with id 0, carrying only the matched
        // URL.
        val entity: EntityType = EntityType.UrlEntity(0, it.url)
        rp.addStringAnnotation(entity.requestKey, entity.idWithTitle, spannable.getSpanStart(it), spannable.getSpanEnd(it))
    }
    return rp.toAnnotatedString()
}

fun parseUri(str: String?): Uri {
    // A null input gives Uri.EMPTY instead of null, so callers always receive a Uri.
    return str?.let { Uri.parse(it) } ?: Uri.EMPTY
}

fun String.toUriTemplate(): UriTemplate {
    return UriTemplate(this)
}
