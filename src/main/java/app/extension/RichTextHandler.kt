/*
 * Builds styled Android text from a SAX parse of markup: as a parser reports elements and
 * character runs, the handler appends text to the shared SpannableStringBuilder and marks each run
 * with spans for every known tag still open. startElement pushes the tag and its attributes onto
 * tagStack and may insert separators or a quote icon. characters appends the run and styles it
 * from the whole stack. endElement pops the tag, checks that it matches, and appends trailing
 * breaks or a quote author, so start and end events must arrive properly nested and in document
 * order.
 */
package app.extension

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.DrawableMarginSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import app.ui3.EntityUrlSpan
import app.ui3.FontSpan
import app.ui3.IndentSpan
import com.cytavio.kinoriumapp.R
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator

/**
 * tagSpans supplies, per tag, a span list used instead of the built-in defaults; tags missing from
 * it fall back to the styles chosen in characters.
 */
internal class RichTextHandler(
    val builder: SpannableStringBuilder,
    val context: Context,
    private val tagSpans: Map<TagType, List<Any?>>,
) : ContentHandler {
    /**
     * Open known tags, innermost last, each with its attributes keyed by qualified name; unknown
     * tags are never pushed, so they leave nothing to pop.
     */
    private val tagStack = arrayListOf<Pair<TagType, Map<String, String>>>()

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        if (ch == null) {
            return
        }

        // Copies just the reported window of ch; SAX may split one text node across several calls,
        // and each call is appended and styled on its own.
        var text = String(ch.sliceArray(start until start + length))

        val current = tagStack.lastOrNull()?.first

        when (current) {
            TagType.QUOTE -> {
                // Quote text starts a fresh paragraph: two newlines are prepended unless the
                // builder already ends with one, and an empty builder also gets them because
                // lastChar is then null.
                val lastChar = builder.getOrNull(builder.length - 1)
                if (lastChar == null || lastChar != '\n') {
                    text = "\n\n$text"
                }
            }
            TagType.HIGHLIGHT -> {
                // The added newlines fall inside the span range below, so the highlight covers
                // whole lines.
                text = "\n$text\n"
            }
            else -> Unit
        }

        // The span range starts here and runs for text.length, so newlines added above are styled
        // with the content; for example, builder length 10 and text "\n\nhi" give the range 10
        // until 14.
        val attachIndex = builder.length

        builder.append(text)

        val stack = tagStack.map { (tag) -> tag }
        // The top-level item bullet is skipped when both an item and a nested list are open
        val is2LevelsUl = stack.toSet().intersect(listOf(TagType.ITEM, TagType.SUBITEM)).size == 2

        // Walks from the outermost tag inward, so nested tags stack their spans: bold text inside
        // a quote carries both the quote's italic font span and the bold one.
        for ((tag, attrs) in tagStack) {
            // The default lists build new span objects on each call, so every text run keeps spans
            // of its own.
            val spans = tagSpans[tag] ?: when (tag) {
                // The true flag makes AbsoluteSizeSpan read 16 as dp rather than pixels.
                TagType.STRONG -> listOf(FontSpan(R.font.pt_serif_dl, R.font.pt_serif), ForegroundColorSpan(context.getColor(resolveThemeAttr(R.attr.colorOnSurface, context))), AbsoluteSizeSpan(16, true))
                TagType.STRIKE -> listOf(StrikethroughSpan())
                TagType.BREAK -> listOf<Any>()
                TagType.CODE -> listOf(FontSpan(R.font.pt_serif_italic_dl, R.font.pt_serif_italic), IndentSpan(dpToPx(10, context)))
                TagType.LINK -> {
                    // The target URI is assembled from the element's type and id attributes.
                    val url = Uri.parse("cytavio://${attrs["type"]}/${attrs["id"]}")
                    listOf(EntityUrlSpan(url, text), ForegroundColorSpan(getColorInt(R.color.blueStatusColor, context)))
                }
                TagType.BOLD -> listOf(FontSpan(R.font.pt_serif_bold_dl, R.font.pt_serif_bold))
                TagType.ITALIC -> listOf(FontSpan(R.font.pt_serif_italic_dl, R.font.pt_serif_italic))
                TagType.QUOTE -> listOf(FontSpan(R.font.pt_serif_italic_dl, R.font.pt_serif_italic))
                TagType.SUBITEM, TagType.ITEM -> {
                    // The BulletSpan constructor that takes a radius exists only from API 28 (P),
                    // so older devices get the default bullet radius; ITEM indents 15dp and
                    // SUBITEM 30dp.
                    val bullet = if (tag == TagType.ITEM && is2LevelsUl) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) BulletSpan(dpToPx(if (tag == TagType.ITEM) 15 else 30, context), context.getColor(resolveThemeAttr(R.attr.colorCustomText4, context)), dpToPx(3, context)) else BulletSpan(dpToPx(if (tag == TagType.ITEM) 15 else 30, context), context.getColor(resolveThemeAttr(R.attr.colorCustomText4, context)))
                    // listOfNotNull turns a suppressed bullet into an empty list, so no span is
                    // set.
                    listOfNotNull(bullet)
                }
                TagType.HIGHLIGHT -> listOf(HighlightLineSpan(this), FontSpan(R.font.pt_serif_italic_dl, R.font.pt_serif_italic))
            }

            for (span in spans) {
                // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later at either edge from taking on
                // this run's styles.
                builder.setSpan(span, attachIndex, attachIndex + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun endDocument() {
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        // Closing tags unknown to TagType are ignored, matching startElement, which never pushed
        // them.
        val tagType = qName?.let { TagType.fromTag(it) } ?: return
        // The top entry is removed before the type check, so a known closing tag needs an open
        // entry on the stack.
        val popped = tagStack.removeAt(tagStack.size - 1)
        val tag = popped.first
        val attrs = popped.second

        if (tagType != tag) {
            // error throws IllegalStateException, which aborts the parse on mis-nested markup.
            error("Invalid tag in `spanStack`: $tag instead of $tagType")
        }

        when (tag) {
            // The paragraph break is appended after the break element's content.
            TagType.BREAK -> builder.append("\n\n")
            TagType.ITEM, TagType.BOLD, TagType.CODE, TagType.HIGHLIGHT, TagType.ITALIC, TagType.SUBITEM, TagType.STRIKE, TagType.STRONG, TagType.LINK -> Unit
            TagType.QUOTE -> run {
                // The author is added only when the quote has a non-blank author attribute; it is
                // appended directly after the quote text and styled at 14dp in colorCustomText1.
                val author = attrs["author"] ?: return@run
                val attachIndex = builder.length

                if (author.isBlank()) {
                    return@run
                }

                builder.append(
                    author,
                )

                for (span in listOf(
                    FontSpan(R.font.pt_serif_italic_dl, R.font.pt_serif_italic),
                    ForegroundColorSpan(context.getColor(resolveThemeAttr(R.attr.colorCustomText1, context))),
                    AbsoluteSizeSpan(14, true),
                )) {
                    builder.setSpan(span, attachIndex, attachIndex + author.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    override fun endPrefixMapping(prefix: String?) {
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {
    }

    override fun processingInstruction(target: String?, data: String?) {
    }

    override fun setDocumentLocator(locator: Locator?) {
    }

    override fun skippedEntity(name: String?) {
    }

    override fun startDocument() {
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        val tagType = qName?.let { TagType.fromTag(it) } ?: return

        // Attributes are flattened into a map keyed by qualified name, and a null Attributes
        // yields an empty map.
        val attrs = attributes?.let { source ->
            (0 until source.length).associate { index -> source.getQName(index) to source.getValue(index) }
        } ?: emptyMap()

        tagStack.add(tagType to attrs)

        val builder = builder

        when (tagType) {
            TagType.BREAK -> Unit
            TagType.BOLD -> Unit
            // Code starts on a new line unless the builder is blank or already ends in a newline;
            // because of isNotBlank, content that is only whitespace, such as a quote's leading
            // space, does not trigger it.
            TagType.CODE -> if (builder.isNotBlank() && builder[builder.length - 1] != '\n') builder.append("\n")
            TagType.HIGHLIGHT -> Unit
            TagType.ITALIC -> Unit
            // Same line-start rule for list items, so each bullet begins its own line.
            TagType.ITEM, TagType.SUBITEM -> if (builder.isNotBlank() && builder[builder.length - 1] != '\n') builder.append("\n")
            TagType.LINK -> Unit
            TagType.QUOTE -> {
                // The quote icon is drawn through a DrawableMarginSpan on a single space placed
                // before the quote text; the !! makes a null drawable throw.
                val drawable = getTintedDrawable(context, R.drawable.ic_quote, R.color.gray2)
                builder.append(
                    " ",
                    DrawableMarginSpan(drawable!!),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            TagType.STRIKE -> Unit
            TagType.STRONG -> Unit
        }
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {
    }
}
