/*
 * Dispatches key events by hand on releases before Android P and tracks per-view pending targets
 * for unhandled key events. dispatchKeyEvent tries stages in order. For an Activity these are the
 * action bar's menu key handler, the window, ViewUtils.dispatchUnhandledKeyEvent and finally
 * KeyEvent.dispatch; a Dialog's private key listener goes first instead. Reflection lookups happen
 * lazily and are cached in static fields shared by every call. handleUnhandledKeyEvent keeps its
 * state in a ViewUtils.UnhandledKeyEventTag stored in each view's tag.
 */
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

public class KeyEventHelper {
    /**
     * Each looked-up flag is set after the first attempt even when reflection fails, so a missing
     * method or field is searched for once and then stays null.
     */
    public static boolean menuKeyLookedUp;
    public static Method onMenuKeyEventMethod;
    public static boolean onKeyListenerLookedUp;
    public static Field onKeyListenerField;

    public interface KeyFallback {
        boolean dispatch(KeyEvent event);
    }

    /**
     * Returns true when any stage consumes the event. A null fallback returns false before any
     * stage runs, even on P and later, where the fallback alone handles the event.
     */
    public static boolean dispatchKeyEvent(KeyFallback fallback, View root, Window.Callback cb, KeyEvent event) {
        if (fallback == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return fallback.dispatch(event);
        }
        boolean isActivity = cb instanceof Activity;
        boolean menuHandled = false;
        if (isActivity) {
            Activity activity = (Activity) cb;
            // Called for every key event on the Activity path, before any stage can consume it.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // The action bar gets first chance only for the menu key, and only when one is
                // present.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // The action bar's menu key handler is looked up once by reflection
                    if (!menuKeyLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        menuKeyLookedUp = true;
                    }
                    Method menuMethod = onMenuKeyEventMethod;
                    if (menuMethod != null) {
                        try {
                            menuHandled = (Boolean) menuMethod.invoke(actionBar, event);
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (menuHandled) {
                        return true;
                    }
                }
            }
            // Stages stop at the first one that handles the event: the window's view hierarchy,
            // then ViewUtils.dispatchUnhandledKeyEvent on the decor view, then KeyEvent.dispatch,
            // which calls the activity's own key methods such as onKeyDown.
            if (!window.superDispatchKeyEvent(event)) {
                View decorView = window.getDecorView();
                if (!ViewUtils.dispatchUnhandledKeyEvent(decorView, event)) {
                    KeyEvent.DispatcherState dispatcherState = decorView == null ? null : decorView.getKeyDispatcherState();
                    if (!event.dispatch(activity, dispatcherState, activity)) {
                        return false;
                    }
                }
            }
            return true;
        } else if (cb instanceof Dialog) {
            Dialog dialog = (Dialog) cb;
            if (!onKeyListenerLookedUp) {
                try {
                    // Dialog keeps its key listener in a private field, so the field is made
                    // accessible once and then reused from the static cache.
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
            // The dialog's listener gets the first chance, receiving the key code alongside the
            // event.
            if (onKeyListener != null) {
                if (onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                    return true;
                }
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewUtils.dispatchUnhandledKeyEvent(decorView, event)) {
                return true;
            }
            KeyEvent.DispatcherState dispatcherState = decorView == null ? null : decorView.getKeyDispatcherState();
            // Dispatch to the dialog's own key methods is the last stage; false here means no
            // stage handled the event.
            if (!event.dispatch(dialog, dispatcherState, dialog)) {
                return false;
            }
            return true;
        } else {
            // For any other callback, the root view, if present, is tried before the fallback.
            if (root != null && ViewUtils.dispatchUnhandledKeyEvent(root, event)) {
                return true;
            }
            return fallback.dispatch(event);
        }
    }

    /**
     * Before P, returns true whenever a pending view is registered for the event's key code, even
     * if that view was collected or detached and nothing was sent; on P and later it always
     * returns false.
     */
    public static boolean handleUnhandledKeyEvent(View v, KeyEvent event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ViewUtils.UnhandledKeyEventTag tag = (ViewUtils.UnhandledKeyEventTag) v.getTag(R.id.tag_unhandled_key_event_manager);
            if (tag == null) {
                tag = new ViewUtils.UnhandledKeyEventTag();
                v.setTag(R.id.tag_unhandled_key_event_manager, tag);
            }
            WeakReference<KeyEvent> weakReference = tag.lastEvent;
            // Because the last event is remembered, a repeated call with the same KeyEvent object
            // in a row returns false, so one event is not handled twice by a view.
            if (weakReference == null || weakReference.get() != event) {
                tag.lastEvent = new WeakReference<>(event);
                WeakReference<View> pendingView = null;
                if (tag.pendingViews == null) {
                    tag.pendingViews = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> pendingViews = tag.pendingViews;
                // For ACTION_UP, the pending entry is removed while being read, so a later event
                // with the same key code no longer reaches that view.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Example: with a pending entry for key code 66, an ACTION_DOWN for 66
                    // dispatches and keeps the entry, and the following ACTION_UP dispatches and
                    // removes it.
                    int indexOfKey = pendingViews.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        pendingView = pendingViews.valueAt(indexOfKey);
                        pendingViews.removeAt(indexOfKey);
                    }
                }
                if (pendingView == null) {
                    pendingView = pendingViews.get(event.getKeyCode());
                }
                if (pendingView != null) {
                    View target = pendingView.get();
                    // A collected or detached target receives nothing, but the event still counts
                    // as handled.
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
