/*
 * One InstanceProvider serves two kinds of value, picked by the constructor used. Kind 0 builds an
 * AppInfo from an a_2 app and a Context. Kind 1 runs a RegistrationTask for a Registrar through a
 * ComponentRuntime's runner. Both inputs are held as Object and cast back in get according to
 * kind.
 */
package app.providers;

import android.content.Context;

import appinfo.AppInfo;

import components.ComponentRuntime;
import components.Registrar;
import components.RegistrationTask;

import deps.InstanceProvider;

import java.util.Objects;

import platform.PlatformInfo;

public final class ProviderFactory implements InstanceProvider {
    public final int kind;
    public final Object source;
    public final Object dependency;

    @Override
    public final Object get() {
        // Any kind other than 0 falls to the Registrar branch; the casts hold only because each
        // constructor pairs its kind with matching types.
        switch (kind) {
            case 0: {
                com.google.firebase.a_2 app = (com.google.firebase.a_2) source;
                Context context = (Context) dependency;
                return new AppInfo(
                        context,
                        app.c(),
                        app.d.a(PlatformInfo.class));
            }
            default: {
                Registrar registrar = (Registrar) source;
                ComponentRuntime runtime = (ComponentRuntime) dependency;
                // A null registrar throws NullPointerException before the task is built.
                Objects.requireNonNull(registrar);
                return runtime.runner.a(new RegistrationTask(runtime, registrar));
            }
        }
    }

    public ProviderFactory(com.google.firebase.a_2 source, Context dependency) {
        kind = 0;
        this.source = source;
        this.dependency = dependency;
    }

    public ProviderFactory(Registrar source, ComponentRuntime dependency) {
        kind = 1;
        this.source = source;
        this.dependency = dependency;
    }
}
