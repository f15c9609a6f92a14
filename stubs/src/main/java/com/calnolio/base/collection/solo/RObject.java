// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * Read access to a single value.
 */
public interface RObject<T> {

    T get();
}
