package com.google.firebase.database;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Replacement for a Firebase Realtime Database snapshot: a node of the JSON tree, or of nothing
 * where the node is missing.
 */
public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    /** Walks down a name, or a path of names split by '/'. */
    public DataSnapshot child(String path) {
        Object child = node;
        for (String name : path.split("/")) {
            child = child instanceof JSONObject ? ((JSONObject) child).opt(name) : null;
        }
        return new DataSnapshot(child);
    }

    /** The value as the JSON holds it, a Map for an object, or null where the node is missing. */
    public Object getValue() {
        return valueOf(node);
    }

    private static Object valueOf(Object node) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                map.put(name, valueOf(object.opt(name)));
            }
            return map;
        }
        // A JSON array stays a JSONArray here; the real snapshot gives a List.
        return node == JSONObject.NULL ? null : node;
    }
}
