// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * An immutable holder of a boolean value.
 */
public final class IBoolean implements RBoolean {

    private final boolean value;

    private IBoolean(final boolean value) {
        this.value = value;
    }

    public static IBoolean of(final boolean value) {
        return new IBoolean(value);
    }

    @Override
    public boolean isTrue() {
        return value;
    }
}
