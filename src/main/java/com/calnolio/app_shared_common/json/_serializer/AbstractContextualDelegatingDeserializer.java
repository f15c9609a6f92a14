/*
 * Adapts Jackson's StdDelegatingDeserializer so that the intermediate type it reads before
 * converting is chosen from the type declared where the value is used. A subclass supplies a
 * converter and a function from the DeserializationContext to that intermediate type.
 * createContextual then either re-contextualizes an existing delegate or resolves the type and
 * looks up a deserializer for it. Whenever the delegate changes, it asks the subclass for a fresh
 * instance through withDelegate. The two-argument constructor leaves the delegate unset, so the
 * delegate is filled in only by createContextual.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.superjava.EnhancedBySuperJava;

import java.util.function.Function;

@EnhancedBySuperJava
abstract class AbstractContextualDelegatingDeserializer<E>
    extends StdDelegatingDeserializer<E> {

  /**
   * Maps the context to the delegate type and is consulted only while no delegate is set;
   * subclasses pass the same resolver to both constructors so that copies made through
   * withDelegate keep it.
   */
  private final Function<DeserializationContext, JavaType> typeResolver;

  @SuppressWarnings("unchecked")
  public AbstractContextualDelegatingDeserializer(
      final Converter<?, E> converter,
      final Function<DeserializationContext, JavaType> typeResolver) {
    super((Converter) converter);
    this.typeResolver = typeResolver;
  }

  @SuppressWarnings("unchecked")
  public AbstractContextualDelegatingDeserializer(
      final Converter<Object, E> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer,
      final Function<DeserializationContext, JavaType> typeResolver) {
    super(converter, delegateType, (JsonDeserializer<E>) delegateDeserializer);
    this.typeResolver = typeResolver;
  }

  @Override
  public final JsonDeserializer<?> createContextual(
      final DeserializationContext ctxt, final BeanProperty property)
      throws JsonMappingException {
    // An instance built by withDelegate already has a delegate, so only that delegate is
    // re-contextualized for this property; when the same object comes back, this instance is
    // reused and no copy is made.
    if (_delegateDeserializer != null) {
      JsonDeserializer<?> newDelegatingDeserializer =
          ctxt.handleSecondaryContextualization(_delegateDeserializer, property, _delegateType);
      return newDelegatingDeserializer == _delegateDeserializer
          ? this
          : withDelegate(_converter, _delegateType, newDelegatingDeserializer);
    }
    // With no delegate yet, the type is derived from the declared type at this site, and its
    // deserializer is looked up with the same property so it is contextualized there too.
    final JavaType contextualType = typeResolver.apply(ctxt);
    return withDelegate(_converter, contextualType, ctxt.findContextualValueDeserializer(contextualType, property));
  }

  /**
   * Must return a new instance of the concrete subclass holding exactly these three values;
   * createContextual calls it each time the delegate changes.
   */
  protected abstract StdDelegatingDeserializer<E> withDelegate(
      final Converter<Object, E> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer);
}
