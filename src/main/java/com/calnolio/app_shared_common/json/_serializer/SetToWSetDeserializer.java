/*
 * Turns a JSON array into a WSet: the inherited logic reads the array as a List of the declared
 * element type, and WSet::ofAll builds the set from it.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class SetToWSetDeserializer extends CollectionDelegatingDeserializer<WSet<?>> {

  /**
   * ofAll receives the bridged List, so repeated JSON elements are all passed in, and how they
   * collapse is left to WSet.
   */
  public SetToWSetDeserializer() {
    super(WSet::ofAll);
  }

  public SetToWSetDeserializer(
      final Converter<Object, WSet<?>> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    super(converter, delegateType, delegateDeserializer);
  }

  /**
   * Called by createContextual; returns a copy holding the resolved delegate and the converter
   * that wraps WSet::ofAll.
   */
  @Override
  protected StdDelegatingDeserializer<WSet<?>> withDelegate(
      final Converter<Object, WSet<?>> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    return new SetToWSetDeserializer(converter, delegateType, delegateDeserializer);
  }
}
