// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.list;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An immutable list, in the order its elements were given.
 */
public final class IList<T> implements RList<T> {

    private final List<T> elements = new ArrayList<>();

    private IList() {
    }

    public static <T> IList<T> ofAll(final ObjectIterable<? extends T> elements) {
        final IList<T> result = new IList<>();
        elements.forEach(result.elements::add);
        return result;
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
