// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * An immutable holder of a double value.
 */
public final class IDouble implements RDouble {

    private final double value;

    private IDouble(final double value) {
        this.value = value;
    }

    public static IDouble of(final double value) {
        return new IDouble(value);
    }

    @Override
    public double get() {
        return value;
    }
}
