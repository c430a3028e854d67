// Stand-in for androidx PreferenceFragmentCompat: shows a preference tree as a list, one row per preference.
package androidx.preference;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every preference below the screen i0.g in a platform ListView built in code, with nested
 * screens flattened depth first, rather than androidx's RecyclerView with layouts, and a click on
 * a nested screen's row opens nothing. The list is bound when the view is created if k0 is already
 * set, or later on message 1.
 */
public abstract class b_2 extends Fragment {
    /** the preference manager */
    public e_2 i0;
    /** a screen is waiting to be shown; the view exists */
    public boolean k0, l0;
    /** message 1 binds the screen to the view */
    public final Handler n0 = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bind();
        }
        return true;
    });
    private ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M(savedInstanceState);
    }

    /** onCreate: creates the manager and the preferences */
    public void M(Bundle savedInstanceState) {
        i0 = new e_2(k());
        // rootKey is always null here, whereas androidx passes the root key taken from the
        // fragment's arguments.
        t0(savedInstanceState, null);
    }

    /** onCreatePreferences */
    public abstract void t0(Bundle savedInstanceState, String rootKey);

    /** findPreference */
    public Preference b(String key) {
        return i0 == null || i0.g == null ? null : i0.g.O(key);
    }

    /** requireContext */
    public Context k() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** getResources */
    public Resources y() {
        return k().getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        l0 = true;
        if (k0) {
            bind();
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        l0 = false;
        n0.removeMessages(1);
        i0.changed = null;
        list = null;
        super.onDestroyView();
    }

    private void bind() {
        if (list == null || i0.g == null) {
            return;
        }
        List<Preference> rows = new ArrayList<>();
        i0.g.collect(rows);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(rows.get(position), parent.getContext());
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (rows.get(position).enabled) {
                rows.get(position).click();
            }
        });
        // Any change to a preference redraws the whole list, where androidx updates only the
        // changed row.
        i0.changed = adapter::notifyDataSetChanged;
    }

    private static View row(Preference preference, Context context) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextAppearance(android.R.style.TextAppearance_Medium);
        title.setText(preference.title);
        title.setEnabled(preference.enabled);
        texts.addView(title);
        TextView summary = new TextView(context);
        summary.setText(preference.summary);
        summary.setEnabled(preference.enabled);
        summary.setVisibility(TextUtils.isEmpty(preference.summary) ? View.GONE : View.VISIBLE);
        texts.addView(summary);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (preference instanceof SwitchPreference) {
            Switch toggle = new Switch(context);
            toggle.setChecked(((SwitchPreference) preference).checked);
            toggle.setEnabled(preference.enabled);
            toggle.setClickable(false);
            toggle.setFocusable(false);
            row.addView(toggle);
        }
        return row;
    }
}
