// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * An immutable holder of a value.
 */
public final class IObject<T> implements RObject<T> {

    private final T value;

    private IObject(final T value) {
        this.value = value;
    }

    public static <T> IObject<T> of(final T value) {
        return new IObject<>(value);
    }

    @Override
    public T get() {
        return value;
    }
}
