/*
 * Reads a JSON value into an IDouble by parsing it to a tree node and wrapping the node's
 * doubleValue().
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.calnolio.base.collection.solo.IDouble;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.io.IOException;

@EnhancedBySuperJava
public final class IDoubleDeserializer extends StdDeserializer<IDouble> {
    public IDoubleDeserializer() {
        super(IDouble.class);
    }

    @Override
    public IDouble deserialize(final JsonParser jsonParser,
                               final DeserializationContext deserializationContext)
        throws IOException {
        // doubleValue() converts any numeric node, so 3 becomes IDouble.of(3.0). A non-numeric
        // node such as the string "3" gives 0.0.
        final JsonNode jsonNode = jsonParser.readValueAsTree();
        return IDouble.of(jsonNode.doubleValue());
    }
}
