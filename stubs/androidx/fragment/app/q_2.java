// Stand-in for androidx FragmentTransaction.
package androidx.fragment.app;

public abstract class q_2 {
    /** replace */
    public abstract q_2 e(int containerViewId, Fragment fragment);

    /** commit */
    public abstract int c();
}
