package app.state;

import app.core.base.support.text.StringChecks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectRegistry {

    private static final Map<String, Session> objects = new ConcurrentHashMap<>();

    private ObjectRegistry() {
    }

    /**
     * Registers the object under its identity hash code, or, when another object already holds
     * that id, under the hash code with the first free suffix ("-1", "-2", ...).
     *
     * @return id
     */
    public static String register(Session object) {
        // The same object always yields the same id, so registering it again finds its own
        // entry.
        String hash = String.valueOf(System.identityHashCode(object));
        String id = hash;
        Session held;
        for (int n = 1; (held = objects.putIfAbsent(id, object)) != null && held != object; n++) {
            id = hash + "-" + n;
        }
        return id;
    }

    public static Session lookup(String id) {
        // Guards the map lookup, since ConcurrentHashMap throws on a null key.
        return StringChecks.isEmpty(id) ? null : objects.get(id);
    }

    public static void unregister(String id) {
        objects.remove(id);
    }

}
