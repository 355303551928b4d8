/*
 * Supplier that returns the union of the key maps' target keys and the filter state's target keys.
 */
package app.movies;

import status.FilterStatusMapper;

public final class TargetKeys implements functions.Function0 {
    public final FilterState.KeyMaps maps;
    public final FilterState s;

    public TargetKeys(FilterState.KeyMaps maps, FilterState s) {
        this.maps = maps;
        this.s = s;
    }

    @Override
    public final Object invoke() {
        return FilterStatusMapper.union(maps.targets.keySet(), (Iterable) s.targetKeys());
    }
}
