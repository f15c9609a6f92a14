// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * A writable holder of a value that may be absent.
 */
public final class WOptional<T> implements ROptional<T> {

    private final T value;

    private WOptional(final T value) {
        this.value = value;
    }

    /**
     * @return an empty optional.
     */
    public static <T> WOptional<T> of() {
        return new WOptional<>(null);
    }

    public static <T> WOptional<T> of(final T value) {
        return new WOptional<>(value);
    }

    @Override
    public T getOrNull() {
        return value;
    }
}
