/*
 * Deserializes a JSON object by first reading it as a java.util.Map with the key and value types
 * declared at the use site. It then passes that map unchanged to a subclass's conversion function.
 * The map type is resolved in mapType during contextualization.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.Map;
import java.util.function.Function;

@EnhancedBySuperJava
abstract class MapDelegatingDeserializer<E> extends AbstractContextualDelegatingDeserializer<E> {

  /**
   * Wraps the function in a converter whose input is the map the delegate read; the function
   * receives that same map object.
   */
  public MapDelegatingDeserializer(final Function<Map<?, ?>, E> converterFunction) {
    super(
        new StdConverter<Map<?, ?>, E>() {
          @Override
          public E convert(final Map<?, ?> map) {
            return converterFunction.apply(map);
          }
        },
        MapDelegatingDeserializer::mapType);
  }

  /**
   * Rebuilds an instance around an already resolved delegate; subclasses call it from
   * withDelegate.
   */
  public MapDelegatingDeserializer(
      final Converter<Object, E> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    super(converter, delegateType, delegateDeserializer, MapDelegatingDeserializer::mapType);
  }

  /**
   * Example: a declared IMap<String, Integer> has two type parameters and gives Map<String,
   * Integer>; with any other count, both key and value fall back to Object.
   */
  private static JavaType mapType(final DeserializationContext ctxt) {
    JavaType contextualType = ctxt.getContextualType();
    return contextualType.containedTypeCount() == 2
        ? ctxt.getTypeFactory()
            .constructMapType(
                Map.class,
                contextualType.containedType(0),
                contextualType.containedType(1))
        : ctxt.getTypeFactory().constructMapType(Map.class, Object.class, Object.class);
  }
}
