// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * Read access to a value that may be absent.
 */
public interface ROptional<T> {

    /**
     * @return the value, or null when empty.
     */
    T getOrNull();
}
