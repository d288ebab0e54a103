/*
 * Gson deserializer turning date strings into Date with one shared formatter.
 */
package com.ixberio.klikinapp.utils;

import com.google.gson.*;

import java.lang.reflect.Type;
import java.text.*;
import java.util.*;

/** Reads dates as ISO-8601 text in UTC, such as 2016-12-19T14:30:00.000Z. */
public class gsonUTCdateAdapter implements JsonDeserializer<Date> {

    private final DateFormat mDateFormat;

    public gsonUTCdateAdapter(Locale locale) {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
        // 'Z' is matched as a literal, not a zone, so without UTC set times would be read in the
        // device's zone.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        try {
            return mDateFormat.parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
