/*
 * Client-side config access, set up entirely in the static block. The block registers the
 * command-gating config, records a per-server directory on login, and saves then clears current
 * configs on either disconnect. It also registers the client command tree and saves when one
 * screen type opens. getOrCreate picks where a config comes from: the local server when one runs,
 * else the per-server directory while connected, else the global location. currentConfigDir is the
 * state shared between the connection listeners and getOrCreate, so its value decides the second
 * branch.
 */
package ixlelio.mcmod.trilevel_config.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_642;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class ClientConfigs {
    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ClientConfigs() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
    /**
     * 不使用当前存档id作为名字
     */
    public static final Path CONFIG = Path.of("trilevel_config", "server.json");
    /**
     * Non-null only from a login that has server info until the following login or play disconnect.
     * getOrCreate uses it to pick the per-server directory.
     */
    public static @Nullable Path currentConfigDir;
    static {
        // CONFIG and Config.COMMAND are the pair that the command tree's requires() check reads to
        // decide whether the source may see /trilevel_config.
        Configs.register(CONFIG, Config.COMMAND);
        // Ordering Config.ID before the default phase sets currentConfigDir before default-phase
        // login listeners run, so they already resolve per-server configs.
        ClientLoginConnectionEvents.INIT.addPhaseOrdering(Config.ID, Event.DEFAULT_PHASE);
        ClientLoginConnectionEvents.INIT.register((handler, client) -> {
            class_642 serverInfo = handler.field_40481;
            if (serverInfo == null) {
                return;
            }
            // The colon is replaced because it is not allowed in Windows file names; for example
            // "host:25565" becomes the directory client_configs/host.25565.
            String address = serverInfo.field_3761;
            currentConfigDir = FabricLoader.getInstance().getConfigDir().resolve("client_configs").resolve(address.replace(":", "."));
        });
        // Here Config.ID runs after the default phase, so other disconnect listeners still see the
        // current configs before they are saved and cleared.
        ClientLoginConnectionEvents.DISCONNECT.addPhaseOrdering(Event.DEFAULT_PHASE, Config.ID);
        ClientLoginConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Saving must come before the clear, or unsaved current values would be dropped.
            // Resetting the directory sends later getOrCreate calls to the global branch.
            Configs.saveAll();
            Config.CURRENTS.clear();
            currentConfigDir = null;
        });
        // A player who joined and then leaves disconnects in the play phase, not the login phase.
        ClientPlayConnectionEvents.DISCONNECT.addPhaseOrdering(Event.DEFAULT_PHASE, Config.ID);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            Configs.saveAll();
            Config.CURRENTS.clear();
            currentConfigDir = null;
        });
        // On the client the command source is ignored, so every client source gets the same config
        // for a subpath.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> CommandCommons.register(dispatcher, CONFIG, ClientCommandManager::literal, ClientCommandManager::argument, (subpath, source) -> getOrCreate(subpath), FabricClientCommandSource::sendFeedback, FabricClientCommandSource::sendError));
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Only a screen of this one type triggers a save; other screens are ignored.
            if (screen instanceof class_433) {
                Configs.saveAll();
            }
        });
    }
    /**
     * P2P双方通过创建局域网服务器观测并记录同步配置
     */
    public static Config getOrCreate(Path subpath) {
        // The branch order matters: a running local server wins even when currentConfigDir is set,
        // so its configs come from ServerConfigs.
        class_1132 server = class_310.method_1551().method_1576();
        if (server != null) {//P2P局域网
            return ServerConfigs.getOrCreate(subpath, server);
        } else if (currentConfigDir != null) {//P2S在线
            return Configs.getOrCreate(subpath,currentConfigDir);
        } else {//本地配置
            return Configs.getOrCreateGlobal(subpath);
        }
    }
    /**
     * Shorthand for {@link #getOrCreate(Path)}.
     */
    public static Config g(Path subpath) {
        return getOrCreate(subpath);
    }
}
