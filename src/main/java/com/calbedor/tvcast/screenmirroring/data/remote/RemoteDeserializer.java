/*
 * Turns a response that is either a single JSON object or an array of objects into one T, keeping
 * only the first element of an array; for example, [{"id":1},{"id":2}] yields the object with id
 * 1. Conversion uses a bare new Gson with no registered adapters, so it does not call this
 * deserializer again.
 */
package com.calbedor.tvcast.screenmirroring.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RemoteDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json instanceof JsonArray) {
            JsonArray jsonArray = json.getAsJsonArray();
            // An empty array makes get(0) throw, and a first element that is not an object makes
            // getAsJsonObject throw IllegalStateException.
            JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
            return new Gson().fromJson(jsonObject, typeOfT);
        } else {
            JsonObject jsonObject = json.getAsJsonObject();
            return new Gson().fromJson(jsonObject, typeOfT);
        }
    }
}
