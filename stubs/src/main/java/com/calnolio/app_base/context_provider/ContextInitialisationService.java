// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.app_base.context_provider;

/**
 * Service, found with ServiceLoader, that installs and clears the current ContextProvider.
 */
public interface ContextInitialisationService {

    void setContextProvider(ContextProvider provider);

    void clearContextProvider();
}
