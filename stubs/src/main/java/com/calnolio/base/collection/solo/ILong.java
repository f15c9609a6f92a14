// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * An immutable holder of a long value.
 */
public final class ILong implements RLong {

    private final long value;

    private ILong(final long value) {
        this.value = value;
    }

    public static ILong of(final long value) {
        return new ILong(value);
    }

    @Override
    public long get() {
        return value;
    }
}
