// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.solo;

/**
 * Read access to a single boolean value.
 */
public interface RBoolean {

    boolean isTrue();
}
