// Stand-in for Glide: RequestManager, what Glide.with hands back.
package p2;

import android.content.Context;

public final class h_2 {
    /** Options that decode the loaded image as a Bitmap (the only decode this stand-in does). */
    public static final l3.g_2 v = new l3.g_2();

    /** glide */
    public final b_2 l;
    /** context */
    public final Context m;

    public h_2(b_2 glide, Context context) {
        this.l = glide;
        this.m = context;
    }
}
