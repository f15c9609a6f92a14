/*
 * Holds the one ContextProvider that Context's static lookups read. ServiceImpl is the only
 * writer: it sets the provider once and must clear it before another can be set. getProvider
 * throws until a provider is set and again after it is cleared.
 */
package com.calnolio.app_base_context._internal;

import com.calnolio.app_base.context_provider.ContextInitialisationService;
import com.calnolio.app_base.context_provider.ContextProvider;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.jetbrains.annotations.NotNull;

/**
 * Allows the context to be initialised.
 *
 */
@EnhancedBySuperJava
public final class ContextHolder {

    /**
     * Null means no context is available; ServiceImpl writes this field and getProvider reads it.
     */
    private static ContextProvider provider;

    private ContextHolder() {
    }

    @EnhancedBySuperJava
    public static final class ServiceImpl implements ContextInitialisationService {

        public void setContextProvider(@NotNull final ContextProvider provider) {
            // A second set without a clear in between throws, so set, clear, set succeeds while
            // set, set fails.
            if (ContextHolder.provider != null) {
                throw new IllegalStateException("Context has already been set.");
            }
            ContextHolder.provider = provider;
        }

        public void clearContextProvider() {
            if (ContextHolder.provider == null) {
                throw new IllegalStateException("Context has not yet been set.");
            }
            ContextHolder.provider = null;
        }

    }

    @NotNull public static ContextProvider getProvider() {
        // Callers get an IllegalStateException rather than null, so Context.get and its overloads
        // fail fast before initialisation.
        if (provider == null) {
            throw new IllegalStateException("Context is not available yet.");
        }
        return provider;
    }

}
