/*
 * Converts a JSON array into the requested list type using a bare Gson, so this deserializer is
 * not re-entered. Input that is not an array makes getAsJsonArray throw IllegalStateException
 * before any element is read.
 */
package com.calbedor.tvcast.screenmirroring.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RemoteListDeserializer<T> implements JsonDeserializer<T> {
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonArray jsonArray = json.getAsJsonArray();
        return new Gson().fromJson(jsonArray, typeOfT);
    }
}
