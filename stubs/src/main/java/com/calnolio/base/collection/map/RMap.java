// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.map;

import com.calnolio.base.collection.iterate.ObjectIterable;

/**
 * Read access to the entries of a map.
 */
public interface RMap<K, V> extends ObjectIterable<RMap.Entry<K, V>> {

    /**
     * One key and its value.
     */
    record Entry<K, V>(K key, V value) {

        public static <K, V> Entry<K, V> of(final K key, final V value) {
            return new Entry<>(key, value);
        }
    }
}
