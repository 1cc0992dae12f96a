// Stand-in for owo-lib's @Sync: how an option is synced between server and client (no network here).
package io.wispforest.owo.config.annotation;

import io.wispforest.owo.config.Option;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Sync {
    Option.SyncMode value();
}
