/*
 * Robolectric tests of AutoParkActivity. Bluetooth runs on a shadow adapter whose bonded devices
 * the test sets. Receivers are fed by calling the activity's receiver fields directly. Results are
 * read back from the rows that the list adapter builds, from dialogs and toasts, and from the
 * PrefsStore preferences. Static fields on AutoParkActivity carry over between tests, so setUp
 * resets autoParkEnabled. Every test must call open(), because tearDown takes down the screen that
 * open() built.
 */
package com.valnovo.arabamnerede;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.bluetooth.*;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;
import app.fenlator.PrefsStore;
import com.valnovo.arabamnerede.ui.AutoParkActivity;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AutoParkTest {
    private Application app;
    private BluetoothAdapter bt;
    private ActivityController<AutoParkActivity> screen;
    private ListView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        pair("Car", "Phone");
        // Building PrefsStore on the application comes first, so that the static putBoolean and
        // preferences calls in the tests have a store to use.
        new PrefsStore(app);
        // The field is static, so a value set by an earlier test would otherwise carry into this
        // one.
        AutoParkActivity.autoParkEnabled = false;
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    private void pair(String... names) {
        Set<BluetoothDevice> set = new HashSet<>();
        for (String n : names) set.add(device(n));
        shadowOf(bt).setBondedDevices(set);
    }

    private static BluetoothDevice device(String name) {
        // The address is formed from the first character of the name. For example, "Car" gives 'C'
        // = 0x43, which becomes 00:00:00:00:00:43. Two names that start with the same letter get
        // the same address.
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(String.format("00:00:00:00:00:%02X", (int) name.charAt(0)));
        shadowOf(d).setName(name);
        return d;
    }

    private void open() {
        screen = Robolectric.buildActivity(AutoParkActivity.class).setup();
        idle();
        // The activity's content is a ListView, placed as the first child of android.R.id.content.
        list = (ListView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh row view through the adapter. In the tests, row 0 is the status, row 1 the
     * switch and row 2 the device picker. Child i of the row's first group is the TextView
     * asserted on: 1 holds the status or summary, 0 is the one whose enabled state is checked.
     */
    private TextView text(int row, int i) {
        ViewGroup v = (ViewGroup) list.getAdapter().getView(row, null, list);
        return (TextView) ((ViewGroup) v.getChildAt(0)).getChildAt(i);
    }

    private void assertStatus(int id) {
        assertEquals(app.getString(id), text(0, 1).getText().toString());
    }

    private void click(int row) {
        // The view passed is null; only the position and id, both set to row, reach the click
        // listener.
        list.performItemClick(null, row, row);
        idle();
    }

    /**
     * Opens the device dialog from row 2, toggles item `item` and confirms. Choosing the same item
     * twice switches it back off, as deviceSelectionRules relies on.
     */
    private void choose(int item) {
        click(2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The entries are sorted before comparing, because the bonded devices come from a HashSet that
     * has no order.
     */
    private void assertDevices(String... names) {
        List<String> shown = new ArrayList<>();
        for (CharSequence c : AutoParkActivity.devicePreference.e0_3) shown.add(c.toString());
        Collections.sort(shown);
        assertEquals(Arrays.asList(names), shown);
    }

    private void bluetooth(boolean on) {
        shadowOf(bt).setEnabled(on);
        // The broadcast goes straight to the activity's receiver, after the shadow adapter's state
        // has been changed to match.
        screen.get().bluetoothStateReceiver.onReceive(app, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    private void connect(String name) {
        screen.get().aclReceiver.onReceive(app, new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device(name)));
    }

    // Job 1: settings screen status, paired devices, Bluetooth off/on, new device.
    @Test
    public void settingsScreen() {
        PrefsStore.putBoolean("itemnoads", true);
        PrefsStore.putBoolean("PREF_AUTOPARK", true);
        PrefsStore.preferences.edit().putStringSet("PREF_DEVICES", Collections.singleton("Car")).apply();
        open();
        assertStatus(R.string.autopark_working);
        // The summary shows the stored device name with a space before and after it.
        assertEquals(" Car ", text(2, 1).getText().toString());
        assertDevices("Car", "Phone");
        bluetooth(false);
        assertStatus(R.string.autopark_activatebluetooth);
        assertFalse(text(2, 0).isEnabled());
        // Only Car is bonded now; turning Bluetooth back on reloads the device list from this set.
        pair("Car");
        bluetooth(true);
        assertTrue(text(2, 0).isEnabled());
        assertDevices("Car");
        // A connected device not yet in the list is added. Connecting Car, which is already
        // listed, adds nothing a second time.
        connect("Watch");
        connect("Car");
        assertDevices("Car", "Watch");
    }

    // Job 1: background location is first asked of the system; once denied with no rationale, the next open offers the settings page.
    @Test
    public void backgroundLocationAskedThenSettingsPage() {
        open();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions);
        // The permission request is recorded as a started activity with this action, and no other
        // activity follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first screen is taken down here; tearDown takes down the one that open() builds
        // next.
        screen.pause().stop().destroy();
        open();
        // On the second open no system request is made; a toast and the app-details settings page
        // for this package take its place.
        assertNull(shadowOf(screen.get()).getLastRequestedPermission());
        assertEquals(app.getString(R.string.loc_background), ShadowToast.getTextOfLatestToast());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());
    }

    // Job 2: the auto-park switch needs the purchase; choosing a device sets summary and status.
    @Test
    public void autoParkSwitch() {
        // Granting background location first means open() starts no permission request or settings
        // page.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        open();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Without the itemnoads purchase, clicking the switch opens a dialog with a buy button and
        // leaves PREF_AUTOPARK off.
        click(1);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
        assertFalse(PrefsStore.getBoolean("PREF_AUTOPARK"));
        assertStatus(R.string.autopark_notworking);
        PrefsStore.putBoolean("itemnoads", true);
        click(1);
        assertTrue(PrefsStore.getBoolean("PREF_AUTOPARK"));
        assertStatus(R.string.autopark_devicenotselected);
        // Selecting the first paired device moves the status from no device selected to working.
        choose(0);
        assertStatus(R.string.autopark_working);
        assertEquals(" " + AutoParkActivity.devicePreference.e0_3[0] + " ", text(2, 1).getText().toString());
        click(1);
        assertFalse(PrefsStore.getBoolean("PREF_AUTOPARK"));
        assertStatus(R.string.autopark_notworking);
    }

    // Device rules: a stored selection larger than the paired list is dropped; an emptied choice shows the empty summary.
    @Test
    public void deviceSelectionRules() {
        // Three stored names against two paired devices: the stored set is larger than the paired
        // list, so the key is removed on open.
        PrefsStore.preferences.edit().putStringSet("PREF_DEVICES", new HashSet<>(Arrays.asList("Car", "Phone", "Old"))).apply();
        open();
        assertFalse(PrefsStore.preferences.contains("PREF_DEVICES"));
        assertEquals(app.getString(R.string.autopark_empty), text(2, 1).getText().toString());
        choose(1);
        assertTrue(AutoParkActivity.deviceSelected);
        // The second choose(1) unticks the device. PREF_DEVICES is still stored, but as an empty
        // set.
        choose(1);
        assertFalse(AutoParkActivity.deviceSelected);
        assertEquals(app.getString(R.string.autopark_empty), text(2, 1).getText().toString());
        assertEquals(0, PrefsStore.preferences.getStringSet("PREF_DEVICES", null).size());
    }
}
