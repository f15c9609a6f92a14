// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.set.RSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Moves between the base collections and the JDK's. The JDK forms are read-only and hold what the
 * base collection holds, in its order.
 */
public final class JdkCollectionBridge {

    private JdkCollectionBridge() {
    }

    public static <T> List<T> asJdkList(final RList<T> list) {
        final List<T> result = new ArrayList<>();
        list.forEach(result::add);
        return Collections.unmodifiableList(result);
    }

    public static <T> Set<T> asJdkSet(final RSet<T> set) {
        final Set<T> result = new LinkedHashSet<>();
        set.forEach(result::add);
        return Collections.unmodifiableSet(result);
    }

    public static <K, V> Map<K, V> asJdkMap(final RMap<K, V> map) {
        final Map<K, V> result = new LinkedHashMap<>();
        map.forEach(entry -> result.put(entry.key(), entry.value()));
        return Collections.unmodifiableMap(result);
    }

    public static <T> ObjectIterable<T> asYdkObjectIterable(final Iterable<T> iterable) {
        return iterable::iterator;
    }
}
