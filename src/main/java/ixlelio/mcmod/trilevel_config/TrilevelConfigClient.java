/*
 * Client entry point. Like the common one, when onInitializeClient is called it forces
 * ClientConfigs' static initializer to run, which registers that class's listeners and command.
 */
package ixlelio.mcmod.trilevel_config;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import ixlelio.mcmod.trilevel_config.api.ClientConfigs;

@Environment(EnvType.CLIENT)
public final class TrilevelConfigClient implements ClientModInitializer {
    @SneakyThrows
    private static void loadClasses() {
        Lookup lookup = MethodHandles.lookup();
        List<? extends Class<?>> classes = Arrays.asList(ClientConfigs.class);
        for (Class<?> c : classes) {
            // Without this, ClientConfigs would initialize only when first referenced, so its
            // listeners could miss events fired before then.
            lookup.ensureInitialized(c);
        }
    }
    @Override
    public void onInitializeClient() {
        loadClasses();
    }
}
