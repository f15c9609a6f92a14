/*
 * Reads a JSON value into a WOptional by having a delegate deserialise it as an AtomicReference
 * and wrapping the content with WOptional.of. JSON null is routed to getNullValue instead, so a
 * present property never ends up as a null WOptional. Together with the ROptional serializer,
 * which writes getOrNull() through an AtomicReference, values written by BaseObjectMapperSupport
 * read back into the same shape.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.calnolio.base.collection.solo.WOptional;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.concurrent.atomic.AtomicReference;

@EnhancedBySuperJava
public final class AtomicReferenceToWOptionalDeserializer extends ReferenceDelegatingDeserializer<WOptional<?>> {
    /**
     * Constructor used for creating actual deserializer instance
     */
    public AtomicReferenceToWOptionalDeserializer() {
        // Only the converter is set here; the delegate is filled in during contextualisation
        // through withDelegate.
        super(new StdConverter<AtomicReference<?>, WOptional<?>>() {
            @Override
            public WOptional<?> convert(final AtomicReference<?> value) {
                return WOptional.of(value.get());
            }
        });
    }

    /**
     * Constructor used for contextualisation
     */
    public AtomicReferenceToWOptionalDeserializer(final Converter<Object, WOptional<?>> converter,
                                                  final JavaType delegateType,
                                                  final JsonDeserializer<?> delegateDeserializer) {
        super(converter, delegateType, delegateDeserializer);
    }

    /**
     * Required by Jackson for StdDelegatingDeserializer subclasses; without it contextualisation
     * throws IllegalStateException.
     */
    @Override
    protected StdDelegatingDeserializer<WOptional<?>> withDelegate(Converter<Object, WOptional<?>> converter,
                                                              JavaType delegateType, JsonDeserializer<?> delegateDeserializer) {
        return new AtomicReferenceToWOptionalDeserializer(converter, delegateType, delegateDeserializer);
    }

    /**
     * Jackson calls this instead of deserialize for a JSON null token. A null therefore becomes
     * WOptional.of() rather than a null property, which pairs with the serializer writing an
     * absent optional as null.
     */
    @Override
    public WOptional<?> getNullValue(DeserializationContext deserializationContext) {
        return WOptional.of();
    }
}
