// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A writable set: a repeated element is kept once, in the order first given.
 */
public final class WSet<T> implements RSet<T> {

    private final Set<T> elements = new LinkedHashSet<>();

    private WSet() {
    }

    public static <T> WSet<T> ofAll(final ObjectIterable<? extends T> elements) {
        final WSet<T> result = new WSet<>();
        elements.forEach(result.elements::add);
        return result;
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
