/*
 * Robolectric tests of library classes used by the app. They cover heartbeat codes and day-based
 * storage, framed Parcel streams, view animation and property helpers, the CCT HTTP request run
 * against a local HttpServer, grouping cursor rows by event id, recording remote-config fetch
 * status, completing a task from a callback, and component provider lookup. The HTTP server is
 * started fresh in setUp and stopped in tearDown, and its handler records what each request sent.
 */
package com.valnovo.arabamnerede;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.a_2;
import com.google.firebase.remoteconfig.internal.b_2;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.heartbeat.HeartBeatController;
import app.heartbeat.HeartBeatStorage;
import app.parcel.ParcelBase;
import app.parcel.ParcelStream;
import app.providers.DetailedException;
import app.providers.ProviderFactory;
import appinfo.AppInfo;
import billing.DispatchCallback;
import billing.PairedCallback;
import components.ComponentRuntime;
import components.Registrar;
import n4.z_2;
import platform.PlatformInfo;
import view.compat.AccessibilityHeadingCompat;
import view.compat.StateDescriptionCompat;
import view.compat.ViewAnimationListener;
import view.compat.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private static final int TAG = R.id.snackbar_text;
    private Application app;
    private HttpServer server;
    private final Map<String, String> seen = Collections.synchronizedMap(new HashMap<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free loopback port; tests read it back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen.put("method", ex.getRequestMethod());
            for (String h : new String[]{"Content-Encoding", "Content-Type", "X-Goog-Api-Key"}) seen.put(h, ex.getRequestHeaders().getFirst(h));
            // The request body is gunzipped before it is stored, so cctRequest can parse it as
            // JSON.
            seen.put("body", new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), "UTF-8"));
            String path = ex.getRequestURI().getPath();
            ex.getResponseHeaders().add("Location", "http://127.0.0.1/new");
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (OutputStream gz = new GZIPOutputStream(zipped)) {
                // nextRequestWaitMillis is sent as a JSON string, not a number; cctRequest still
                // expects it back as 1500.
                gz.write("{\"other\":1,\"nextRequestWaitMillis\":\"1500\"}".getBytes("UTF-8"));
            }
            // The path chooses the status: /moved gives 302, /busy gives 503, and any other path
            // gives 200. Every reply carries the same Location header and the same gzip body.
            ex.sendResponseHeaders(path.equals("/moved") ? 302 : path.equals("/busy") ? 503 : 200, zipped.size());
            ex.getResponseBody().write(zipped.toByteArray());
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private CctTransportBackend.HttpResponse send(int port, String path) throws Exception {
        URL url = new URL("http://127.0.0.1:" + port + path);
        // The backend is wrapped in a DispatchCallback, and its a call gets a request made of the
        // URL, an events list [1, 2] and the key k1.
        return (CctTransportBackend.HttpResponse) new DispatchCallback(new CctTransportBackend(5000))
                .a(new CctTransportBackend.HttpRequest(url, Map.of("events", List.of(1, 2)), "k1"));
    }

    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so each value is an exact local time of hour:10
        // on the given day of one fixed month.
        c.clear();
        c.set(2024, Calendar.JANUARY, day, hour, 10);
        return c.getTimeInMillis();
    }

    // Job 1: heartbeat codes 4, 1, 2 and 3.
    @Test
    public void heartBeatCodes() {
        HeartBeatController controller = new HeartBeatController(app, Collections.emptySet());
        // The tag's first call gives 4 and a same-day repeat gives 1. A new tag on that day gives
        // 2. After the global stamp is moved back three days (3 × 86400000 ms), the next call
        // gives 3.
        assertEquals(4, controller.getHeartBeatCode("fire-a"));
        assertEquals(1, controller.getHeartBeatCode("fire-a"));
        assertEquals(2, controller.getHeartBeatCode("fire-b"));
        app.getSharedPreferences("FirebaseAppHeartBeat", 0).edit()
                .putLong("fire-global", System.currentTimeMillis() - 3 * 86400000L).commit();
        assertEquals(3, controller.getHeartBeatCode("fire-a"));
    }

    // HeartBeatStorage: one timestamp per tag per calendar day.
    @Test
    public void heartBeatStorageCountsCalendarDays() {
        HeartBeatStorage storage = new HeartBeatStorage(app);
        assertTrue(storage.tryRecordToday("t", at(15, 0)));
        // Hours 0 and 23 of day 15 fall on the same calendar day, so the second record for "t" is
        // refused. Tag "u" is counted on its own, and hour 0 of day 16 is a new day.
        assertFalse(storage.tryRecordToday("t", at(15, 23)));
        assertTrue(storage.tryRecordToday("u", at(15, 23)));
        assertTrue(storage.tryRecordToday("t", at(16, 0)));
        // The stored value is the timestamp of the latest accepted record.
        assertEquals(at(16, 0), storage.preferences.getLong("t", 0));
    }

    // Job 2: framed fields read back; a nested stream ends with its field.
    @Test
    public void parcelStreamWritesAndReadsFields() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeFieldStart(1);
        out.writeInt(7);
        out.writeFieldStart(2);
        // Fields written to the nested stream belong inside field 2 of the outer stream.
        ParcelBase inner = out.copyForNested();
        inner.writeFieldStart(1);
        inner.writeString("inner");
        inner.finishField();
        out.writeFieldStart(3);
        out.writeByteArray(new byte[]{4, 5});
        out.finishField();
        parcel.setDataPosition(0);
        // The asserted first two ints of the buffer fix how the start of field 1 is laid out.
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.seekKey(2));
        ParcelBase nested = in.copyForNested();
        assertTrue(nested.seekKey(1));
        assertEquals("inner", nested.readString());
        // Key 3 belongs to the outer stream, so the nested search stops at the end of field 2 and
        // does not find it.
        assertFalse(nested.seekKey(3));
        assertTrue(in.seekKey(3));
        assertArrayEquals(new byte[]{4, 5}, in.readByteArray());
        parcel.recycle();
    }

    // ParcelStream.seekKey: numeric key order; a later key ends the search without losing it.
    @Test
    public void parcelSeekKeyOrder() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        // The keys are written in numeric order, so 10 comes after 2, unlike their text order.
        for (int key : new int[]{1, 2, 10, 20}) {
            out.writeFieldStart(key);
            out.writeInt(key * 100);
        }
        out.finishField();
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.seekKey(10));
        assertEquals(1000, in.readInt());
        parcel.setDataPosition(0);
        in = new ParcelStream(parcel);
        // Seeking 5 stops when it meets key 10 and does not consume it, so the next seekKey(10)
        // still finds that field. Key 30 is past the last field and is never found.
        assertFalse(in.seekKey(5));
        assertTrue(in.seekKey(10));
        assertEquals(1000, in.readInt());
        assertFalse(in.seekKey(30));
        parcel.recycle();
    }

    // Job 3: animator listener, heading and state description, g.g_2 key route.
    @Test
    public void viewCompat() {
        View view = new View(app);
        // ViewUtils keeps one animator per view, so repeated calls return the same object.
        assertSame(ViewUtils.animate(view), ViewUtils.animate(view));
        List<String> calls = new ArrayList<>();
        ViewUtils.animate(view).alpha(0f).setDuration(100).setListener(new ViewAnimationListener() {
            public void onStart(View v) { calls.add("start"); }
            public void onEnd(View v) { calls.add("end"); }
            public void onCancel(View v) { calls.add("cancel"); }
        }).start();
        // Idling for one second is well past the 100 ms duration. The listener sees start and end
        // but no cancel, and alpha ends at its target of 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("start", "end"), calls);
        assertEquals(0f, view.getAlpha(), 0f);

        // With fwVersion 28 and 30, the test SDK takes the framework path, so the values are read
        // from the view's own accessibility heading and state description.
        new AccessibilityHeadingCompat(TAG, Boolean.class, 28).set(view, true);
        assertTrue(view.isAccessibilityHeading());
        StateDescriptionCompat state = new StateDescriptionCompat(TAG, CharSequence.class, 30, 19);
        state.set(view, "parked");
        assertEquals("parked", view.getStateDescription());
        assertEquals("parked", state.get(view));

        ActivityController<g.g_2> controller = Robolectric.buildActivity(g.g_2.class).create().visible();
        g.g_2 activity = controller.get();
        // A back key down and up dispatched to g.g_2 leave that activity finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    // ViewPropertyCompat below fwVersion: typed view tag, written only on change, nothing below appVersion.
    @Test
    public void viewPropertyTagFallback() {
        View view = new View(app);
        // fwVersion 99 is above the SDK level, so reads and writes go to tag TAG; appVersion 19
        // permits the tag.
        StateDescriptionCompat state = new StateDescriptionCompat(TAG, CharSequence.class, 99, 19);
        assertNull(state.get(view));
        state.set(view, "on");
        assertEquals("on", state.get(view));
        assertNull(view.getStateDescription());
        // A StringBuilder with equal text does not count as a change, so the String "on" stays in
        // the tag.
        state.set(view, new StringBuilder("on"));
        assertEquals("on", view.getTag(TAG));
        view.setTag(TAG, 5);
        // An Integer in the tag is not a CharSequence, so get returns null.
        assertNull(state.get(view));
        // The SDK level is below appVersion 98, so the write is skipped and the Integer 5 is left
        // in place.
        new StateDescriptionCompat(TAG, CharSequence.class, 99, 98).set(view, "off");
        assertEquals(5, view.getTag(TAG));
        View other = new View(app);
        AccessibilityHeadingCompat heading = new AccessibilityHeadingCompat(TAG, Boolean.class, 99);
        // equalValues treats null as false, so writing false onto a view with no tag writes
        // nothing.
        heading.set(other, false);
        assertNull(other.getTag(TAG));
        heading.set(other, true);
        assertEquals(true, heading.get(other));
        assertFalse(other.isAccessibilityHeading());
    }

    // Job 4: the CCT request posts gzip JSON with its headers and reads nextRequestWaitMillis.
    @Test
    public void cctRequest() throws Exception {
        CctTransportBackend.HttpResponse response = send(server.getAddress().getPort(), "/log");
        // The asserted fields are status 200, a null second field because the reply needs no
        // redirect, and the 1500 from the reply body.
        assertEquals(200, response.a);
        assertNull(response.b);
        assertEquals(1500, response.c);
        assertEquals("POST", seen.get("method"));
        assertEquals("gzip", seen.get("Content-Encoding"));
        assertEquals("application/json", seen.get("Content-Type"));
        assertEquals("k1", seen.get("X-Goog-Api-Key"));
        // The body sent is JSON whose events array reads back as [1,2].
        assertEquals("[1,2]", new JSONObject(seen.get("body")).getJSONArray("events").toString());
    }

    // CCT: redirect, error status and refused connection.
    @Test
    public void cctRequestRedirectErrorAndRefused() throws Exception {
        CctTransportBackend.HttpResponse moved = send(server.getAddress().getPort(), "/moved");
        assertEquals(302, moved.a);
        assertEquals(new URL("http://127.0.0.1/new"), moved.b);
        CctTransportBackend.HttpResponse busy = send(server.getAddress().getPort(), "/busy");
        assertEquals(503, busy.a);
        // The 503 reply carries the same body that holds 1500, yet c comes back as 0.
        assertEquals(0, busy.c);
        int closed;
        // The socket is bound to a free loopback port and closed again. Connecting to that port is
        // refused, and send reports status 500.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        assertEquals(500, send(closed, "/log").a);
    }

    // Job 4: the cursor reader groups metadata by event id.
    @Test
    public void cursorReaderGroupsMetadata() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"event_id", "name", "value"});
        cursor.addRow(new Object[]{1L, "a", "x"});
        cursor.addRow(new Object[]{2L, "b", "y"});
        // Event 1 appears in two rows that are not next to each other, so grouping has to collect
        // by id and cannot rely on row order.
        cursor.addRow(new Object[]{1L, "c", "z"});
        Map<Long, Set<SQLiteEventStore.Metadata>> map = new HashMap<>();
        // The reader returns null and writes its result into the map it was given.
        assertNull(new DispatchCallback(map).a(cursor));
        cursor.close();
        assertEquals(2, map.size());
        assertEquals(2, map.get(1L).size());
        SQLiteEventStore.Metadata only = map.get(2L).iterator().next();
        assertEquals("b=y", only.a + "=" + only.b);
    }

    // Job 4: the remote-config continuation records last_fetch_status -1 with the time, 2 or 1.
    @Test
    public void remoteConfigContinuationRecordsFetchStatus() {
        SharedPreferences prefs = app.getSharedPreferences("frc_metadata", 0);
        a_2 handler = new a_2(new b_2(prefs));
        // A successful task records status -1 together with the given time, 123456789 ms.
        new PairedCallback(handler, new Date(123456789L)).b(Tasks.d(new a_2.a_3()));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(123456789L, prefs.getLong("last_fetch_time_in_millis", 0));
        TaskCompletionSource throttled = new TaskCompletionSource();
        throttled.a(new x5.e_2("throttled"));
        // A task that failed with x5.e_2 is returned as the same task and records status 2.
        assertSame(throttled.a, new PairedCallback(handler, new Date(5L)).b(throttled.a));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        TaskCompletionSource failed = new TaskCompletionSource();
        failed.a(new IOException("down"));
        // A task that failed with an IOException records status 1 and leaves the stored time from
        // the success in place.
        new PairedCallback(handler, new Date(5L)).b(failed.a);
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
        assertEquals(123456789L, prefs.getLong("last_fetch_time_in_millis", 0));
    }

    // Job 4: the schedule callback completes its task with the result or the error.
    @Test
    public void scheduleCallbackCompletesTask() {
        z_2 report = new z_2("session-1");
        TaskCompletionSource ok = new TaskCompletionSource();
        // A null argument completes ok with the report as its result; an exception instead fails
        // bad with that same exception.
        new PairedCallback(ok, report).c(null);
        assertTrue(ok.a.l());
        assertSame(report, ok.a.i());
        TaskCompletionSource bad = new TaskCompletionSource();
        Exception error = new IllegalStateException("no transport");
        new PairedCallback(bad, report).c(error);
        assertFalse(bad.a.l());
        assertSame(error, bad.a.h());
    }

    // Job 5: ProviderFactory kinds 0 and 1; DetailedException refuses an empty message.
    @Test
    public void providerFactoryAndDetailedException() {
        PlatformInfo platform = new PlatformInfo() {};
        com.google.firebase.a_2 firebase = new com.google.firebase.a_2(app);
        // Registering PlatformInfo on the Firebase component map lets the factory put that same
        // object into the AppInfo it builds.
        firebase.d.components.put(PlatformInfo.class, () -> platform);
        AppInfo info = (AppInfo) new ProviderFactory(firebase, app).get();
        assertSame(app, info.context);
        assertEquals("[DEFAULT]", info.name);
        assertSame(platform, info.platformInfo);

        Registrar registrar = new Registrar();
        registrar.components.put(String.class, () -> "component");
        ComponentRuntime runtime = new ComponentRuntime();
        // Built from a registrar and a runtime, get returns the runtime, which then resolves
        // String through the registrar's components.
        assertSame(runtime, new ProviderFactory(registrar, runtime).get());
        assertEquals("component", runtime.a(String.class));

        assertEquals("no fix", new DetailedException("no fix").getMessage());
        // An empty message is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DetailedException(""));
    }
}
