/*
 * Deserializes a value by first reading it as an AtomicReference of the type declared at the use
 * site, then running a converter supplied by a subclass on that reference. The reference type is
 * built in referenceType when Jackson contextualizes the deserializer.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.concurrent.atomic.AtomicReference;

@EnhancedBySuperJava
abstract class ReferenceDelegatingDeserializer<E>
    extends AbstractContextualDelegatingDeserializer<E> {

  /**
   * Leaves the delegate unset, so the reference type is resolved later in createContextual.
   */
  public ReferenceDelegatingDeserializer(final Converter<?, E> converter) {
    super(converter, ReferenceDelegatingDeserializer::referenceType);
  }

  /**
   * Rebuilds an instance around an already resolved delegate; used from subclasses' withDelegate.
   */
  public ReferenceDelegatingDeserializer(
      final Converter<Object, E> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    super(converter, delegateType, delegateDeserializer, ReferenceDelegatingDeserializer::referenceType);
  }

  /**
   * Example: a declared type X<String> with one parameter gives AtomicReference<String>; otherwise
   * the content is Object. The fallback goes through constructType because constructReferenceType
   * takes its content as a JavaType.
   */
  private static JavaType referenceType(final DeserializationContext ctxt) {
    JavaType contextualType = ctxt.getContextualType();
    return contextualType.containedTypeCount() == 1
        ? ctxt.getTypeFactory()
            .constructReferenceType(AtomicReference.class, contextualType.containedType(0))
        : ctxt.getTypeFactory()
            .constructReferenceType(AtomicReference.class, ctxt.constructType(Object.class));
  }
}
