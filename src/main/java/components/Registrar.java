package components;

import deps.InstanceProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One registrar: the components it adds to a runtime, keyed by the type they are looked up by.
 */
public class Registrar {
    public final Map<Class<?>, InstanceProvider<?>> components = new LinkedHashMap<>();
}
