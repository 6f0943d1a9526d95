/*
 * Gson deserializer that walks a JSON tree recursively into plain Maps, Lists, Booleans, Strings,
 * Longs and Doubles, keeping the key order of each object.
 */
package ui.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器数据转 Map：整数保持整数（Gson 默认全部转为 double），以便重新序列化后按原类型解析
 */
public class RequestTask implements JsonDeserializer<Map> {

    @Override
    public Map deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A top-level array or primitive also reaches this cast and fails with ClassCastException;
        // JSON null gives null.
        return (Map) toValue(json);
    }

    public Object toValue(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : (JsonArray) json) list.add(toValue(element));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        // Strings are checked before numbers, so "42" stays the String "42".
        if (primitive.isString()) return primitive.getAsString();
        double number = primitive.getAsDouble();
        // Whole values inside long range become Long, so 3 becomes 3L, while 2.5, NaN and 1e20
        // stay Double.
        if (number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE) return primitive.getAsLong();
        return number;
    }
}
