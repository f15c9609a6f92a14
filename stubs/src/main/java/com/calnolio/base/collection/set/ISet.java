// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.iterate.ObjectIterable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An immutable set: a repeated element is kept once, in the order first given.
 */
public final class ISet<T> implements RSet<T> {

    private final Set<T> elements = new LinkedHashSet<>();

    private ISet() {
    }

    public static <T> ISet<T> ofAll(final ObjectIterable<? extends T> elements) {
        final ISet<T> result = new ISet<>();
        elements.forEach(result.elements::add);
        return result;
    }

    @Override
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
