/*
 * Writes an RBoolean as a JSON boolean literal.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.calnolio.base.collection.solo.RBoolean;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class RBooleanSerializer extends StdSerializer<RBoolean> {

  public RBooleanSerializer() {
    super(RBoolean.class);
  }

  /**
   * isTrue() alone decides the token: true is written when it reports true and false otherwise,
   * never as a string or a number.
   */
  @Override
  public void serialize(
      final RBoolean value, final JsonGenerator gen, final SerializerProvider serializers)
      throws IOException {
    gen.writeBoolean(value.isTrue());
  }
}
