// Stand-in for androidx DefaultItemAnimator: rows change without animation here.
package androidx.recyclerview.widget;

public class l_2 {
}
