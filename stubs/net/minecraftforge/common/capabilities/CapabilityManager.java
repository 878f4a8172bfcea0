// Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityManager
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public class CapabilityManager {
    // one capability per type name, registered or not
    static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        ParameterizedType type = (ParameterizedType) token.getClass().getGenericSuperclass();
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type.getActualTypeArguments()[0].getTypeName(), n -> new Capability<>());
    }
}
