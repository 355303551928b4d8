/*
 * Supplier that computes the union of a filter state's included keys, its resolver's values and
 * its excluded keys.
 */
package app.movies;

import java.util.Set;

import keys.ItemKey;
import status.FilterStatusMapper;

public final class ExcludedItems implements functions.Function0 {
    public final FilterState s;

    public ExcludedItems(FilterState s) {
        this.s = s;
    }

    @Override
    public final Object invoke() {
        FilterState s0 = s;
        Set<ItemKey> own = s0.excludedKeys();
        // With no excluded set, the result is null rather than a union of the rest.
        if (own == null) {
            return null;
        }
        Set result = FilterStatusMapper.union(s0.includedKeys(), (Iterable) s0.resolver.values());
        return FilterStatusMapper.union(result, (Iterable) own);
    }
}
