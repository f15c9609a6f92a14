// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.app_base.context_provider;

/**
 * Gives instances of the context by type, and optionally name and sub-name. The library's caller
 * implements it.
 */
public interface ContextProvider {

    <T> T get(Class<T> type) throws ApiUnavailableException;

    <T> T get(Class<T> type, String name) throws ApiUnavailableException;

    <T> T get(Class<T> type, String name, String subName) throws ApiUnavailableException;
}
