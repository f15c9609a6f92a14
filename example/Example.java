/*
 * Builds an application context from a fixed map and wraps it in a ContextProvider. It then
 * installs that provider through the first ContextInitialisationService that ServiceLoader finds,
 * reads values back through Context, and round-trips base collections through
 * BaseObjectMapperSupport. The provider must be installed before any Context lookup. It is cleared
 * in a finally block, so the last getProvider call runs with no provider installed and prints the
 * refusal message.
 */
import com.calnolio.app_base.AppContext;
import com.calnolio.app_base.context_provider.ApiUnavailableException;
import com.calnolio.app_base.context_provider.ContextInitialisationService;
import com.calnolio.app_base.context_provider.ContextProvider;
import com.calnolio.app_base_context.Context;
import com.calnolio.app_shared_common.json.BaseObjectMapperSupport;
import com.calnolio.base.collection.JdkCollectionBridge;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.collection.solo.WInt;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;
import java.util.ServiceLoader;

/**
 * Plays a caller of the library: installs its own context through ServiceLoader, looks values up,
 * and writes and reads base values as JSON.
 */
public class Example {

    public static void main(final String[] args) throws Exception {
        // Holds the only values any lookup can reach. "port" is an Integer, so the Integer lookup
        // below casts cleanly, and a key that is not present gives null from Map.get.
        final Map<String, Object> values = Map.of("greeting", "hello", "port", 8080);
        final AppContext appContext = new AppContext() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(final String key) {
                // The cast is unchecked, so a caller that expects another type gets a
                // ClassCastException at its own assignment, not here.
                return (T) values.get(key);
            }
        };
        final ContextProvider provider = new ContextProvider() {
            @Override
            public <T> T get(final Class<T> type) {
                // Only AppContext is served by type alone; asking for any other type refuses with
                // ApiUnavailableException.
                if (type != AppContext.class) {
                    throw new ApiUnavailableException("No " + type.getName());
                }
                return type.cast(appContext);
            }

            @Override
            public <T> T get(final Class<T> type, final String name) {
                // The name is used directly as the map key. type.cast throws ClassCastException
                // when the stored value has another type; get(String.class, "port") fails on 8080,
                // for example.
                return type.cast(values.get(name));
            }

            @Override
            public <T> T get(final Class<T> type, final String name, final String subName) {
                // Name and sub-name are joined with a dot, so ("a", "b") looks up "a.b". No key
                // here contains a dot, so this always gives null.
                return type.cast(values.get(name + "." + subName));
            }
        };

        // orElseThrow throws NoSuchElementException when no implementation is found, and nothing
        // below runs.
        final ContextInitialisationService service =
            ServiceLoader.load(ContextInitialisationService.class).findFirst().orElseThrow();
        service.setContextProvider(provider);
        try {
            // As ContextTest shows, getValue answers through the AppContext the provider gives for
            // its type, so this prints "hello".
            System.out.println("greeting by key: " + Context.getValue("greeting"));
            // Context.get(type, name) reaches the provider's two-argument get, which gives 8080
            // here.
            System.out.println("port by lookup: " + Context.get(Integer.class, "port"));

            // The TypeReference keeps WInt as the element type; a raw IList.class would give plain
            // Integers. Order is kept, so the element at index 1 is 1.
            final IList<WInt> list = BaseObjectMapperSupport.fromJSON(new TypeReference<IList<WInt>>() { }, "[3,1,2]");
            System.out.println("list: " + BaseObjectMapperSupport.toJSON(list) + ", second element "
                + JdkCollectionBridge.asJdkList(list).get(1).get());
            // Keys keep their JSON order, and "b" reads as a WInt holding 2.
            final IMap<String, WInt> map =
                BaseObjectMapperSupport.fromJSON(new TypeReference<IMap<String, WInt>>() { }, "{\"a\":1,\"b\":2}");
            System.out.println("map: " + BaseObjectMapperSupport.toJSON(map) + ", b is "
                + JdkCollectionBridge.asJdkMap(map).get("b").get());
            // IOptional.of() with no argument is empty. toJSON writes it as null, and reading that
            // back gives an empty optional whose getOrNull prints null.
            final IOptional<String> empty = IOptional.of();
            final String emptyJson = BaseObjectMapperSupport.toJSON(empty);
            System.out.println("empty optional: " + emptyJson + ", read back holds "
                + BaseObjectMapperSupport.fromJSON(IOptional.class, emptyJson).getOrNull());
        } finally {
            // Clearing in finally leaves no provider installed even when a step above throws. Set
            // and clear must alternate, so a leftover provider would make the next set fail.
            service.clearContextProvider();
        }
        try {
            // The result is ignored; only the IllegalStateException that is thrown with no
            // provider installed matters here.
            Context.getProvider();
        } catch (final IllegalStateException e) {
            System.out.println("after clear: " + e.getMessage());
        }
    }
}
