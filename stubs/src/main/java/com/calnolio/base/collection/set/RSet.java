// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.collection.set;

import com.calnolio.base.collection.iterate.ObjectIterable;

/**
 * Read access to distinct elements.
 */
public interface RSet<T> extends ObjectIterable<T> {
}
