/*
 * Common mod entry point. When the loader calls onInitialize, it forces ServerConfigs to
 * initialize. The class also exposes the mod id, the translation key for the mod's display name, a
 * component built from that key, and a logger named after the id.
 */
package ixlelio.mcmod.trilevel_config;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

import ixlelio.mcmod.trilevel_config.api.ServerConfigs;

public final class TrilevelConfig implements ModInitializer{
    public static final String ID = "trilevel_config";
    public static final String NAME_KEY = "modmenu.nameTranslation." + ID;
    @NotNull
    public static class_5250 name() {
        return class_2561.method_43471(NAME_KEY);
    }
    @ApiStatus.Internal
    public static final Logger LOGGER = LogManager.getLogger(ID);
    @SneakyThrows
    private static void loadClasses() {
        Lookup lookup = MethodHandles.lookup();
        // ensureInitialized runs each listed class's static initializer now instead of on first
        // use. @SneakyThrows lets its checked IllegalAccessException escape without a throws
        // clause.
        List<? extends Class<?>> classes = Arrays.asList(ServerConfigs.class);
        for (Class<?> c : classes) {
            lookup.ensureInitialized(c);
        }
    }
    @Override
    public void onInitialize() {
        loadClasses();
    }
}
