package com.ixberio.klikinapp.utils;

import com.google.gson.*;

import java.lang.reflect.Type;

/** Reads any JSON number, such as 1.5E12, as a Long, dropping the fraction. */
public class GsonDoubleToLongAdapter implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.getAsBigDecimal().longValue();
    }
}
