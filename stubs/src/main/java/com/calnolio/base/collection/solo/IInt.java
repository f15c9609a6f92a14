// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * An immutable holder of a int value.
 */
public final class IInt implements RInt {

    private final int value;

    private IInt(final int value) {
        this.value = value;
    }

    public static IInt of(final int value) {
        return new IInt(value);
    }

    @Override
    public int get() {
        return value;
    }
}
