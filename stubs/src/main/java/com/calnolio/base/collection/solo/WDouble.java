// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * A writable holder of a double value.
 */
public final class WDouble implements RDouble {

    private final double value;

    private WDouble(final double value) {
        this.value = value;
    }

    public static WDouble of(final double value) {
        return new WDouble(value);
    }

    @Override
    public double get() {
        return value;
    }
}
