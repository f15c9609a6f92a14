/*
 * Reads a JSON value as a tree node and wraps its long value in a WLong.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.WLong;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class WLongDeserializer extends StdDeserializer<WLong> {

  public WLongDeserializer() {
    super(WLong.class);
  }

  /**
   * longValue() converts numeric nodes and drops any fraction, so 2.9 gives 2; a non-numeric node
   * such as a string gives 0.
   */
  @Override
  public WLong deserialize(final JsonParser p, final DeserializationContext ctxt)
      throws IOException {
    return WLong.of(((JsonNode) p.readValueAsTree()).longValue());
  }
}
