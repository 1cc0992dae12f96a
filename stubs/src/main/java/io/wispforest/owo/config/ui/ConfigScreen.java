// Stand-in for owo-lib's config screen: holds the config it edits and the screen it returns to.
package io.wispforest.owo.config.ui;

import io.wispforest.owo.config.ConfigWrapper;

import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    public final ConfigWrapper<?> config;
    public final class_437 parent;

    private ConfigScreen(ConfigWrapper<?> config, class_437 parent) {
        this.config = config;
        this.parent = parent;
    }

    public static ConfigScreen create(ConfigWrapper<?> config, class_437 parent) {
        return new ConfigScreen(config, parent);
    }
}
