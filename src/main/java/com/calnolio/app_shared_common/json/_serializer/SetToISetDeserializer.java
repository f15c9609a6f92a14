/*
 * Turns a JSON array into an ISet: the inherited logic reads the array as a List of the declared
 * element type, and ISet::ofAll builds the set from it.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class SetToISetDeserializer extends CollectionDelegatingDeserializer<ISet<?>> {

  /**
   * ofAll receives the bridged List, so repeated JSON elements are all passed in, and how they
   * collapse is left to ISet.
   */
  public SetToISetDeserializer() {
    super(ISet::ofAll);
  }

  public SetToISetDeserializer(
      final Converter<Object, ISet<?>> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    super(converter, delegateType, delegateDeserializer);
  }

  /**
   * Called by createContextual; returns a copy holding the resolved delegate and the converter
   * that wraps ISet::ofAll.
   */
  @Override
  protected StdDelegatingDeserializer<ISet<?>> withDelegate(
      final Converter<Object, ISet<?>> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    return new SetToISetDeserializer(converter, delegateType, delegateDeserializer);
  }
}
