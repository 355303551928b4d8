/*
 * Ktor outgoing body that carries no bytes and reports a content length of zero, exposed as one
 * shared instance.
 */
package content;

import io.ktor.http.content.OutgoingContent;

/**
 * An empty content.
 */
public final class EmptyContent extends OutgoingContent.NoContent {

    /**
     * An instance of [EmptyContent].
     */
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public Long getContentLength() {
        return 0L;
    }

    @Override
    public String toString() {
        return "EmptyContent";
    }

    /**
     * Every EmptyContent counts as equal to every other, since none of them has state.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyContent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals treating all instances as equal.
        return 1450860306;
    }
}
