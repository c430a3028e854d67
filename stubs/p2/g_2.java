// Stand-in for Glide: RequestBuilder, loads a URL into a Bitmap and reports to request listeners.
package p2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

import com.bumptech.glide.load.a_2;

import v2.q_2;

/**
 * Fetches the URL over plain HTTP on the Glide pool with no cache, then reports on the main
 * looper, always as a first resource from REMOTE, unlike Glide, which reports the actual data
 * source.
 */
public final class g_2<R> {
    final b_2 glide;
    String url;
    l3.f_2<R> listener;

    public g_2(b_2 glide, h_2 requestManager, Class<R> transcodeClass, Context context) {
        this.glide = glide;
    }

    /** apply(options) */
    public g_2<R> a(l3.g_2 options) {
        // The options are ignored here, whereas Glide's apply merges them into the request.
        return this;
    }

    /** load(String) */
    public g_2<R> I(String url) {
        this.url = url;
        return this;
    }

    /** listener(RequestListener) */
    public g_2<R> H(l3.f_2<R> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * into(target, targetListener, options, callbackExecutor): fetches and decodes on a background
     * thread, then on the main looper tells the request listener and, unless it consumed the
     * result, the target listener.
     */
    public <Y extends m3.f_2> Y G(Y target, l3.f_2<R> targetListener, g_2<?> options, Executor callbackExecutor) {
        Handler main = new Handler(Looper.getMainLooper());
        glide.a.execute(() -> {
            Object result;
            try {
                result = fetch(target.getSize());
            } catch (Exception e) {
                result = e instanceof q_2 ? e : new q_2("Failed to load " + url, e);
            }
            Object done = result;
            main.post(() -> callbackExecutor.execute(() -> deliver(done, target, targetListener)));
        });
        return target;
    }

    Bitmap fetch(int[] size) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new q_2("HTTP status " + status + " for " + url, null);
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new q_2("Undecodable image from " + url, null);
            }
            return size[0] > 0 && size[1] > 0 ? Bitmap.createScaledBitmap(bitmap, size[0], size[1], true) : bitmap;
        } finally {
            connection.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    void deliver(Object result, m3.f_2 target, l3.f_2<R> targetListener) {
        if (result instanceof q_2 error) {
            if (!listener.a(error, url, target, true)) {
                targetListener.a(error, url, target, true);
            }
        } else if (!listener.g((R) result, url, target, a_2.REMOTE, true)) {
            targetListener.g((R) result, url, target, a_2.REMOTE, true);
        }
    }
}
