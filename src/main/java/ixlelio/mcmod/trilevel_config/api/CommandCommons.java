/*
 * Builds one Brigadier command tree for any command source type. Callers pass factories for
 * literal and argument nodes, a getOrCreate that yields a config for a subpath, and feedback and
 * error sinks. The tree is /trilevel_config with branches current, global, all and default. Each
 * branch takes a subpath argument suggested from REGISTRY, followed by get, set or load. Handlers
 * read Config.CURRENTS, Config.GLOBALS or DefaultConfig.DUMMY by subpath, calling getOrCreate
 * first when the map has no entry and then reading the map again. Every executes is wrapped by
 * catching, so a thrown exception reaches the source as an error message.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_124;
import net.minecraft.class_2172;
import net.minecraft.class_2212;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

import org.jetbrains.annotations.ApiStatus;

import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static ixlelio.mcmod.trilevel_config.TrilevelConfig.LOGGER;
import static ixlelio.mcmod.trilevel_config.api.Config.REGISTRY;

@ApiStatus.Internal
public class CommandCommons {
    /**
     * getOrCreate also receives the source, so each caller can choose the config per source.
     */
    static <S> void register(CommandDispatcher<S> dispatcher, Path config, Function<String, LiteralArgumentBuilder<S>> newLiteral, BiFunction<String, ArgumentType<?>, RequiredArgumentBuilder<S, ?>> newArgument, BiFunction<Path, S, Config> getOrCreate, BiConsumer<S, class_2561> sendFeedback, BiConsumer<S, class_2561> sendError) {
        LiteralArgumentBuilder<S> root = newLiteral.apply("trilevel_config");
        // The whole tree is hidden unless the config at path config has COMMAND true for that
        // source. This predicate runs on each permission check and may create that config.
        root.requires(source -> getOrCreate.apply(config, source).get(Config.COMMAND));
        root.then(accessing("current", Config.CURRENTS, newLiteral, newArgument, getOrCreate, sendFeedback, sendError));
        root.then(accessing("global", Config.GLOBALS, newLiteral, newArgument, getOrCreate, sendFeedback, sendError));
        // Unlike current and global, the all branch reads values through ConfigView::get. Its load
        // reloads both the current and the global config of the subpath.
        root.then(newLiteral.apply("all").then(gettingValue(Config.CURRENTS, ConfigView::get, newLiteral, newArgument, getOrCreate, sendFeedback, sendError).then(newLiteral.apply("load").executes(catching(sendError, context -> {
            Path subpath = Path.of(getString(context, "subpath"));
            // Called only for its side effect; the returned config is discarded, and CURRENTS and
            // GLOBALS are then read directly.
            getOrCreate.apply(subpath, context.getSource());
            Config.CURRENTS.get(subpath).load();
            Config.GLOBALS.get(subpath).load();
            sendFeedback.accept(context.getSource(), class_2561.method_43469(LOAD, StringArgumentType.escapeIfRequired(subpath.toString())));
            return 1;
        })))));
        // The default branch offers only get, reading through DefaultConfig.DUMMY, with no set or
        // load.
        root.then(newLiteral.apply("default").then(gettingValue(DefaultConfig.DUMMY, ConfigView::get, newLiteral, newArgument, getOrCreate, sendFeedback, sendError)));
        dispatcher.register(root);
    }
    /**
     * Any Throwable from the wrapped command is logged, sent to the source as its toString, and
     * turned into a result of 0 instead of propagating to Brigadier.
     */
    private static <S> Command<S> catching(BiConsumer<S, class_2561> sendError, Command<S> original) {
        return context -> {
            try {
                return original.run(context);
            } catch (Throwable e) {
                LOGGER.throwing(e);
                sendError.accept(context.getSource(), class_2561.method_43470(e.toString()));
                return 0;
            }
        };
    }
    private static CompletableFuture<Suggestions> suggestKeys(CommandContext<?> context, SuggestionsBuilder builder) {
        // Suggests the names of keys registered under the subpath already typed, quoted when
        // needed. For example, a key "a b" is offered as "a b" with quotes.
        return class_2172.method_9264(REGISTRY.get(Path.of(getString(context, "subpath"))).values().stream().map(ConfigKey::name).map(StringArgumentType::escapeIfRequired), builder);
    }
    private static <S> ArgumentBuilder<S, ?> accessing(String literal, Map<? super Path, ? extends Config> map, Function<String, LiteralArgumentBuilder<S>> newLiteral, BiFunction<String, ArgumentType<?>, RequiredArgumentBuilder<S, ?>> newArgument, BiFunction<Path, S, Config> getOrCreate, BiConsumer<S, class_2561> sendFeedback, BiConsumer<S, class_2561> sendError) {
        // accessing reads config.values directly instead of ConfigView.get, so get reports only
        // what that level's map holds.
        return newLiteral.apply(literal).then(gettingValue(map, (config, key) -> config.values.get(key), newLiteral, newArgument, getOrCreate, sendFeedback, sendError).then(newLiteral.apply("set").then(newArgument.apply("key", StringArgumentType.string()).suggests(CommandCommons::suggestKeys).executes(catching(sendError, context -> { // 重置
            Path subpath = Path.of(getString(context, "subpath"));
            if (!map.containsKey(subpath)) {
                getOrCreate.apply(subpath, context.getSource());
            }
            Config config = map.get(subpath);
            String key = getString(context, "key");
            // set with a key but no value passes null, which is the reset case. Feedback for
            // subpath a/b.json and key enabled reads "a/b.json"-=enabled; with the path quoted
            // because of the slash.
            config.set(REGISTRY.get(subpath).get(key), null);
            class_5250 feedback = class_2561.method_43473().method_27693(StringArgumentType.escapeIfRequired(subpath.toString())).method_10852(class_2561.method_43470("-=").method_27692(class_124.field_1080)).method_27693(key).method_10852(class_2561.method_43470(";").method_27692(class_124.field_1080));
            sendFeedback.accept(context.getSource(), feedback);
            return 1;
        })).then(newArgument.apply("value", class_2212.method_9389()).executes(catching(sendError, context -> {
            Path subpath = Path.of(getString(context, "subpath"));
            if (!map.containsKey(subpath)) {
                getOrCreate.apply(subpath, context.getSource());
            }
            Config config = map.get(subpath);
            String key = getString(context, "key");
            // The unchecked cast lets the decoded Object be passed to set; the key's codec decides
            // the real type.
            ConfigKey<Object> configKey = (ConfigKey<Object>) REGISTRY.get(subpath).get(key);
            class_2520 nbtValue = class_2212.method_9390(context, "value");
            // On a decode error the source gets PARSE_FAIL with the escaped subpath, the key, the
            // raw NBT and the error message, returns 0 and sets nothing.
            DataResult<Pair<Object, class_2520>> result = configKey.codec().decode(class_2509.field_11560, nbtValue);
            if (result.isError()) {
                sendError.accept(context.getSource(), class_2561.method_43469(PARSE_FAIL, StringArgumentType.escapeIfRequired(subpath.toString()), key, nbtValue, result.error().orElseThrow().message()));
                return 0;
            }
            // isError was false here, so getPartialOrThrow returns the full decoded value.
            Object value = result.getPartialOrThrow().getFirst();
            config.set(configKey, value);
            // Feedback reads subpath[key]=value; and carries the typed NBT's string form as its
            // click value, with chat.copy.click as hover text.
            class_5250 feedback = class_2561.method_43473().method_27693(StringArgumentType.escapeIfRequired(subpath.toString())).method_10852(class_2561.method_43470("[").method_27692(class_124.field_1080)).method_27693(key).method_10852(class_2561.method_43470("]=").method_27692(class_124.field_1080)).method_27693(value.toString()).method_10852(class_2561.method_43470(";").method_27692(class_124.field_1080)).method_27696(class_2583.field_24360.method_10958(new class_2558(class_2558.class_2559.field_21462, nbtValue.method_10714())).method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43471("chat.copy.click"))));
            sendFeedback.accept(context.getSource(), feedback);
            return 1;
        }))))).then(newLiteral.apply("load").executes(catching(sendError, context -> {
            Path subpath = Path.of(getString(context, "subpath"));
            // Only an existing entry is reloaded; an absent one is just created through
            // getOrCreate, with no load() call afterwards.
            if (!map.containsKey(subpath)) {
                getOrCreate.apply(subpath, context.getSource());
            } else {
                map.get(subpath).load();
            }
            sendFeedback.accept(context.getSource(), class_2561.method_43469(LOAD, StringArgumentType.escapeIfRequired(subpath.toString())));
            return 1;
        }))));
    }
    private static <C extends ConfigView, S> ArgumentBuilder<S, ?> gettingValue(Map<? super Path, ? extends C> map, BiFunction<? super C, ? super ConfigKey<?>, ?> getValue, Function<String, LiteralArgumentBuilder<S>> newLiteral, BiFunction<String, ArgumentType<?>, RequiredArgumentBuilder<S, ?>> newArgument, BiFunction<Path, S, Config> getOrCreate, BiConsumer<S, class_2561> sendFeedback, BiConsumer<S, class_2561> sendError) {
        return gettingConfig(newArgument).then(newLiteral.apply("get").then(newArgument.apply("key", StringArgumentType.string()).suggests(CommandCommons::suggestKeys).executes(catching(sendError, context -> {
            Path subpath = Path.of(getString(context, "subpath"));
            if (!map.containsKey(subpath)) {
                getOrCreate.apply(subpath, context.getSource());
            }
            // With getOrCreate already applied, the map is expected to hold the subpath; the cast
            // to ConfigKey<Object> lets getValue and encodeStart take the key.
            C config = map.get(subpath);
            String key = getString(context, "key");
            ConfigKey<Object> configKey = (ConfigKey<Object>) REGISTRY.get(subpath).get(key);
            Object value = getValue.apply(config, configKey);
            // String.valueOf prints "null" when the level holds no value, so get on an unset key
            // still replies.
            var feedback = class_2561.method_43473().method_27693(StringArgumentType.escapeIfRequired(subpath.toString())).method_10852(class_2561.method_43470("[").method_27692(class_124.field_1080)).method_27693(key).method_10852(class_2561.method_43470("]==").method_27692(class_124.field_1080)).method_27693(String.valueOf(value));
            // Only a non-null value is encoded back to NBT. On success its string form becomes the
            // click value; on failure only hover text is attached.
            if (value != null) {
                DataResult<class_2520> result = configKey.codec().encodeStart(class_2509.field_11560, value);
                class_2583 style = class_2583.field_24360.method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43471("chat.copy.click")));
                if (result.isSuccess()) {
                    feedback.method_27696(style.method_10958(new class_2558(class_2558.class_2559.field_21462, result.getPartialOrThrow().method_10714())));
                } else {
                    feedback.method_27696(style.method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43471("chat.copy.click"))));
                }
            }
            sendFeedback.accept(context.getSource(), feedback);
            return 1;
        }))));
    }
    private static <S> ArgumentBuilder<S, ?> gettingConfig(BiFunction<String, ArgumentType<?>, RequiredArgumentBuilder<S, ?>> newArgument) {
        // Suggests every registered subpath as Path.toString, escaped. For example, a/b.json is
        // offered as "a/b.json".
        return newArgument.apply("subpath", StringArgumentType.string()).suggests((context, builder) -> class_2172.method_9264(REGISTRY.keySet().stream().map(Path::toString).map(StringArgumentType::escapeIfRequired), builder));
    }
    /**
     * Returns a component of the NBT's string form whose click value is that same string.
     */
    public static class_2561 copyable(class_2520 nbt) {
        String sNBT = nbt.method_10714();
        return class_2561.method_43470(sNBT).method_27696(class_2583.field_24360.method_10958(new class_2558(class_2558.class_2559.field_21462, sNBT)));
    }
    /**
     * LOAD is formatted with the escaped subpath. PARSE_FAIL is formatted with subpath, key, raw
     * NBT and the decode error message.
     */
    public static final String LOAD = "command.trilevel_config.load";
    public static final String PARSE_FAIL = "command.trilevel_config.parse_fail";
}
