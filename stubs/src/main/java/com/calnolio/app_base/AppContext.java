// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.app_base;

/**
 * Values of the application, by key. The library's caller implements it.
 */
public interface AppContext {

    <T> T get(String key);
}
