/*
 * Checks that a provider installed through the ServiceLoader-found ContextInitialisationService is
 * the one Context hands out and forwards lookups to. It also checks that once the provider is
 * cleared, every Context entry point refuses with the same IllegalStateException. The shared
 * PROVIDER echoes its arguments, so each assertion shows which provider overload Context called.
 * Every test that sets the provider clears it in finally, because set and clear must alternate. A
 * provider left installed by one test would make the next test's set fail with "Context has
 * already been set."
 */
package com.calnolio.app_base_context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnolio.app_base.AppContext;
import com.calnolio.app_base.context_provider.ContextInitialisationService;
import com.calnolio.app_base.context_provider.ContextProvider;

import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ContextTest {

    /** Answers every lookup with its type's simple name and the names given, joined by '/'. */
    private static final ContextProvider PROVIDER = new ContextProvider() {
        @Override
        public <T> T get(final Class<T> type) {
            // AppContext is the one type given a real object, because getValue reads through it.
            // Any other type gets its simple name, so get(String.class) gives "String"; a
            // non-String type would fail in type.cast.
            return type == AppContext.class ? type.cast(values()) : type.cast(type.getSimpleName());
        }

        @Override
        public <T> T get(final Class<T> type, final String name) {
            // For example, get(String.class, "a") gives "String/a", which is what
            // looksUpThroughInstalledProvider expects.
            return type.cast(type.getSimpleName() + "/" + name);
        }

        @Override
        public <T> T get(final Class<T> type, final String name, final String subName) {
            return type.cast(type.getSimpleName() + "/" + name + "/" + subName);
        }
    };

    private static AppContext values() {
        return new AppContext() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(final String key) {
                // A missing key gives null from Map.get, which readsValueByKey expects for
                // "missing".
                return (T) Map.of("region", "north").get(key);
            }
        };
    }

    private ContextInitialisationService service() {
        // Tests are patched into the module, which declares no 'uses' of its own.
        getClass().getModule().addUses(ContextInitialisationService.class);
        // orElseThrow throws NoSuchElementException when no implementation is registered, failing
        // the test before any lookup runs.
        return ServiceLoader.load(ContextInitialisationService.class).findFirst().orElseThrow();
    }

    private static void assertRefused(final String message, final Executable executable) {
        // Checks both the exception type and its exact message, so the same exception with
        // different text still fails.
        assertEquals(message, assertThrows(IllegalStateException.class, executable).getMessage());
    }

    private static void assertUnavailable() {
        // Covers every lookup entry point, getValue included, so that none of them still answers
        // once the provider is cleared.
        for (final Executable lookup : new Executable[] {
            () -> Context.get(String.class), () -> Context.get(String.class, "a"),
            () -> Context.get(String.class, "a", "b"), Context::getProvider, () -> Context.getValue("region")}) {
            assertRefused("Context is not available yet.", lookup);
        }
    }

    @Test
    void installsAndClearsProviderThroughServiceLoader() {
        final ContextInitialisationService service = service();
        service.setContextProvider(PROVIDER);
        try {
            // assertSame shows that Context returns the very object that was set, not a copy or a
            // wrapper.
            assertSame(PROVIDER, Context.getProvider());
        } finally {
            service.clearContextProvider();
        }
        // Runs after the finally block, so it checks the state once the provider has been cleared.
        assertUnavailable();
    }

    @Test
    void looksUpThroughInstalledProvider() {
        final ContextInitialisationService service = service();
        service.setContextProvider(PROVIDER);
        try {
            assertEquals("String", Context.get(String.class));
            assertEquals("String/a", Context.get(String.class, "a"));
            assertEquals("String/a/b", Context.get(String.class, "a", "b"));
        } finally {
            service.clearContextProvider();
        }
    }

    @Test
    void readsValueByKey() {
        final ContextInitialisationService service = service();
        service.setContextProvider(PROVIDER);
        try {
            // "north" comes from the AppContext that PROVIDER gives for AppContext.class, not from
            // the other get overloads.
            assertEquals("north", Context.<String>getValue("region"));
            assertNull(Context.getValue("missing"));
        } finally {
            service.clearContextProvider();
        }
    }

    @Test
    void setAndClearMustAlternate() {
        final ContextInitialisationService service = service();
        // Clearing before any set is refused. This holds only if no earlier test left a provider
        // installed.
        assertRefused("Context has not yet been set.", service::clearContextProvider);
        service.setContextProvider(PROVIDER);
        try {
            // A second set without a clear is refused. The first provider stays installed until
            // the finally block clears it.
            assertRefused("Context has already been set.", () -> service.setContextProvider(PROVIDER));
        } finally {
            service.clearContextProvider();
        }
        // A clear after a clear is refused, so clears do not stack.
        assertRefused("Context has not yet been set.", service::clearContextProvider);
    }
}
