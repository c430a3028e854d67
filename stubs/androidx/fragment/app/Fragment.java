// Stand-in for androidx Fragment: a platform fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
