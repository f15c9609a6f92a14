// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.map;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collector;

/**
 * A writable map: a later entry replaces an earlier one of the same key.
 */
public final class WMap<K, V> implements RMap<K, V> {

    private final Map<K, V> entries = new LinkedHashMap<>();

    private WMap() {
    }

    public static <K, V> Collector<RMap.Entry<K, V>, ?, WMap<K, V>> collector() {
        return Collector.of(WMap::new, (map, entry) -> map.entries.put(entry.key(), entry.value()),
            (left, right) -> {
                left.entries.putAll(right.entries);
                return left;
            });
    }

    @Override
    public Iterator<RMap.Entry<K, V>> iterator() {
        return entries.entrySet().stream().map(entry -> Entry.of(entry.getKey(), entry.getValue())).iterator();
    }
}
