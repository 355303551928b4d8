/*
 * Iterator over layout containers that also carries the IteratorMarker type.
 */
package app.compose2;

import java.util.Iterator;

public final class TokenIterator implements Iterator<layout.Container>, markers.IteratorMarker {
}
