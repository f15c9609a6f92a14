// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * A writable holder of a int value.
 */
public final class WInt implements RInt {

    private final int value;

    private WInt(final int value) {
        this.value = value;
    }

    public static WInt of(final int value) {
        return new WInt(value);
    }

    @Override
    public int get() {
        return value;
    }
}
