// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * A writable holder of a value.
 */
public final class WObject<T> implements RObject<T> {

    private final T value;

    private WObject(final T value) {
        this.value = value;
    }

    public static <T> WObject<T> of(final T value) {
        return new WObject<>(value);
    }

    @Override
    public T get() {
        return value;
    }
}
