/*
 * Pins how BaseObjectMapperSupport writes the base value types as JSON and reads them back. Scalar
 * holders become bare JSON values, optionals become their value or null, lists and sets become
 * arrays, and maps become objects. Reading needs the target type; generic element types come
 * through a TypeReference, a TypeFactory function or a JavaType, and raw classes fall back to
 * Jackson's untyped forms. Record and Kinds have only private fields and no getters, so every read
 * or write of them depends on field visibility and on openToJackson having opened their package
 * once before any test. Scalar reads are lenient: text of the wrong kind gives a default or a
 * truncated value, not an error.
 */
package com.calnolio.app_shared_common.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.calnolio.base.collection.JdkCollectionBridge;
import com.calnolio.base.collection.list.IList;
import com.calnolio.base.collection.list.WList;
import com.calnolio.base.collection.map.IMap;
import com.calnolio.base.collection.map.RMap;
import com.calnolio.base.collection.map.WMap;
import com.calnolio.base.collection.set.ISet;
import com.calnolio.base.collection.set.WSet;
import com.calnolio.base.collection.solo.IBoolean;
import com.calnolio.base.collection.solo.IDouble;
import com.calnolio.base.collection.solo.IInt;
import com.calnolio.base.collection.solo.ILong;
import com.calnolio.base.collection.solo.IObject;
import com.calnolio.base.collection.solo.IOptional;
import com.calnolio.base.collection.solo.WBoolean;
import com.calnolio.base.collection.solo.WDouble;
import com.calnolio.base.collection.solo.WInt;
import com.calnolio.base.collection.solo.WLong;
import com.calnolio.base.collection.solo.WObject;
import com.calnolio.base.collection.solo.WOptional;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BaseObjectMapperSupportTest {

    /** Fields that only Jackson's field visibility can reach. */
    static class Record {
        /**
         * Written as a bare number; record() sets it to 7.
         */
        private WInt count;
        /**
         * An empty IOptional writes as null. A JSON null reads back as an empty IOptional, not as
         * a null field.
         */
        private IOptional<String> note;
        private IList<WLong> ids;
        /**
         * The declared field type carries both the map and the set parameters, so [1,1,2] reads as
         * the set {1, 2}. record() leaves this null, and it is written as "groups":null rather
         * than left out.
         */
        private WMap<String, ISet<Integer>> groups;
    }

    /** The I* and W* types that Record lacks. */
    static class Kinds {
        /**
         * Together these cover each holder and collection type that Record lacks, so the round
         * trip in the last test passes through every kind's reader and writer.
         */
        private IBoolean a;
        private WBoolean b;
        private IInt c;
        private ILong d;
        private IDouble e;
        private WDouble f;
        private IObject<String> g;
        private WObject<String> h;
        private WOptional<String> i;
        private WList<String> j;
        private WSet<String> k;
        private IMap<String, String> l;
    }

    @BeforeAll
    static void openToJackson() {
        // A caller's own classes must be open to Jackson for their private fields.
        Record.class.getModule().addOpens(Record.class.getPackageName(), ObjectMapper.class.getModule());
    }

    private static <T> IList<T> list(final T... elements) {
        // IList.ofAll takes an ObjectIterable rather than a plain Iterable, hence the bridge; the
        // order of the arguments is kept.
        return IList.ofAll(JdkCollectionBridge.asYdkObjectIterable(List.of(elements)));
    }

    /**
     * groups stays null and fields are written in declaration order, and the expected strings in
     * writesBaseValuesAndFields and configuresAnotherMapper both depend on that.
     */
    private static Record record() {
        final Record record = new Record();
        record.count = WInt.of(7);
        record.note = IOptional.of();
        record.ids = list(WLong.of(5), WLong.of(6));
        return record;
    }

    @Test
    void writesBaseValuesAndFields() throws Exception {
        assertEquals("true", BaseObjectMapperSupport.toJSON(IBoolean.of(true)));
        // 1L << 40 is 1099511627776, which is above the int range, so this shows the long is
        // written without narrowing.
        assertEquals("1099511627776", BaseObjectMapperSupport.toJSON(WLong.of(1L << 40)));
        assertEquals("0.25", BaseObjectMapperSupport.toJSON(IDouble.of(0.25)));
        assertEquals("\"a\"", BaseObjectMapperSupport.toJSON(WObject.of("a")));
        assertEquals("3", BaseObjectMapperSupport.toJSON(IOptional.of(3)));
        // An empty optional is written as the JSON literal null.
        assertEquals("null", BaseObjectMapperSupport.toJSON(WOptional.of()));
        assertEquals("[1,2]", BaseObjectMapperSupport.toJSON(list(1, 2)));
        // The list "a", "a" gives a set with one element, so only ["a"] is written.
        assertEquals("[\"a\"]", BaseObjectMapperSupport.toJSON(ISet.ofAll(list("a", "a"))));
        assertEquals("{\"k\":true}", BaseObjectMapperSupport.toJSON(
            Stream.of(RMap.Entry.of("k", WBoolean.of(true))).collect(IMap.collector())));
        // Fields appear in declaration order. The empty note and the null groups are both written
        // as null rather than omitted.
        assertEquals("{\"count\":7,\"note\":null,\"ids\":[5,6],\"groups\":null}",
            BaseObjectMapperSupport.toJSON(record()));
    }

    @Test
    void readsScalarsLeniently() throws Exception {
        assertEquals(true, BaseObjectMapperSupport.fromJSON(WBoolean.class, "true").isTrue());
        // A JSON string is not parsed as a boolean: "\"true\"" reads as false, with no error.
        assertEquals(false, BaseObjectMapperSupport.fromJSON(IBoolean.class, "\"true\"").isTrue());
        // 2.9 is truncated to 2, not rounded to 3.
        assertEquals(2, BaseObjectMapperSupport.fromJSON(WInt.class, "2.9").get());
        assertEquals(-3, BaseObjectMapperSupport.fromJSON(IInt.class, "-3").get());
        assertEquals(1L << 40, BaseObjectMapperSupport.fromJSON(WLong.class, "1099511627776").get());
        // The same truncation applies to long: 2.7 reads as 2.
        assertEquals(2L, BaseObjectMapperSupport.fromJSON(ILong.class, "2.7").get());
        assertEquals(0.5, BaseObjectMapperSupport.fromJSON(WDouble.class, "0.5").get());
        // A quoted "1.5" reads as 0.0, not as 1.5 and not as an error.
        assertEquals(0.0, BaseObjectMapperSupport.fromJSON(IDouble.class, "\"1.5\"").get());
    }

    @Test
    void readsHoldersTypedOnlyWithTheirType() throws Exception {
        final IObject<IList<String>> typed =
            BaseObjectMapperSupport.fromJSON(new TypeReference<IObject<IList<String>>>() { }, "[\"p\",\"q\"]");
        assertEquals(List.of("p", "q"), JdkCollectionBridge.asJdkList(typed.get()));
        final WOptional<WInt> optional =
            BaseObjectMapperSupport.fromJSON(new TypeReference<WOptional<WInt>>() { }, "4");
        assertEquals(4, optional.getOrNull().get());
        // With the raw WObject.class there is no content type, so a JSON object comes back as a
        // plain Map of String to Integer.
        assertEquals(Map.of("a", 1), BaseObjectMapperSupport.fromJSON(WObject.class, "{\"a\":1}").get());
        // A raw IOptional likewise reads a JSON array as a plain List.
        assertEquals(List.of("p"), BaseObjectMapperSupport.fromJSON(IOptional.class, "[\"p\"]").getOrNull());
    }

    @Test
    void readsJsonNullAsEmptyOptional() throws Exception {
        // JSON null gives an empty optional, not a null holder; calling getOrNull on the result
        // proves the holder exists.
        assertNull(BaseObjectMapperSupport.fromJSON(IOptional.class, "null").getOrNull());
        assertNull(BaseObjectMapperSupport.fromJSON(WOptional.class, "null").getOrNull());
        // note is read as an empty optional rather than left null, as the getOrNull call on it
        // shows. Fields absent from the JSON stay null.
        final Record record = BaseObjectMapperSupport.fromJSON(Record.class, "{\"note\":null}");
        assertNull(record.note.getOrNull());
    }

    @Test
    void readsCollectionsThroughEachOverload() throws Exception {
        final IList<WInt> ints = BaseObjectMapperSupport.fromJSON(new TypeReference<IList<WInt>>() { }, "[1,2,3]");
        assertEquals(3, JdkCollectionBridge.asJdkList(ints).get(2).get());
        // A raw WList.class gives untyped elements, here Integers 1 and 2.
        assertEquals(List.of(1, 2),
            JdkCollectionBridge.asJdkList(BaseObjectMapperSupport.fromJSON(WList.class, "[1,2]")));
        final ISet<String> set = BaseObjectMapperSupport.fromJSON(
            tf -> tf.constructParametricType(ISet.class, String.class), "[\"a\",\"a\",\"b\"]");
        assertEquals(Set.of("a", "b"), JdkCollectionBridge.asJdkSet(set));
        final IMap<String, WDouble> map = BaseObjectMapperSupport.fromJSON(
            new ObjectMapper().getTypeFactory().constructParametricType(IMap.class, String.class, WDouble.class),
            "{\"x\":1.5,\"y\":2}");
        assertEquals(2.0, JdkCollectionBridge.asJdkMap(map).get("y").get());
        final Record record = BaseObjectMapperSupport.fromJSON(Record.class, "{\"groups\":{\"g\":[1,1,2]}}");
        assertEquals(Set.of(1, 2), JdkCollectionBridge.asJdkSet(JdkCollectionBridge.asJdkMap(record.groups).get("g")));
    }

    @Test
    void configuresAnotherMapper() throws Exception {
        final ObjectMapper mapper = new ObjectMapper();
        // configureObjectMapperForBase returns the mapper it was given, so the call can be
        // chained.
        assertSame(mapper, BaseObjectMapperSupport.configureObjectMapperForBase(mapper));
        // Record has no getters, so this passes only if the configuration lets a plain mapper see
        // private fields as toJSON does.
        assertEquals("{\"count\":7,\"note\":null,\"ids\":[5,6],\"groups\":null}", mapper.writeValueAsString(record()));
        assertEquals(5, mapper.readValue("5", WInt.class).get());
    }

    @Test
    void writesReadValuesBackThroughTheirReadWriters() throws Exception {
        // The written text must match the input exactly, so key order follows field declaration
        // order and map entries keep their JSON order.
        final String json = "{\"count\":1,\"note\":\"n\",\"ids\":[2],\"groups\":{\"g\":[3]}}";
        assertEquals(json, BaseObjectMapperSupport.toJSON(BaseObjectMapperSupport.fromJSON(Record.class, json)));
        // "i" is null because an empty WOptional is written as null and read back as empty.
        final String kinds = "{\"a\":true,\"b\":false,\"c\":1,\"d\":2,\"e\":0.5,\"f\":1.5,\"g\":\"g\",\"h\":\"h\","
            + "\"i\":null,\"j\":[\"j\"],\"k\":[\"k\"],\"l\":{\"l\":\"l\"}}";
        assertEquals(kinds, BaseObjectMapperSupport.toJSON(BaseObjectMapperSupport.fromJSON(Kinds.class, kinds)));
    }
}
