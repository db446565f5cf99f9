// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package app.crypto.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages: each answers its schema, builder, new instance and default
 * instance through {@link #dynamicMethod}, and registers its default instance by class.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B> {
    public static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }
}
