// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.app_base.context_provider;

/**
 * Thrown when a context has no instance of the requested Api.
 */
public class ApiUnavailableException extends RuntimeException {

    public ApiUnavailableException(final String message) {
        super(message);
    }
}
