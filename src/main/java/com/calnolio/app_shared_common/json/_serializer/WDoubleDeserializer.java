/*
 * Reads a JSON value as a tree node and wraps its double value in a WDouble.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.WDouble;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class WDoubleDeserializer extends StdDeserializer<WDouble> {

  public WDoubleDeserializer() {
    super(WDouble.class);
  }

  /**
   * doubleValue() converts numeric nodes, so 3 becomes 3.0, while non-numeric nodes such as
   * strings give 0.0.
   */
  @Override
  public WDouble deserialize(final JsonParser p, final DeserializationContext ctxt)
      throws IOException {
    return WDouble.of(((JsonNode) p.readValueAsTree()).doubleValue());
  }
}
