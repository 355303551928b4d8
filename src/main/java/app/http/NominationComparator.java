/*
 * Compares two j0_2 items by their field c through dp.b_2.b, with the arguments swapped so that
 * second's c goes first.
 */
package app.http;

import java.util.Comparator;

import app.http.j0_2;

public final class NominationComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return dp.b_2.b(((j0_2) second).c, ((j0_2) first).c);
    }
}
