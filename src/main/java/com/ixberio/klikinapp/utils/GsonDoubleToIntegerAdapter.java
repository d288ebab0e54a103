package com.ixberio.klikinapp.utils;

import com.google.gson.*;

import java.lang.reflect.Type;

/** Reads any JSON number, such as 3.0, as an Integer, dropping the fraction. */
public class GsonDoubleToIntegerAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.getAsBigDecimal().intValue();
    }
}
