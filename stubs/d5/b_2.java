// Stand-in for Firebase components: Provider.
package d5;

public interface b_2<T> {
    T get();
}
