package android.support.v7.recyclerview.extensions.ListAdapter.hu;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the managers of the coin-task service, one instance per manager class.
 */
public class b_2 {
    private static final Map<Class<?>, Object> MANAGERS = new HashMap<>();

    public static synchronized <T> T a(Class<T> cls) {
        Object manager = MANAGERS.get(cls);
        if (manager == null) {
            try {
                manager = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                return null;
            }
            MANAGERS.put(cls, manager);
        }
        return cls.cast(manager);
    }
}
