package com.calnolio.app_base_context;

import com.calnolio.app_base.AppContext;
import com.calnolio.app_base.context_provider.ApiUnavailableException;
import com.calnolio.app_base.context_provider.ContextProvider;
import com.calnolio.app_base_context._internal.ContextHolder;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides access to the current application context.
 *
 */
@EnhancedBySuperJava
public final class Context {

    /**
     * Only static access is offered, so this is never instantiated.
     */
    private Context() {
    }

    /**
     * Returns an instance of the specified type in the context.
     *
     * @param type Api to get
     * @param <T>  Type of Api
     * @return some instance in the context.
     * @throws ApiUnavailableException if the Api is unavailable.
     */
    @NotNull public static <T> T get(@NotNull final Class<T> type) throws ApiUnavailableException {
        // Every lookup goes through ContextHolder, so any call made before a provider is set
        // throws IllegalStateException rather than ApiUnavailableException.
        return ContextHolder.getProvider().get(type);
    }

    /**
     * Returns the instance with the specified name of the specified type.
     *
     * @param type Api to get
     * @param <T>  Type of Api
     * @param name name of instance
     * @return instance in the context.
     * @throws ApiUnavailableException if the Api is unavailable.
     */
    @NotNull public static <T> T get(@NotNull final Class<T> type, final String name) throws ApiUnavailableException {
        return ContextHolder.getProvider().get(type, name);
    }

    /**
     * Returns the instance with the specified name and sub-name of the specified type.
     *
     * @param type    Api to get
     * @param <T>     Type of Api
     * @param name    name of instance
     * @param subName sub-name of instance
     * @return instance in the context.
     * @throws ApiUnavailableException if the Api is unavailable.
     */
    @NotNull public static <T> T get(@NotNull final Class<T> type, final String name, final String subName)
            throws ApiUnavailableException {
        return ContextHolder.getProvider().get(type, name, subName);
    }

    /**
     * Returns the current context provider.
     *
     * @return the ContextProvider.
     */
    @NotNull public static ContextProvider getProvider() {
        // Throws IllegalStateException until a provider has been installed, and again once it has
        // been cleared.
        return ContextHolder.getProvider();
    }

    /**
     * Convenience method to retrieve a value using a string key.
     *
     * @param key unique identifier of the data to get
     * @param <T> type of expected data
     * @return someValue, or null if value not found for key.
     */
    @Nullable public static <T> T getValue(final String key) {
        // AppContext is resolved on every call, so this throws instead of returning null when no
        // provider is set or AppContext itself is unavailable.
        return get(AppContext.class).get(key);
    }
}
