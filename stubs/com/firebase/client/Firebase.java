// Stand-in for the legacy Firebase client and its realtime database: the tree lives in memory for
// the process, addressed by the URL's path after the host. Only the members the app calls.
package com.firebase.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Firebase {
    private static final Map<String, Object> root = new HashMap<>();
    private static final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final String path;

    public Firebase(String url) {
        path = url.replaceFirst("^[a-z]+://[^/]*/?", "").replaceFirst("/$", "");
    }

    public static void setAndroidContext(Context context) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.put(listener, path);
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new HashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
        // every listener on this node, above it or below it hears the change
        for (Map.Entry<ValueEventListener, String> e : new ArrayList<>(listeners.entrySet())) {
            String p = e.getValue();
            if (p.isEmpty() || (p + "/").startsWith(path + "/") || (path + "/").startsWith(p + "/")) {
                e.getKey().onDataChange(new DataSnapshot(read(p)));
            }
        }
    }

    private static Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        return node;
    }
}
