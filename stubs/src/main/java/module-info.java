/**
 * Replacement for the maker's module com.calnolio.app_base: only what com.calnolio.app_shared_common
 * calls.
 */
module com.calnolio.app_base {
    exports com.calnolio.app_base;
    exports com.calnolio.app_base.context_provider;
    exports com.calnolio.base.superjava;
    exports com.calnolio.base.collection;
    exports com.calnolio.base.collection.iterate;
    exports com.calnolio.base.collection.list;
    exports com.calnolio.base.collection.map;
    exports com.calnolio.base.collection.set;
    exports com.calnolio.base.collection.solo;
}
