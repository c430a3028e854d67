// Stand-in for Glide: RequestListener, told when a load finishes or fails.
package l3;

import com.bumptech.glide.load.a_2;

import v2.q_2;

public interface f_2<R> {
    /** onResourceReady; true means the result was consumed. */
    boolean g(R resource, Object model, m3.f_2 target, a_2 dataSource, boolean isFirstResource);

    /** onLoadFailed; true means the failure was consumed. */
    boolean a(q_2 e, Object model, m3.f_2 target, boolean isFirstResource);
}
