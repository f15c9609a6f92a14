// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.iterate;

/**
 * Elements that can be walked in order.
 */
@FunctionalInterface
public interface ObjectIterable<T> extends Iterable<T> {
}
