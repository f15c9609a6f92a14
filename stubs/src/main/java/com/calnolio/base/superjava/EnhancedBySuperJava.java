// Replacement for the maker's module com.calnolio.app_base: only the members this project calls.
package com.calnolio.base.superjava;

/**
 * Marks a class of the project.
 */
public @interface EnhancedBySuperJava {
}
