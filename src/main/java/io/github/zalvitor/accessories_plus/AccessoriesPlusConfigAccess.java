/*
 * Holds one shared config instance, created and loaded once when the class initializes.
 */
package io.github.zalvitor.accessories_plus;

public final class AccessoriesPlusConfigAccess {
    public static final AccessoriesPlusConfig CONFIG = AccessoriesPlusConfig.createAndLoad();

    private AccessoriesPlusConfigAccess() {
    }
}
