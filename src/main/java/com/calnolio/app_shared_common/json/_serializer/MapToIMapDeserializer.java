/*
 * Turns a JSON object into an IMap by reading it as a Map and collecting each of its entries into
 * an IMap.
 */
package com.calnolio.app_shared_common.json._serializer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDelegatingDeserializer;
import com.fasterxml.jackson.databind.util.Converter;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.superjava.EnhancedBySuperJava;

@EnhancedBySuperJava
public final class MapToIMapDeserializer extends MapDelegatingDeserializer<IMap<?, ?>> {

  /**
   * Each map entry becomes an RMap.Entry, and the stream is gathered with IMap.collector(). The
   * keys are distinct because they come from a Map, and an empty JSON object hands an empty stream
   * to the collector.
   */
  public MapToIMapDeserializer() {
    super(
        m ->
            m.entrySet().stream()
                .map(e -> RMap.Entry.of(e.getKey(), e.getValue()))
                .collect(IMap.collector()));
  }

  public MapToIMapDeserializer(
      final Converter<Object, IMap<?, ?>> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    super(converter, delegateType, delegateDeserializer);
  }

  /**
   * Called by createContextual with the resolved delegate; the copy keeps the entry-collecting
   * converter built by the no-argument constructor.
   */
  @Override
  protected StdDelegatingDeserializer<IMap<?, ?>> withDelegate(
      final Converter<Object, IMap<?, ?>> converter,
      final JavaType delegateType,
      final JsonDeserializer<?> delegateDeserializer) {
    return new MapToIMapDeserializer(converter, delegateType, delegateDeserializer);
  }
}
