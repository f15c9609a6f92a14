/*
 * Reads a JSON value into an ILong by parsing it to a tree node and wrapping the node's
 * longValue().
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.ILong;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class ILongDeserializer extends StdDeserializer<ILong> {
    public ILongDeserializer() {
        super(ILong.class);
    }

    @Override
    public ILong deserialize(final JsonParser jsonParser,
                             final DeserializationContext deserializationContext)
        throws IOException {
        // longValue() casts numeric nodes, so 2.9 becomes 2. Any non-numeric node, including the
        // string "7", gives 0.
        final JsonNode jsonNode = jsonParser.readValueAsTree();
        return ILong.of(jsonNode.longValue());
    }
}
