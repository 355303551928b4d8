/*
 * Indents every line of a paragraph by the same width in pixels.
 */
package app.ui3;

import android.text.style.LeadingMarginSpan;

public final class IndentSpan extends LeadingMarginSpan.Standard {
    public IndentSpan(final int every) {
        super(every);
    }
}
