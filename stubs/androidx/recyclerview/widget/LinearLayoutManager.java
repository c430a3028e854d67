// Stand-in for androidx LinearLayoutManager: the orientation and order a RecyclerView lays its rows in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;
    final boolean reverse;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }
}
