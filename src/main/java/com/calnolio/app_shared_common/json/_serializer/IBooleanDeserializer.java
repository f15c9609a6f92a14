/*
 * Reads a JSON value into an IBoolean by parsing it to a tree node and wrapping the node's
 * booleanValue().
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.IBoolean;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class IBooleanDeserializer extends StdDeserializer<IBoolean> {
    public IBooleanDeserializer() {
        super(IBoolean.class);
    }

    @Override
    public IBoolean deserialize(final JsonParser jsonParser,
                                final DeserializationContext deserializationContext)
        throws IOException {
        // booleanValue() gives false for any node that is not a JSON boolean, so the string "true"
        // or the number 1 becomes IBoolean.of(false). A JSON null goes to StdDeserializer's
        // getNullValue, which leaves the property null.
        final JsonNode jsonNode = jsonParser.readValueAsTree();
        return IBoolean.of(jsonNode.booleanValue());
    }
}
