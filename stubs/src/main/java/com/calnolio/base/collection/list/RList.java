// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.list;

import com.calnolio.base.collection.iterate.ObjectIterable;

/**
 * Read access to elements in order.
 */
public interface RList<T> extends ObjectIterable<T> {
}
