/*
 * Supplier that returns the union of the key maps' source keys and the filter state's source keys.
 */
package app.movies;

import status.FilterStatusMapper;

public final class SourceKeys implements functions.Function0 {
    public final FilterState.KeyMaps maps;
    public final FilterState s;

    public SourceKeys(FilterState.KeyMaps maps, FilterState s) {
        this.maps = maps;
        this.s = s;
    }

    @Override
    public final Object invoke() {
        return FilterStatusMapper.union(maps.sources.keySet(), (Iterable) s.sourceKeys());
    }
}
