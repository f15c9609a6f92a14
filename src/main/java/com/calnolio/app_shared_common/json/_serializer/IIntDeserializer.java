/*
 * Reads a JSON value into an IInt by parsing it to a tree node and wrapping the node's intValue().
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.IInt;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class IIntDeserializer extends StdDeserializer<IInt> {
    public IIntDeserializer() {
        super(IInt.class);
    }

    @Override
    public IInt deserialize(final JsonParser jsonParser,
                            final DeserializationContext deserializationContext)
        throws IOException {
        // intValue() casts numeric nodes, so 2.9 becomes 2 and 4294967297 wraps to 1. Any
        // non-numeric node, including the string "5", gives 0.
        final JsonNode jsonNode = jsonParser.readValueAsTree();
        return IInt.of(jsonNode.intValue());
    }
}
