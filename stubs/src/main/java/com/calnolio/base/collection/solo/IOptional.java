// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * An immutable holder of a value that may be absent.
 */
public final class IOptional<T> implements ROptional<T> {

    private final T value;

    private IOptional(final T value) {
        this.value = value;
    }

    /**
     * @return an empty optional.
     */
    public static <T> IOptional<T> of() {
        return new IOptional<>(null);
    }

    public static <T> IOptional<T> of(final T value) {
        return new IOptional<>(value);
    }

    @Override
    public T getOrNull() {
        return value;
    }
}
