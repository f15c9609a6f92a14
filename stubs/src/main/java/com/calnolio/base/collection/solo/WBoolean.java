// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * A writable holder of a boolean value.
 */
public final class WBoolean implements RBoolean {

    private final boolean value;

    private WBoolean(final boolean value) {
        this.value = value;
    }

    public static WBoolean of(final boolean value) {
        return new WBoolean(value);
    }

    @Override
    public boolean isTrue() {
        return value;
    }
}
