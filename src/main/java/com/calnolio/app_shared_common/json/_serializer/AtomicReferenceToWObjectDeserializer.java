/*
 * Reads a JSON value into a WObject by having a delegate deserialise it as an AtomicReference and
 * wrapping the referenced content with WObject.of. This matches the RObject serializer in
 * BaseObjectMapperSupport, which writes bare content through an AtomicReference, so JSON "x" read
 * into a WObject property gives WObject.of("x").
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.concurrent.atomic.AtomicReference;

@EnhancedBySuperJava
public final class AtomicReferenceToWObjectDeserializer extends ReferenceDelegatingDeserializer<WObject<?>> {
    /**
     * Constructor used for creating actual deserializer instance
     */
    public AtomicReferenceToWObjectDeserializer() {
        // Only the converter is given here. In StdDelegatingDeserializer the delegate and its type
        // are resolved during contextualisation, which builds the final instance through
        // withDelegate.
        super(new StdConverter<AtomicReference<?>, WObject<?>>() {
            @Override
            public WObject<?> convert(final AtomicReference<?> value) {
                return WObject.of(value.get());
            }
        });
    }

    /**
     * Constructor used for contextualisation
     */
    public AtomicReferenceToWObjectDeserializer(final Converter<Object, WObject<?>> converter,
                                                final JavaType delegateType,
                                                final JsonDeserializer<?> delegateDeserializer) {
        super(converter, delegateType, delegateDeserializer);
    }

    /**
     * Jackson requires every StdDelegatingDeserializer subclass to override this and throws
     * IllegalStateException during contextualisation otherwise. Returning this class keeps the
     * contextualised instance a WObject deserializer.
     */
    @Override
    protected StdDelegatingDeserializer<WObject<?>> withDelegate(Converter<Object, WObject<?>> converter,
                                                              JavaType delegateType, JsonDeserializer<?> delegateDeserializer) {
        return new AtomicReferenceToWObjectDeserializer(converter, delegateType, delegateDeserializer);
    }
}
