package io.github.zalvitor.accessories_plus;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Loads the mod on a client as Fabric does, with a config folder of its own, and makes JUnit load the
 * tests through the game class loader, so they see the classes with the mixins applied.
 */
public class GameSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            System.setProperty("fabric.configDir", Files.createTempDirectory("accessories_plus-config").toString());
            Thread.currentThread().setContextClassLoader(FabricLoader.boot(EnvType.CLIENT));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
