// Stand-in for Firebase components: Deferred, a component that may become available later.
package d5;

public interface a_2<T> {
    /** DeferredHandler */
    interface a_3<T> {
        /** handle */
        void h(b_2<T> provider);
    }
}
