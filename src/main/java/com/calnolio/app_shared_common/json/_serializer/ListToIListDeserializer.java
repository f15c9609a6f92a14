/*
 * Reads a JSON array into an IList by giving the CollectionDelegatingDeserializer base
 * IList::ofAll as its converter, so whatever the base deserialises is passed to IList.ofAll. This
 * pairs with the RList serializer in BaseObjectMapperSupport, which writes lists through their JDK
 * list form, so a written list reads back as an IList with the same elements.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class ListToIListDeserializer extends CollectionDelegatingDeserializer<IList<?>> {
    /**
     * Constructor used for creating actual deserializer instance
     */
    public ListToIListDeserializer() {
        // Only the converter is set here; the delegate deserializer and its type are supplied
        // later during contextualisation, through withDelegate.
        super(IList::ofAll);
    }

    /**
     * Constructor used for contextualisation
     */
    public ListToIListDeserializer(final Converter<Object, IList<?>> converter,
                                   final JavaType delegateType,
                                   final JsonDeserializer<?> delegateDeserializer) {
        super(converter, delegateType, delegateDeserializer);
    }

    /**
     * Jackson requires StdDelegatingDeserializer subclasses to override this and throws
     * IllegalStateException during contextualisation otherwise. Returning this class keeps the
     * resolved instance an IList deserializer.
     */
    @Override
    protected StdDelegatingDeserializer<IList<?>> withDelegate(Converter<Object, IList<?>> converter,
                                                               JavaType delegateType, JsonDeserializer<?> delegateDeserializer) {
        return new ListToIListDeserializer(converter, delegateType, delegateDeserializer);
    }
}
