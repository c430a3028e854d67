// Stand-in for Firebase Crashlytics: the report sender, with its report file store.
package n4;

public final class k0_2 {
    public final s4.c_2 b;

    public k0_2(s4.c_2 reportFileStore) {
        this.b = reportFileStore;
    }
}
