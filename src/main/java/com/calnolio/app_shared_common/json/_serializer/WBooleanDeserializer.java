/*
 * Reads a JSON value as a tree node and wraps its boolean value in a WBoolean.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class WBooleanDeserializer extends StdDeserializer<WBoolean> {

  public WBooleanDeserializer() {
    super(WBoolean.class);
  }

  /**
   * booleanValue() on a Jackson node gives false for anything but a boolean node, so the string
   * "true" and the number 1 both produce WBoolean.of(false).
   */
  @Override
  public WBoolean deserialize(final JsonParser p, final DeserializationContext ctxt)
      throws IOException {
    return WBoolean.of(((JsonNode) p.readValueAsTree()).booleanValue());
  }
}
