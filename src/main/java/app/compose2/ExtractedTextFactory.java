/*
 * Converts an editing value into an Android ExtractedText that reports the whole text and the
 * current selection.
 */
package app.compose2;

import android.view.inputmethod.ExtractedText;

public final class ExtractedTextFactory {

    public static final ExtractedText toExtractedText(editing.EditingValue value) {
        ExtractedText et = new ExtractedText();
        et.text = value.annotatedString.text;
        et.startOffset = 0;
        // The end offset covers the full text, but the start offset set below marks the result as
        // not partial.
        et.partialEndOffset = value.annotatedString.text.length();
        et.partialStartOffset = -1; // -1: not a partial change
        et.selectionStart = styled.TextRange.start(value.selection);
        et.selectionEnd = styled.TextRange.end(value.selection);
        // 1 is ExtractedText.FLAG_SINGLE_LINE and is set only when the text has no newline.
        et.flags = !text.StringUtils2.contains(value.annotatedString.text, '\n') ? 1 : 0;
        return et;
    }
}
