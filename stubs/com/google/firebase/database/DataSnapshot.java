package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the Realtime Database replacement: the value at one key of the data file, held as the
 * database holds it. Children come in the database's key order, integer keys first.
 */
public class DataSnapshot {

    /** Keys that are integers first, in numeric order, then the rest in string order. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final String key;
    /** A String, Long, Double, Boolean or a Map of children; null where nothing is stored. */
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    private static Integer intKey(String key) {
        try {
            Integer number = Integer.valueOf(key);
            return number.toString().equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Turns parsed JSON into the database's values: an array becomes children keyed 0, 1, ...,
     * nulls and empty objects are not stored, and whole numbers are Longs.
     */
    static Object fromJson(Object json) {
        if (json instanceof JSONObject || json instanceof JSONArray) {
            Map<String, Object> children = new TreeMap<>(KEY_ORDER);
            if (json instanceof JSONObject) {
                for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    children.put(key, fromJson(((JSONObject) json).opt(key)));
                }
            } else {
                for (int i = 0; i < ((JSONArray) json).length(); i++) {
                    children.put(String.valueOf(i), fromJson(((JSONArray) json).opt(i)));
                }
            }
            children.values().removeIf(child -> child == null);
            return children.isEmpty() ? null : children;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(path, value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    /** Any number converts to Long or Double; other values must be of the type asked for. */
    public <T> T getValue(Class<T> type) {
        if (value instanceof Number && type == Long.class) {
            return type.cast(((Number) value).longValue());
        }
        if (value instanceof Number && type == Double.class) {
            return type.cast(((Number) value).doubleValue());
        }
        return type.cast(value);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }
}
