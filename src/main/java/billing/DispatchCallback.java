/*
 * Bundles many single-method callbacks into one class: the constructor fixes an int type and a
 * target object, and each callback method uses the target for its own role. Roles include the
 * auto-park preference listeners, starting a purchase flow from SKU details, a gzip JSON upload
 * over HTTP, grouping cursor rows into a map, Crashlytics enqueue cleanup, a latch countdown and
 * several event-store, work, remote-config and native-component hooks. Methods a(Object), b and e
 * switch on type, while f, g and h ignore it. An instance must be called only through the method
 * matching its constructor, since each one casts target to that role's class.
 */
package billing;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.AutoParkActivity;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.AutoValue_LogResponse;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.fenlator.PrefsStore;
import app.fenlator.ProBuyDialog;

import d.MessageBuilder;
import n4.k0_2;
import n4.z_2;

public final class DispatchCallback implements SkuDetailsResponseListener, Preference.c_2,
        Function, SynchronizationGuard.CriticalSection,
        SQLiteEventStore.Producer, SQLiteEventStore.Function, d5.a_2.a_3,
        Continuation, SuccessContinuation {

    /**
     * type selects the branch in methods that switch on it; a value with no case of its own falls
     * to that method's fallback branch.
     */
    public final int type;
    public final Object target;

    @Override
    public final Object a(Object obj) {
        // Type 3 performs the HTTP upload; every other type treats obj as a Cursor and target as a
        // Map. Checked exceptions thrown here leave unwrapped through sneakyThrow.
        try {
            switch (this.type) {
                case 3:
                    CctTransportBackend cctTransportBackend = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest httpRequest = (CctTransportBackend.HttpRequest) obj;
                    Objects.requireNonNull(cctTransportBackend);
                    Logging.a("CctTransportBackend", "Making request to: %s", httpRequest.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) httpRequest.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend's g field. Redirects are not followed automatically; 301, 302
                    // and 307 are returned to the caller below with the Location URL.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctTransportBackend.g);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // The body is written through a GZIPOutputStream, so this header must stay in
                    // step with that stream.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries one.
                    String str = httpRequest.c;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip stream at the end of this block writes the gzip trailer
                    // before the response code is read; without it the body would be incomplete.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        ((a5.c_2) cctTransportBackend.a).a(httpRequest.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        // ConnectException and UnknownHostException are caught before the broader
                        // IOException, giving a synthetic 500. Encoding or other I/O failures give
                        // 400, so the caller receives a response instead of an exception.
                        Logging.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0);
                    } catch (y4.c_2 | IOException e2) {
                        Logging.c("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new CctTransportBackend.HttpResponse(400, null, 0);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.e("CctTransportBackend", "Status Code: " + responseCode);
                    Logging.e("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    Logging.e("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // 301, 302 and 307 carry the Location header as the redirect URL; any other
                    // non-200 code returns just the code; only 200 reads and parses the body.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
                    } else if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0);
                    } else {
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, ((AutoValue_LogResponse) LogResponse.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                        }
                    }
            }
            // Groups cursor rows by the long in column 0, creating a set the first time a key
            // appears, and adds Metadata built from columns 1 and 2. For example, rows (7,k,v),
            // (7,x,y) and (9,k,v) leave key 7 with a set built from two rows and key 9 with one.
            Map map = (Map) this.target;
            Cursor cursor = (Cursor) obj;
            while (cursor.moveToNext()) {
                long j = cursor.getLong(0);
                Set set = (Set) map.get(j);
                if (set == null) {
                    set = new HashSet();
                    map.put(j, set);
                }
                set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
            }
            // The result is the filled map itself, changed in place; the return value is always
            // null.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object b(Task task) {
        // Type 10 handles the Crashlytics enqueue task; every other type just counts the latch
        // down once, whatever the task's outcome, and returns null.
        switch (this.type) {
            case 10:
                k0_2 crashlyticsReporter = (k0_2) this.target;
                Objects.requireNonNull(crashlyticsReporter);
                boolean enqueued = true;
                // On success, the enqueued session id is logged at debug level, and the files
                // matched for that session in the store's c, e and d fields are deleted. A failed
                // delete is ignored, and the result is still true.
                if (task.l()) {
                    z_2 reportEnqueueResult = (z_2) task.i();
                    StringBuilder message = MessageBuilder.create("Crashlytics report successfully enqueued to DataTransport: ");
                    message.append(reportEnqueueResult.b());
                    String logMessage = message.toString();
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", logMessage, null);
                    }
                    s4.c_2 reportFileStore = crashlyticsReporter.b;
                    String sessionId = reportEnqueueResult.b();
                    s4.b_2 sessionFilter = new s4.b_2(sessionId);
                    for (File file : (List<File>) s4.c_2.a(s4.c_2.e(reportFileStore.c, sessionFilter), s4.c_2.e(reportFileStore.e, sessionFilter), s4.c_2.e(reportFileStore.d, sessionFilter))) {
                        file.delete();
                    }
                } else {
                    // On failure, the task's exception is logged, no files are removed and the
                    // result is false.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
                    enqueued = false;
                }
                return enqueued;
            default:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                countDownLatch.countDown();
                return null;
        }
    }

    @Override
    public final Object e() {
        // Type 4 returns the event store's k() result. Any other type walks the contexts returned
        // by the initializer's b field, passes each with 1 to its c field and returns null.
        switch (this.type) {
            case 4:
                return ((EventStore) this.target).k();
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                for (TransportContext transportContext : workInitializer.b.C()) {
                    workInitializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    @Override
    public final void f(BillingResult billingResult, List list) {
        // Ignores type: target must be the PairedCallback holding the BillingManager and the
        // Activity. On code 0 it starts a purchase flow for the first SKU in the list, so that
        // case needs at least one entry; other codes do nothing.
        PairedCallback pairedCallback = (PairedCallback) this.target;
        if (billingResult.a == 0) {
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            BillingManager billingManager = (BillingManager) pairedCallback.first;
            Activity activity = (Activity) pairedCallback.second;
            Objects.requireNonNull(billingManager);
            BillingFlowParams.Builder builder = new BillingFlowParams.Builder(null);
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails);
            builder.a = arrayList;
            // The list built here always has one element, so the empty check passes and the
            // size-above-1 block is skipped; a null first SKU still fails the null check.
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            List<SkuDetails> skus = builder.a;
            int count = skus.size();
            for (int i = 0; i < count; i++) {
                if (skus.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (builder.a.size() > 1) {
                skuDetails = (SkuDetails) builder.a.get(0);
                String skuType = skuDetails.b();
                List<SkuDetails> list2 = builder.a;
                int size = list2.size();
                int i = 0;
                while (i < size) {
                    SkuDetails skuDetails2 = (SkuDetails) list2.get(i);
                    // With several SKUs, each must share the first one's type unless either side
                    // is play_pass_subs; the package-name loop below applies the same exemption.
                    if (!skuType.equals("play_pass_subs") && !skuDetails2.b().equals("play_pass_subs") && !skuType.equals(skuDetails2.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                    i++;
                }
                String packageName = skuDetails.c();
                list2 = builder.a;
                int size2 = list2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    SkuDetails skuDetails3 = (SkuDetails) list2.get(i2);
                    if (!skuType.equals("play_pass_subs") && !skuDetails3.b().equals("play_pass_subs") && !packageName.equals(skuDetails3.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams billingFlowParams = new BillingFlowParams(null);
            // a is true when the first SKU's c() string is non-empty. The remaining flow fields
            // are reset to null, 0 or false, and f carries the SKU list.
            billingFlowParams.a = !((SkuDetails) builder.a.get(0)).c().isEmpty();
            billingFlowParams.b = null;
            billingFlowParams.d = null;
            billingFlowParams.c = null;
            billingFlowParams.e = 0;
            billingFlowParams.f = builder.a;
            billingFlowParams.g = false;
            // The flow is launched on the manager's own client with the paired Activity.
            billingManager.client.c(activity, billingFlowParams);
        }
    }

    @Override
    public final Task g(Object obj) {
        // Ignores obj and type; the returned task comes from Tasks.d applied to the stored target.
        return Tasks.d((com.google.firebase.remoteconfig.internal.a_2.a_3) this.target);
    }

    @Override
    public final void h(d5.b_2 deferredComponent) {
        // target must be a k4.c_2; the resolved component from deferredComponent is stored through
        // that holder's b field.
        k4.c_2 nativeComponentHolder = (k4.c_2) this.target;
        Objects.requireNonNull(nativeComponentHolder);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponentHolder.b.set((k4.a_2) deferredComponent.get());
    }

    /**
     * Preference change: type 1 is the auto-park switch, which only the no-ads purchase unlocks;
     * type 2 is the device list.
     */
    @Override
    public final boolean a(Preference preference, Object newValue) {
        boolean accepted = true;
        // Without the no-ads flag, type 1 shows the purchase dialog and returns false, so the
        // switch change is reported as not accepted and autoParkEnabled keeps its value.
        if (this.type == 1) {
            if (PrefsStore.getBoolean("itemnoads")) {
                AutoParkActivity.autoParkEnabled = (Boolean) newValue;
            } else {
                ProBuyDialog.show(AutoParkActivity.activity);
                accepted = false;
            }
        } else {
            // Every type other than 1 takes this branch, so target must be the SettingsFragment
            // and newValue a Set of strings.
            AutoParkActivity.SettingsFragment settingsFragment = (AutoParkActivity.SettingsFragment) this.target;
            Set<String> devices = (Set<String>) newValue;
            AutoParkActivity.deviceSelected = !devices.isEmpty();
            // The summary replaces each whitespace character and bracket in the set's text with a
            // space; for example [A, B] becomes " A, B ". An empty set shows the autopark_empty
            // string instead.
            AutoParkActivity.devicePreference.L(AutoParkActivity.deviceSelected
                    ? devices.toString().replaceAll("[\\s\\[\\]]", " ")
                    : settingsFragment.y().getString(R.string.autopark_empty));
        }
        // Status is refreshed after both branches, including a rejected switch change.
        AutoParkActivity.refreshStatus();
        return accepted;
    }

    /**
     * Each constructor fixes the type for its target. Types 0, 9 and 12 are served by methods that
     * never read type, while 5, 8 and 11 reach the fallback branches of e, a and b.
     */
    public DispatchCallback(SwitchPreference switchPreference) {
        this.type = 1;
        this.target = switchPreference;
    }

    public DispatchCallback(AutoParkActivity.SettingsFragment settingsFragment) {
        this.type = 2;
        this.target = settingsFragment;
    }

    public DispatchCallback(CctTransportBackend cctTransportBackend) {
        this.type = 3;
        this.target = cctTransportBackend;
    }

    public DispatchCallback(WorkInitializer workInitializer) {
        this.type = 5;
        this.target = workInitializer;
    }

    public DispatchCallback(EventStore eventStore) {
        this.type = 4;
        this.target = eventStore;
    }

    public DispatchCallback(com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse) {
        this.type = 12;
        this.target = fetchResponse;
    }

    public DispatchCallback(PairedCallback pairedCallback) {
        this.type = 0;
        this.target = pairedCallback;
    }

    public DispatchCallback(Map map) {
        this.type = 8;
        this.target = map;
    }

    public DispatchCallback(CountDownLatch countDownLatch) {
        this.type = 11;
        this.target = countDownLatch;
    }

    public DispatchCallback(k4.c_2 nativeComponentHolder) {
        this.type = 9;
        this.target = nativeComponentHolder;
    }

    public DispatchCallback(k0_2 crashlyticsReporter) {
        this.type = 10;
        this.target = crashlyticsReporter;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat T as unchecked at the call site, so the
        // original exception escapes unwrapped. The RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
