/*
 * Copies one registrar's type-to-provider entries into a runtime's component map when run.
 */
package components;

/**
 * Registers a registrar's components into a runtime.
 */
public class RegistrationTask implements Runnable {
    public final ComponentRuntime runtime;
    public final Registrar registrar;

    public RegistrationTask(ComponentRuntime runtime, Registrar registrar) {
        this.runtime = runtime;
        this.registrar = registrar;
    }

    @Override
    public void run() {
        // putAll replaces an existing entry for the same type, so the last registrar run wins.
        runtime.components.putAll(registrar.components);
    }
}
