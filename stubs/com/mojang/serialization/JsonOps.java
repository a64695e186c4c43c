// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
  public static final JsonOps INSTANCE = new JsonOps();
  private JsonOps() {
  }
  @Override public JsonElement empty() {
    return JsonNull.INSTANCE;
  }
  @Override public JsonElement createBoolean(boolean value) {
    return new JsonPrimitive(value);
  }
  @Override public JsonElement createString(String value) {
    return new JsonPrimitive(value);
  }
  @Override public JsonElement createMap(Map<JsonElement, JsonElement> map) {
    JsonObject result = new JsonObject();
    map.forEach((key, value) -> result.add(key.getAsString(), value));
    return result;
  }
  /**
   * A number gives an error here, while DataFixerUpper's JsonOps reads a number as a boolean.
   */
  @Override public DataResult<Boolean> getBooleanValue(JsonElement input) {
    return input instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : DataResult.error("Not a boolean: " + input);
  }
  /**
   * Numbers are refused here too, while DataFixerUpper's accepts them as their text.
   */
  @Override public DataResult<String> getStringValue(JsonElement input) {
    return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error("Not a string: " + input);
  }
  @Override public DataResult<Map<JsonElement, JsonElement>> getMap(JsonElement input) {
    if (!(input instanceof JsonObject object)) {
      return DataResult.error("Not a map: " + input);
    }
    Map<JsonElement, JsonElement> result = new LinkedHashMap<>();
    object.entrySet().forEach(e -> result.put(new JsonPrimitive(e.getKey()), e.getValue()));
    return DataResult.success(result);
  }
}
