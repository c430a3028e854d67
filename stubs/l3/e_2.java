// Stand-in for Glide: RequestFutureTarget, a target of a given size that keeps the load's outcome.
package l3;

import com.bumptech.glide.load.a_2;

import v2.q_2;

public final class e_2<R> implements m3.f_2, f_2<R> {
    final int width, height;
    public R resource;
    public q_2 error;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int[] getSize() {
        return new int[]{width, height};
    }

    @Override
    public boolean g(R resource, Object model, m3.f_2 target, a_2 dataSource, boolean isFirstResource) {
        this.resource = resource;
        return false;
    }

    @Override
    public boolean a(q_2 e, Object model, m3.f_2 target, boolean isFirstResource) {
        this.error = e;
        return false;
    }
}
