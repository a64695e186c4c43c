/*
 * Abstract ConfigKey that stores only the key string and codec passed to the constructor, returned
 * by name() and codec(). Subclasses supply whatever else ConfigKey requires.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.mojang.serialization.Codec;

/**
 * 仅实现key与codec的类
 */
public abstract class BaseConfigKey<T> implements ConfigKey<T> {
    protected final String key;
    protected final Codec<T> codec;
    public BaseConfigKey(String key, Codec<T> codec) {
        this.key = key;
        this.codec = codec;
    }
    @Override
    public Codec<T> codec() {
        return codec;
    }
    @Override
    public String name() {
        return key;
    }
}
