// Stand-in for androidx BackStackRecord: a fragment transaction run by the platform.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class a_2 extends q_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.platform.beginTransaction();
    }

    @Override
    public q_2 e(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public int c() {
        return transaction.commit();
    }
}
