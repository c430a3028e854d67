package view.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.karumi.dexter.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Routes key events through action bar, window, unhandled-key listeners and fallback below API 28.
 * Reflection results are cached in the static fields below.
 */
public class KeyEventHelper {
    /**
     * Each flag records that its lookup was attempted, so a failed lookup is not retried and its
     * cached member stays null.
     */
    public static boolean menuKeyLookedUp;
    public static Method onMenuKeyEventMethod;
    public static boolean onKeyListenerLookedUp;
    public static Field onKeyListenerField;

    public interface KeyFallback {
        boolean dispatch(KeyEvent event);
    }

    /**
     * A null fallback returns false. On API 28 and above the fallback alone handles the event.
     * Below that, the route depends on whether the callback is an Activity, a Dialog or neither.
     */
    public static boolean dispatchKeyEvent(KeyFallback keyfall, View root, Window.Callback cb, KeyEvent event) {
        KeyEvent.DispatcherState getKeyDispatcherState;
        KeyEvent.DispatcherState getKeyDispatcherState2;
        if (keyfall == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return keyfall.dispatch(event);
        }
        boolean isActivity = cb instanceof Activity;
        boolean menuHandled = false;
        if (isActivity) {
            Activity activity = (Activity) cb;
            // Runs before any handler, so even a key that is later consumed still counts as user
            // interaction.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // The action bar gets first chance only for key code 82, and only when one is
                // present.
                if (event.getKeyCode() == 82 && actionBar != null) {
                    // The action bar's menu key handler is looked up once by reflection
                    if (!menuKeyLookedUp) {
                        try {
                            Method method = actionBar.getClass().getMethod("onMenuKeyEvent", new Class[]{KeyEvent.class});
                            onMenuKeyEventMethod = method;
                        } catch (NoSuchMethodException ignored) {
                        }
                        // Set even when the method is missing, so later events skip the lookup and
                        // go straight to the window.
                        menuKeyLookedUp = true;
                    }
                    Method menuMethod = onMenuKeyEventMethod;
                    if (menuMethod != null) {
                        try {
                            // Invocation failures are swallowed and count as not handled.
                            menuHandled = ((Boolean) menuMethod.invoke(actionBar, new Object[]{event})).booleanValue();
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (menuHandled) {
                        return true;
                    }
                }
            }
            // Order is window, then unhandled-key listeners on the decor view, then the activity
            // itself as its own callback. The first one that consumes the event ends dispatch with
            // true.
            if (!window.superDispatchKeyEvent(event)) {
                View decorView = window.getDecorView();
                if (!ViewUtils.dispatchUnhandledKeyEvent(decorView, event)) {
                    getKeyDispatcherState2 = decorView == null ? null : decorView.getKeyDispatcherState();
                    if (!event.dispatch(activity, getKeyDispatcherState2, activity)) {
                        return false;
                    }
                }
            }
            return true;
        } else if (cb instanceof Dialog) {
            Dialog dialog = (Dialog) cb;
            // The dialog's key listener is read from a private field by reflection. If the field
            // is missing or unreadable, the listener step is skipped.
            if (!onKeyListenerLookedUp) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                onKeyListenerLookedUp = true;
            }
            Field field = onKeyListenerField;
            DialogInterface.OnKeyListener onKeyListener = null;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }
            // The listener runs before the window, mirroring the order used for activities.
            if (onKeyListener != null) {
                if (onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                    return true;
                }
            }
            Window window2 = dialog.getWindow();
            if (window2.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView2 = window2.getDecorView();
            if (ViewUtils.dispatchUnhandledKeyEvent(decorView2, event)) {
                return true;
            }
            getKeyDispatcherState = decorView2 == null ? null : decorView2.getKeyDispatcherState();
            if (!event.dispatch(dialog, getKeyDispatcherState, dialog)) {
                return false;
            }
            return true;
        } else {
            // With neither an activity nor a dialog, only the root's unhandled-key listeners run
            // before the fallback. A null root skips straight to the fallback.
            if (root != null && ViewUtils.dispatchUnhandledKeyEvent(root, event)) {
                return true;
            }
            return keyfall.dispatch(event);
        }
    }

    /**
     * Returns true only below API 28, and only when the event maps to a view registered for its
     * key code. The event then counts as consumed even if that view was collected or detached and
     * nothing was dispatched.
     */
    public static boolean handleUnhandledKeyEvent(View v, KeyEvent event) {
        WeakHashMap<View, WeakViewAnimator> viewAnimators = ViewUtils.viewAnimators;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> trackedViews = ViewUtils.UnhandledKeyEventTag.trackedViews;
            // The tag is created lazily and kept on the view, so pending targets survive across
            // events.
            ViewUtils.UnhandledKeyEventTag tag = (ViewUtils.UnhandledKeyEventTag) v.getTag(R.id.tag_unhandled_key_event_manager);
            if (tag == null) {
                tag = new ViewUtils.UnhandledKeyEventTag();
                v.setTag(R.id.tag_unhandled_key_event_manager, tag);
            }
            WeakReference<KeyEvent> weakReference = tag.lastEvent;
            // Identity check: a second call with the same event object returns false instead of
            // dispatching twice.
            if (weakReference == null || weakReference.get() != event) {
                tag.lastEvent = new WeakReference<>(event);
                WeakReference<View> weakReference2 = null;
                if (tag.pendingViews == null) {
                    tag.pendingViews = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> pendingViews2 = tag.pendingViews;
                // For action 1, the pending entry is removed while being read, so a later event
                // with the same key code no longer reaches that view.
                if (event.getAction() == 1) {
                    int indexOfKey = pendingViews2.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        weakReference2 = pendingViews2.valueAt(indexOfKey);
                        pendingViews2.removeAt(indexOfKey);
                    }
                }
                if (weakReference2 == null) {
                    weakReference2 = pendingViews2.get(event.getKeyCode());
                }
                if (weakReference2 != null) {
                    View target = weakReference2.get();
                    if (target != null && target.isAttachedToWindow()) {
                        tag.dispatch(target, event);
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
