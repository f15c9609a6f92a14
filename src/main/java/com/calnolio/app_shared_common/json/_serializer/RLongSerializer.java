/*
 * Writes an RLong as a bare JSON number taken from its get().
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.calnolio.base.collection.solo.RLong;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class RLongSerializer extends StdSerializer<RLong> {

  public RLongSerializer() {
    super(RLong.class);
  }

  /**
   * The writeNumber overload is chosen by the static type of get(), so the output is a number
   * token, not a quoted string.
   */
  @Override
  public void serialize(
      final RLong value, final JsonGenerator gen, final SerializerProvider serializers)
      throws IOException {
    gen.writeNumber(value.get());
  }
}
