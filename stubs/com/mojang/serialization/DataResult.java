// Stand-in for DataFixerUpper's DataResult: a value, or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

public final class DataResult<R> {
  private final R value;
  private final String message;
  private DataResult(R value, String message) {
    this.value = value;
    this.message = message;
  }
  public static <R> DataResult<R> success(R value) {
    return new DataResult<>(value, null);
  }
  public static <R> DataResult<R> error(String message) {
    return new DataResult<>(null, message);
  }
  public boolean isSuccess() {
    return message == null;
  }
  public boolean isError() {
    return message != null;
  }
  public Optional<Error> error() {
    return Optional.ofNullable(message).map(Error::new);
  }
  /**
   * Errors hold no partial value here, so this always throws on error; DataFixerUpper's returns
   * any partial result instead.
   */
  public R getPartialOrThrow() {
    if (message != null) {
      throw new IllegalStateException(message);
    }
    return value;
  }
  public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
    return isSuccess() ? success(function.apply(value)) : error(message);
  }
  public record Error(String message) {
  }
}
