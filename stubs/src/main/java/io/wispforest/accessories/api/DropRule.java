// Stand-in for Accessories' DropRule: what happens to an accessory when its wearer dies.
package io.wispforest.accessories.api;

public enum DropRule {
    KEEP, DROP, DESTROY, DEFAULT
}
