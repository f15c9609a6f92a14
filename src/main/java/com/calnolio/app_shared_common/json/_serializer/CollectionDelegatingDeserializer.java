/*
 * Deserializes a JSON array by first reading it as a java.util.List of the element type declared
 * at the use site. It then hands that list, wrapped by JdkCollectionBridge, to a conversion
 * function supplied by a subclass. The list type is worked out in collectionType when Jackson
 * contextualizes the deserializer.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.calnolio.base.collection.JdkCollectionBridge;
import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.List;
import java.util.function.Function;

@EnhancedBySuperJava
abstract class CollectionDelegatingDeserializer<E>
    extends AbstractContextualDelegatingDeserializer<E> {

  /**
   * The array is always read into a List whatever E is, so element order and repeated elements
   * reach converterFunction exactly as they appear in the JSON.
   */
  public CollectionDelegatingDeserializer(final Function<ObjectIterable, E> converterFunction) {
    super(
        new StdConverter<Iterable, E>() {
          @Override
          public E convert(final Iterable iterable) {
            return converterFunction.apply(JdkCollectionBridge.asYdkObjectIterable(iterable));
          }
        },
        CollectionDelegatingDeserializer::collectionType);
  }

  /**
   * Used by subclasses' withDelegate to rebuild an instance around an already resolved delegate
   * while keeping the existing converter.
   */
  public CollectionDelegatingDeserializer(
      final Converter<Object, E> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    super(converter, delegateType, delegateDeserializer, CollectionDelegatingDeserializer::collectionType);
  }

  /**
   * Example: a declared ISet<String> has one type parameter and gives List<String>; a raw
   * declaration, or any other parameter count, falls back to List<Object>.
   */
  private static JavaType collectionType(final DeserializationContext ctxt) {
    JavaType contextualType = ctxt.getContextualType();
    return contextualType.containedTypeCount() == 1
        ? ctxt.getTypeFactory().constructCollectionType(List.class, contextualType.containedType(0))
        : ctxt.getTypeFactory().constructCollectionType(List.class, Object.class);
  }
}
