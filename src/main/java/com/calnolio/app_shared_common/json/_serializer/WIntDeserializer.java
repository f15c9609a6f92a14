/*
 * Reads a JSON value as a tree node and wraps its int value in a WInt.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.WInt;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class WIntDeserializer extends StdDeserializer<WInt> {

  public WIntDeserializer() {
    super(WInt.class);
  }

  /**
   * intValue() narrows numeric nodes: 3.7 gives 3, and 4294967297 gives 1 because the long is cast
   * to int; non-numeric nodes give 0.
   */
  @Override
  public WInt deserialize(final JsonParser p, final DeserializationContext ctxt)
      throws IOException {
    return WInt.of(((JsonNode) p.readValueAsTree()).intValue());
  }
}
