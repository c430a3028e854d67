package androidx.lifecycle;

import com.valnovo.arabamnerede.AppController;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The application the tests run (robolectric.properties): AppController, with the process
 * lifecycle stand-in, whose state is static and so outlives a test under Robolectric, started
 * afresh after each test.
 */
public class TestApplication extends AppController implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        g_2.t.startedActivities = 0;
        g_2.t.q.state = Lifecycle.State.CREATED;
        g_2.t.q.observers.clear();
    }
}
