// Stand-in for the legacy Firebase client: the data at one node of the in-memory tree (see Firebase).
package com.firebase.client;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean hasChild(String key) {
        return value instanceof Map && ((Map<?, ?>) value).containsKey(key);
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
