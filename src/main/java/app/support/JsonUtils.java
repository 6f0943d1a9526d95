/*
 * Wraps one Gson configured for dates, reached through a lazily created shared instance, and
 * parses JSON into objects or lists. Parse errors are swallowed and reported as null.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JsonUtils {

    public Gson gson;

    /**
     * The first getInstance call creates the instance and later calls return that same object.
     */
    public static class Holder{
        public static JsonUtils instance = null;
        public static JsonUtils getInstance(){
            if(instance == null){
                instance = new JsonUtils();
            }
            return instance;
        }
    }

    public JsonUtils(){
        gson = createGson();
    }

    static public Gson createGson() {
        GsonBuilder gsonBd = new GsonBuilder();
        gsonBd.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Dates are read from the element's string value through DateUtils.parseDate; the pattern
        // set above is used when dates are written.
        gsonBd.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
            JsonElement element = json.getAsJsonPrimitive();
            Date date = DateUtils.parseDate(element.getAsString());
            return date;
        });
        return gsonBd.create();
    }

    public static JsonUtils getInstance() {
        return Holder.getInstance();
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Returns null for any exception during parsing, so callers cannot tell bad JSON from an
     * absent value.
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return t;
    }

    public <T> T fromJsonType(String json, Type lt) {
        T t = null;
        try {
            t = gson.fromJson(json, lt);
        } catch (Exception e) {
        }
        return t;
    }

    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Only the exact text "[]" gives an empty list; any other input that yields no elements,
        // such as "[ ]" or text that fails to parse, ends up as null below.
        if ("[]".equals(json)) {
            return new ArrayList<>();
        }
        List<T> list = new ArrayList<>();
        try {
            JsonParser parser = new JsonParser();
            JsonArray jArray = parser.parse(json).getAsJsonArray();
            for (JsonElement obj : jArray) {
                // If an element fails to convert, parsing stops there, and elements already
                // converted are kept.
                T t = gson.fromJson(obj, clazz);
                list.add(t);
            }
        } catch (JsonSyntaxException e) {
        } catch (Exception e) {
        }
        if (list.size() <= 0) {
            list = null;
        }
        return list;
    }
}
