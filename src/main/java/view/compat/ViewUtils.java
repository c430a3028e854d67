package view.compat;

import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.karumi.dexter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * View helpers that fall back to view tags or a manual key route on older platforms.
 */
public class ViewUtils {
    /**
     * One animator per view; the map holds views weakly, so a collected view drops its entry.
     */
    public static WeakHashMap<View, WeakViewAnimator> viewAnimators = new WeakHashMap<>();

    public static WeakViewAnimator animate(View view) {
        return viewAnimators.computeIfAbsent(view, WeakViewAnimator::new);
    }

    /**
     * Below API 28, offers the event to the tracked views under root through the root's tag. From
     * API 28 the framework routes unhandled keys itself, so this returns false.
     */
    public static boolean dispatchUnhandledKeyEvent(View root, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }
        UnhandledKeyEventTag tag = (UnhandledKeyEventTag) root.getTag(R.id.tag_unhandled_key_event_manager);
        if (tag == null) {
            tag = new UnhandledKeyEventTag();
            root.setTag(R.id.tag_unhandled_key_event_manager, tag);
        }
        return tag.dispatch(root, event);
    }

    /**
     * Kept on a root view under R.id.tag_unhandled_key_event_manager. pendingViews maps a key code
     * to the view that took its down event, so the matching up event goes to the same view.
     */
    public static class UnhandledKeyEventTag {
        /** Views that want unhandled key events, shared by every root. */
        public static final ArrayList<WeakReference<View>> trackedViews = new ArrayList<>();

        public WeakReference<KeyEvent> lastEvent;
        public SparseArray<WeakReference<View>> pendingViews;

        /**
         * Searches depth-first, children before their parent, so the innermost tracked view wins.
         * Returns whether one was found.
         */
        public boolean dispatch(View root, KeyEvent event) {
            View target = findTracked(root);
            if (target != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (pendingViews == null) {
                    pendingViews = new SparseArray<>();
                }
                pendingViews.put(event.getKeyCode(), new WeakReference<>(target));
            }
            return target != null;
        }

        static View findTracked(View view) {
            if (view instanceof ViewGroup group) {
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View found = findTracked(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            for (WeakReference<View> ref : trackedViews) {
                if (ref.get() == view) {
                    return view;
                }
            }
            return null;
        }
    }

    /**
     * A view property read and written through the framework from fwVersion on, and kept in the
     * view tag `key` below it, from appVersion on (older platforms keep nothing).
     */
    public abstract static class ViewPropertyCompat {
        public final int key;
        public final Class type;
        public final int fwVersion;
        public final int appVersion;

        public ViewPropertyCompat(int key, Class type, int fwVersion) {
            this(key, type, fwVersion, 0);
        }

        public ViewPropertyCompat(int key, Class type, int fwVersion, int appVersion) {
            this.key = key;
            this.type = type;
            this.fwVersion = fwVersion;
            this.appVersion = appVersion;
        }

        public abstract Object getValue(View view);

        public abstract void setValue(View view, Object value);

        public abstract boolean isDifferent(Object a, Object b);

        /** Null counts as false. */
        public boolean equalValues(Boolean a, Boolean b) {
            return (a != null && a) == (b != null && b);
        }

        public void set(View view, Object value) {
            if (Build.VERSION.SDK_INT >= fwVersion) {
                setValue(view, value);
            } else if (Build.VERSION.SDK_INT >= appVersion && isDifferent(get(view), value)) {
                view.setTag(key, value);
            }
        }

        public Object get(View view) {
            if (Build.VERSION.SDK_INT >= fwVersion) {
                return getValue(view);
            }
            if (Build.VERSION.SDK_INT >= appVersion) {
                Object value = view.getTag(key);
                if (type.isInstance(value)) {
                    return value;
                }
            }
            return null;
        }
    }
}
