/**
 * Module containing shared classes.
 *
 */
module com.calnolio.app_shared_common {
    // Dependencies
    requires annotations;
    // Transitive, so modules reading this one also read Jackson databind, whose ObjectMapper and
    // JavaType appear in exported signatures.
    requires transitive com.fasterxml.jackson.databind;

    requires transitive com.calnolio.app_base;

    // Expose requested packages.
    exports com.calnolio.app_shared_common.json;
    exports com.calnolio.app_base_context;

    // Lets ServiceLoader find ServiceImpl as a ContextInitialisationService.
    provides com.calnolio.app_base.context_provider.ContextInitialisationService
        with com.calnolio.app_base_context._internal.ContextHolder.ServiceImpl;
}
