/*
 * Reads a JSON array into a WList by giving the CollectionDelegatingDeserializer base WList::ofAll
 * as its converter, so whatever the base deserialises is passed to WList.ofAll. This pairs with
 * the RList serializer in BaseObjectMapperSupport, which writes lists through their JDK list form,
 * so a written list reads back as a WList with the same elements.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class ListToWListDeserializer extends CollectionDelegatingDeserializer<WList<?>> {
    /**
     * Constructor used for creating actual deserializer instance
     */
    public ListToWListDeserializer() {
        // Only the converter is set here; the delegate deserializer and its type are supplied
        // later during contextualisation, through withDelegate.
        super(WList::ofAll);
    }

    /**
     * Constructor used for contextualisation
     */
    public ListToWListDeserializer(final Converter<Object, WList<?>> converter,
                                   final JavaType delegateType,
                                   final JsonDeserializer<?> delegateDeserializer) {
        super(converter, delegateType, delegateDeserializer);
    }

    /**
     * Jackson requires StdDelegatingDeserializer subclasses to override this and throws
     * IllegalStateException during contextualisation otherwise. Returning this class keeps the
     * resolved instance a WList deserializer.
     */
    @Override
    protected StdDelegatingDeserializer<WList<?>> withDelegate(Converter<Object, WList<?>> converter,
                                                               JavaType delegateType, JsonDeserializer<?> delegateDeserializer) {
        return new ListToWListDeserializer(converter, delegateType, delegateDeserializer);
    }
}
