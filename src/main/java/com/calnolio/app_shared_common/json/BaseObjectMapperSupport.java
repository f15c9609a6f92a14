package com.calnolio.app_shared_common.json;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdDelegatingSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.calnolio.app_shared_common.json._serializer.AtomicReferenceToIObjectDeserializer;
import com.calnolio.app_shared_common.json._serializer.AtomicReferenceToIOptionalDeserializer;
import com.calnolio.app_shared_common.json._serializer.AtomicReferenceToWObjectDeserializer;
import com.calnolio.app_shared_common.json._serializer.AtomicReferenceToWOptionalDeserializer;
import com.calnolio.app_shared_common.json._serializer.IBooleanDeserializer;
import com.calnolio.app_shared_common.json._serializer.IDoubleDeserializer;
import com.calnolio.app_shared_common.json._serializer.IIntDeserializer;
import com.calnolio.app_shared_common.json._serializer.ILongDeserializer;
import com.calnolio.app_shared_common.json._serializer.ListToIListDeserializer;
import com.calnolio.app_shared_common.json._serializer.ListToWListDeserializer;
import com.calnolio.app_shared_common.json._serializer.MapToIMapDeserializer;
import com.calnolio.app_shared_common.json._serializer.MapToWMapDeserializer;
import com.calnolio.app_shared_common.json._serializer.RBooleanSerializer;
import com.calnolio.app_shared_common.json._serializer.RDoubleSerializer;
import com.calnolio.app_shared_common.json._serializer.RIntSerializer;
import com.calnolio.app_shared_common.json._serializer.RLongSerializer;
import com.calnolio.app_shared_common.json._serializer.SetToISetDeserializer;
import com.calnolio.app_shared_common.json._serializer.SetToWSetDeserializer;
import com.calnolio.app_shared_common.json._serializer.WBooleanDeserializer;
import com.calnolio.app_shared_common.json._serializer.WDoubleDeserializer;
import com.calnolio.app_shared_common.json._serializer.WIntDeserializer;
import com.calnolio.app_shared_common.json._serializer.WLongDeserializer;
import com.calnolio.base.collection.JdkCollectionBridge;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.RList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.collection.set.RSet;
import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.collection.solo.IBoolean;
import com.calnolio.base.collection.solo.IDouble;
import com.calnolio.base.collection.solo.IInt;
import com.calnolio.base.collection.solo.ILong;
import com.calnolio.base.collection.solo.IObject;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.collection.solo.RObject;
import com.calnolio.base.collection.solo.ROptional;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.solo.WDouble;
import com.calnolio.base.collection.solo.WInt;
import com.calnolio.base.collection.solo.WLong;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.collection.solo.WOptional;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Utility declares simple methods to facilitate serialising and deserialising JSON.
 *
 */
@EnhancedBySuperJava
public final class BaseObjectMapperSupport {

    /**
     * Built and fully configured during class initialisation, before any static method can use it;
     * Jackson mappers can be shared across threads once configured, so every call here uses this
     * one instance.
     */
    private static final ObjectMapper objectMapper = configureObjectMapperForBase(new ObjectMapper());

    /**
     * Uses the registered serializers, so an RObject holding "abc" is written as the JSON string
     * "abc" through its AtomicReference conversion; Jackson's JsonProcessingException propagates
     * when a value cannot be written.
     */
    public static String toJSON(@NotNull final Object object) throws JsonProcessingException {
        return objectMapper.writeValueAsString(object);
    }

    /**
     * A raw class carries no element type, so reading into List.class gives Jackson no element
     * class and it binds JSON objects as maps; the JavaType, TypeReference and function overloads
     * carry full generic types.
     */
    public static <T> T fromJSON(@NotNull final Class<T> clazz,
                                 final String json)
        throws JsonProcessingException {
        return objectMapper.readValue(json, clazz);
    }

    public static <T> T fromJSON(@NotNull final JavaType javaType,
                                 final String json)
        throws JsonProcessingException {
        return objectMapper.readValue(json, javaType);
    }

    public static <T> T fromJSON(@NotNull final TypeReference<T> typeReference,
                                 final String json)
        throws JsonProcessingException {
        return objectMapper.readValue(json, typeReference);
    }

    /**
     * Lets the caller build the target from this mapper's own TypeFactory, for example tf ->
     * tf.constructCollectionType(List.class, Foo.class) to read a JSON array as a list of Foo,
     * without exposing the mapper.
     */
    public static <T> T fromJSON(@NotNull final Function<TypeFactory, JavaType> javaTypeFunction,
                                 final String json)
        throws JsonProcessingException {
        return objectMapper.readValue(json, javaTypeFunction.apply(objectMapper.getTypeFactory()));
    }

    /**
     * Changes the given mapper in place and returns that same mapper, so other code can give its
     * own ObjectMapper the same field visibility and wrapper support used by the shared instance.
     */
    public static ObjectMapper configureObjectMapperForBase(ObjectMapper objectMapper) {
        // Make fields of any visibility appear directly in JSON
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        // Register wrapper support
        final SimpleModule simpleModule = new SimpleModule();
        // Each register call adds entries for different target types, so none replaces an entry
        // made by another.
        registerBooleanSupport(simpleModule);
        registerIntSupport(simpleModule);
        registerLongSupport(simpleModule);
        registerDoubleSupport(simpleModule);
        registerOptionalSupport(simpleModule);
        registerObjectSupport(simpleModule);
        registerListSupport(simpleModule);
        registerSetSupport(simpleModule);
        registerMapSupport(simpleModule);
        // Serializers in a SimpleModule match a value by its class, superclasses or interfaces,
        // but its deserializers match only the exact declared type. A property must therefore be
        // declared as WInt, IList and so on to be read through these deserializers.
        objectMapper.registerModule(simpleModule);
        return objectMapper;
    }

    /**
     * RBooleanSerializer handles writing. On reading, properties declared as WBoolean use
     * WBooleanDeserializer and those declared as IBoolean use IBooleanDeserializer.
     */
    private static void registerBooleanSupport(final SimpleModule simpleModule) {
        simpleModule.addSerializer(new RBooleanSerializer());
        simpleModule.addDeserializer(WBoolean.class, new WBooleanDeserializer());
        simpleModule.addDeserializer(IBoolean.class, new IBooleanDeserializer());
    }

    /**
     * Same pattern for ints: one serializer for writing, plus deserializers for the WInt and IInt
     * declared types.
     */
    private static void registerIntSupport(final SimpleModule simpleModule) {
        simpleModule.addSerializer(new RIntSerializer());
        simpleModule.addDeserializer(WInt.class, new WIntDeserializer());
        simpleModule.addDeserializer(IInt.class, new IIntDeserializer());
    }

    /**
     * Same pattern for longs, with separate deserializers for WLong and ILong.
     */
    private static void registerLongSupport(final SimpleModule simpleModule) {
        simpleModule.addSerializer(new RLongSerializer());
        simpleModule.addDeserializer(WLong.class, new WLongDeserializer());
        simpleModule.addDeserializer(ILong.class, new ILongDeserializer());
    }

    /**
     * Same pattern for doubles, with separate deserializers for WDouble and IDouble.
     */
    private static void registerDoubleSupport(final SimpleModule simpleModule) {
        simpleModule.addSerializer(new RDoubleSerializer());
        simpleModule.addDeserializer(WDouble.class, new WDoubleDeserializer());
        simpleModule.addDeserializer(IDouble.class, new IDoubleDeserializer());
    }

    /**
     * Any RObject is converted to an AtomicReference of its content, and Jackson writes an
     * AtomicReference as the bare content. An RObject holding 7 becomes 7, and one holding null
     * becomes null.
     */
    private static void registerObjectSupport(final SimpleModule simpleModule) {

        // Wrapped value object
        final StdDelegatingSerializer wrappedObjectSerializer =
            new StdDelegatingSerializer(RObject.class, new StdConverter<RObject, AtomicReference<?>>() {
                @Override
                public AtomicReference<?> convert(final RObject value) {
                    return new AtomicReference<>(value.get());
                }
            });
        simpleModule.addSerializer(wrappedObjectSerializer);
        // The AtomicReference deserializers read that bare content back and wrap it, so the JSON
        // shape is the same on both sides.
        simpleModule.addDeserializer(WObject.class, new AtomicReferenceToWObjectDeserializer());
        simpleModule.addDeserializer(IObject.class, new AtomicReferenceToIObjectDeserializer());
    }

    /**
     * Writes getOrNull() through an AtomicReference, so an optional whose getOrNull() is null
     * becomes JSON null. The optional deserializers turn JSON null back into WOptional.of() or
     * IOptional.of() through their getNullValue overrides.
     */
    private static void registerOptionalSupport(final SimpleModule simpleModule) {

        final StdDelegatingSerializer wrappedOptionalSerializer =
            new StdDelegatingSerializer(ROptional.class, new StdConverter<ROptional, AtomicReference<?>>() {
                @Override
                public AtomicReference<?> convert(final ROptional value) {
                    return new AtomicReference<>(value.getOrNull());
                }
            });
        simpleModule.addSerializer(wrappedOptionalSerializer);
        simpleModule.addDeserializer(WOptional.class, new AtomicReferenceToWOptionalDeserializer());
        simpleModule.addDeserializer(IOptional.class, new AtomicReferenceToIOptionalDeserializer());
    }

    /**
     * Any RList is converted by JdkCollectionBridge.asJdkList and written as a JSON array. WList
     * and IList targets are rebuilt from that array with their ofAll factories.
     */
    private static void registerListSupport(final SimpleModule simpleModule) {

        final StdDelegatingSerializer wrappedListSerializer =
            new StdDelegatingSerializer(RList.class, new StdConverter<RList, List<?>>() {
                @Override
                public List<?> convert(final RList value) {
                    return JdkCollectionBridge.asJdkList(value);
                }
            });
        simpleModule.addSerializer(wrappedListSerializer);
        simpleModule.addDeserializer(WList.class, new ListToWListDeserializer());
        simpleModule.addDeserializer(IList.class, new ListToIListDeserializer());
    }

    private static void registerSetSupport(final SimpleModule simpleModule) {

        final StdDelegatingSerializer wrappedSetSerializer =
            new StdDelegatingSerializer(RSet.class, new StdConverter<RSet, Set<?>>() {
                @Override
                public Set<?> convert(final RSet value) {
                    return JdkCollectionBridge.asJdkSet(value);
                }
            });
        simpleModule.addSerializer(wrappedSetSerializer);
        simpleModule.addDeserializer(WSet.class, new SetToWSetDeserializer());
        simpleModule.addDeserializer(ISet.class, new SetToISetDeserializer());
    }

    /**
     * Any RMap is converted by asJdkMap and written as a JSON object, with its keys written by
     * Jackson's key serializers for their type.
     */
    private static void registerMapSupport(final SimpleModule simpleModule) {

        final StdDelegatingSerializer wrappedMapSerializer =
            new StdDelegatingSerializer(RMap.class, new StdConverter<RMap, Map<?, ?>>() {
                @Override
                public Map<?, ?> convert(final RMap value) {
                    return JdkCollectionBridge.asJdkMap(value);
                }
            });
        simpleModule.addSerializer(wrappedMapSerializer);
        simpleModule.addDeserializer(WMap.class, new MapToWMapDeserializer());
        simpleModule.addDeserializer(IMap.class, new MapToIMapDeserializer());
    }
}
