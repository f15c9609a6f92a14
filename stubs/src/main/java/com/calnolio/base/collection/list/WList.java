// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.list;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A writable list, in the order its elements were given.
 */
public final class WList<T> implements RList<T> {

    private final List<T> elements = new ArrayList<>();

    private WList() {
    }

    public static <T> WList<T> ofAll(final ObjectIterable<? extends T> elements) {
        final WList<T> result = new WList<>();
        elements.forEach(result.elements::add);
        return result;
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
