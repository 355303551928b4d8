/*
 * Turns key/value pairs into a flat array of (key, single-string list) pairs, for example for
 * form-style parameters. Pairs with a null value are dropped. Booleans become "1" or "0". A list
 * value is split into indexed keys. Anything else becomes String.valueOf(value). Output order
 * follows input order, and list items keep their list order.
 */
package api;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class LayoutUtils {
    public static final Pair<String, List<String>>[] flattenPairs(Pair<String, ?>[] pairsArray) {
        ArrayList<Pair<String, ?>> filteredPairs = new ArrayList<Pair<String, ?>>();

        // First pass keeps only pairs whose value is non-null. Null list elements are not filtered
        // and later become the string "null".
        for (Pair<String, ?> element : pairsArray) {
            if (element.getSecond() != null) {
                filteredPairs.add(element);
            }
        }

        Iterator<Pair<String, ?>> iterator = filteredPairs.iterator();
        // Starts from an empty list, and each pair's output is appended with CollectionsKt.plus,
        // which builds a new list every time. An input with no non-null values yields an empty
        // array.
        Collection<Pair<String, List<String>>> returnList = (Collection) EmptyList.INSTANCE;
        while (true) {
            if (iterator.hasNext()) {
                Pair<String, ?> currentPair = iterator.next();
                Object value = currentPair.getSecond();
                List<Pair<String, List<String>>> nextList;

                if (value instanceof Boolean) {
                    // Example: ("adult", true) becomes ("adult", ["1"]).
                    String booleanStr = ((Boolean) value) ? "1" : "0";
                    List<String> booleanStrList = CollectionsKt.listOf(booleanStr);
                    Pair<String, List<String>> stringListPair = new Pair<String, List<String>>(
                            currentPair.getFirst(),
                            booleanStrList
                    );
                    nextList = CollectionsKt.listOf(stringListPair);
                } else if (value instanceof List) {
                    // Example: ("tags", ["a", "b"]) becomes ("tags[0]", ["a"]) and ("tags[1]",
                    // ["b"]). An empty list adds no pairs at all, so the key disappears from the
                    // output.
                    Collection<?> listElements = (List<?>) value;
                    ArrayList<Pair<String, List<String>>> namedListElements = new ArrayList<Pair<String, List<String>>>(
                            CollectionsKt.collectionSizeOrDefault(listElements, 10)
                    );

                    int index = 0;
                    for (Object item : listElements) {
                        // index can only go negative if the int counter wraps past
                        // Integer.MAX_VALUE. That case throws instead of emitting negative
                        // indices.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }

                        Pair<String, List<String>> namedListElement = new Pair<String, List<String>>(
                                currentPair.getFirst() + "[" + index + "]",
                                CollectionsKt.listOf(String.valueOf(item))
                        );
                        namedListElements.add(namedListElement);

                        index++;
                    }

                    nextList = namedListElements;
                } else {
                    List<String> valueStrList = CollectionsKt.listOf(String.valueOf(value));
                    Pair<String, List<String>> stringListValue = new Pair<String, List<String>>(
                            currentPair.getFirst(),
                            valueStrList
                    );
                    nextList = CollectionsKt.listOf(stringListValue);
                }

                returnList = CollectionsKt.plus(
                        returnList,
                        nextList
                );
            } else {
                return returnList.toArray(new Pair[0]);
            }
        }
    }
}
