// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * A writable holder of a long value.
 */
public final class WLong implements RLong {

    private final long value;

    private WLong(final long value) {
        this.value = value;
    }

    public static WLong of(final long value) {
        return new WLong(value);
    }

    @Override
    public long get() {
        return value;
    }
}
