// Stand-in for DataFixerUpper's Codec: encodes values to, and decodes them from, any DynamicOps.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
  <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
  <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

  Codec<Boolean> BOOL = new Codec<>() {
    @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) {
      return DataResult.success(ops.createBoolean(input));
    }
    @Override public <T> DataResult<Pair<Boolean, T>> decode(DynamicOps<T> ops, T input) {
      return ops.getBooleanValue(input).map(value -> Pair.of(value, ops.empty()));
    }
  };
  Codec<String> STRING = new Codec<>() {
    @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
      return DataResult.success(ops.createString(input));
    }
    @Override public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) {
      return ops.getStringValue(input).map(value -> Pair.of(value, ops.empty()));
    }
  };

  /** Encodes nothing and decodes anything to value. */
  static <A> Codec<A> unit(A value) {
    return new Codec<>() {
      @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return DataResult.success(ops.empty());
      }
      @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return DataResult.success(Pair.of(value, input));
      }
    };
  }

  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    Codec<A> self = this;
    return new Codec<>() {
      @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
        return self.encodeStart(ops, from.apply(input));
      }
      @Override public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
        return self.decode(ops, input).map(pair -> Pair.of(to.apply(pair.getFirst()), pair.getSecond()));
      }
    };
  }

  /**
   * A map whose value codec depends on the key. Any entry that fails fails the whole map; an entry
   * whose value decodes to null (a unit codec of null) is left out.
   */
  @SuppressWarnings("unchecked")
  static <K, V> Codec<Map<K, V>> dispatchedMap(Codec<K> keyCodec, Function<K, Codec<? extends V>> valueCodecFunction) {
    return new Codec<>() {
      @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
        try {
          Map<T, T> result = new LinkedHashMap<>();
          input.forEach((key, value) -> result.put(keyCodec.encodeStart(ops, key).getPartialOrThrow(), ((Codec<V>) valueCodecFunction.apply(key)).encodeStart(ops, value).getPartialOrThrow()));
          return DataResult.success(ops.createMap(result));
        } catch (IllegalStateException e) {
          return DataResult.error(e.getMessage());
        }
      }
      // DataFixerUpper's own dispatched map instead keeps the entries that do decode and returns
      // them as a partial result alongside the error.
      @Override public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
        try {
          Map<K, V> result = new LinkedHashMap<>();
          for (Map.Entry<T, T> entry : ops.getMap(input).getPartialOrThrow().entrySet()) {
            K key = keyCodec.decode(ops, entry.getKey()).getPartialOrThrow().getFirst();
            V value = valueCodecFunction.apply(key).decode(ops, entry.getValue()).getPartialOrThrow().getFirst();
            if (value != null) {
              result.put(key, value);
            }
          }
          return DataResult.success(Pair.of(result, ops.empty()));
        } catch (IllegalStateException e) {
          return DataResult.error(e.getMessage());
        }
      }
    };
  }
}
