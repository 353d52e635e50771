/*
 * Resolves the TypeDescriptor to use for a TransferObject under a protocol version. The three
 * lookup tables are static, so registrations made through register are seen by every instance.
 * resolve first rejects versions above 39, then tries the per-object table, but only if the
 * object's class was registered, and then the per-class table. A missing descriptor, or one whose
 * versionSince exceeds the version, throws IllegalArgumentException.
 */
package app.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class TypeRegistryBase {
    public static final Set<Class<?>> messageClasses = new HashSet<>();
    public static final Map<Class<?>, TypeDescriptor> serializersByClass = new HashMap<>();
    public static final Map<TransferObject, TypeDescriptor> serializers = new HashMap<>();
    public final int version;

    public TypeRegistryBase(int version, String name) {
        this.version = version;
    }

    public static void register(TransferObject message, TypeDescriptor serializer) {
        serializers.put(message, serializer);
        messageClasses.add(message.getClass());
    }

    public void checkVersion() {
        if (this.version > 39) {
            StringBuilder sb = new StringBuilder();
            sb.append("Version ");
            sb.append(this.version);
            sb.append(" is not supported");
            throw new IllegalArgumentException(sb.toString());
        }
    }

    public TypeDescriptor resolve(TransferObject message) {
        checkVersion();
        TypeDescriptor descriptor = null;
        if (messageClasses.contains(message.getClass())) {
            descriptor = serializers.get(message);
        }
        // Example: with version 30, a per-object descriptor whose versionSince is 35 is passed
        // over for the class-level one, which must itself allow version 30.
        if (descriptor == null || this.version < descriptor.versionSince) {
            descriptor = serializersByClass.get(message.getClass());
            if (descriptor == null || this.version < descriptor.versionSince) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unsupported class: ");
                sb.append(message.getClass().getName());
                sb.append(" , in protocol version: ");
                sb.append(this.version);
                throw new IllegalArgumentException(sb.toString());
            }
        }
        return descriptor;
    }
}
