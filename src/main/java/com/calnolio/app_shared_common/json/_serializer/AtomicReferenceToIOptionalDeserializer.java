/*
 * Reads a JSON value into an IOptional by having a delegate deserialise it as an AtomicReference
 * and wrapping the content with IOptional.of. JSON null is handled separately by getNullValue, so
 * the result for a present property is never a null IOptional. Together with the ROptional
 * serializer, which writes getOrNull() through an AtomicReference, a value written by
 * BaseObjectMapperSupport reads back into the same shape.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.fasterxml.jackson.databind.util.StdConverter;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.concurrent.atomic.AtomicReference;

@EnhancedBySuperJava
public final class AtomicReferenceToIOptionalDeserializer extends ReferenceDelegatingDeserializer<IOptional<?>> {
    /**
     * Constructor used for creating actual deserializer instance
     */
    public AtomicReferenceToIOptionalDeserializer() {
        // Only the converter is set here; the delegate is resolved during contextualisation, which
        // calls withDelegate.
        super(new StdConverter<AtomicReference<?>, IOptional<?>>() {
            @Override
            public IOptional<?> convert(final AtomicReference<?> value) {
                return IOptional.of(value.get());
            }
        });
    }

    /**
     * Constructor used for contextualisation
     */
    public AtomicReferenceToIOptionalDeserializer(final Converter<Object, IOptional<?>> converter,
                                                  final JavaType delegateType,
                                                  final JsonDeserializer<?> delegateDeserializer) {
        super(converter, delegateType, delegateDeserializer);
    }

    /**
     * Required by Jackson for StdDelegatingDeserializer subclasses; without it contextualisation
     * throws IllegalStateException.
     */
    @Override
    protected StdDelegatingDeserializer<IOptional<?>> withDelegate(Converter<Object, IOptional<?>> converter,
                                                              JavaType delegateType, JsonDeserializer<?> delegateDeserializer) {
        return new AtomicReferenceToIOptionalDeserializer(converter, delegateType, delegateDeserializer);
    }

    /**
     * Jackson calls this instead of deserialize when the JSON token is null. A JSON null therefore
     * becomes IOptional.of() rather than leaving the property null, which pairs with the
     * serializer writing an absent optional as null.
     */
    @Override
    public IOptional<?> getNullValue(DeserializationContext deserializationContext) {
        return IOptional.of();
    }
}
