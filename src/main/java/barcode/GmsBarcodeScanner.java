/*
 * Wraps a barcode scanner client and reports what happened on each scan. The constructor gets an
 * E5_2 client from a factory that K5_2 creates lazily and shares, and pairs it with a G5_2
 * throttler. deliverResult hands one scan outcome to the single pair of callbacks held in the
 * static pendingResult and clears it. logScanEvent always sends a detailed event through the
 * client. It also writes a b4 log record through the throttler, but at most once per 30-minute
 * window.
 */
package barcode;

import R3.e_2;

import Y3.j;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import b4.f_2;

import app.factory.h_2;
import app.factory.l_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.A5_2;
import app.analytics.E5_2;
import app.analytics.G5_2;
import app.analytics.J5_2;
import app.analytics.K5_2;
import app.analytics.P3_2;
import app.analytics.Q3_2;
import app.analytics.m3_2;

import o0.s_2;

import w4.k_2;

public final class GmsBarcodeScanner implements j {

    /**
     * Holds a Pair whose first element is used as a w4.g_2 success/failure sink and whose second
     * is used as a w4.a_2 cancel sink.
     */
    public static final AtomicReference pendingResult = new AtomicReference();
    public static boolean registered = false;
    public static final Object scanLock = new Object();
    public final E5_2 scannerClient;
    public final Context context;
    public final e5.a_2 scanOptions;
    // 扫描节流器
    public final G5_2 throttler;

    public GmsBarcodeScanner(Context context, e5.a_2 options) {
        E5_2 client;
        G5_2 scanThrottler = new G5_2(context, 0);
        // The inner block locks the same class again. Java monitors are reentrant, so this does
        // not deadlock.
        synchronized (K5_2.class) {
            // b | 1 with b = 2 gives 3, which sets both flag bits, so the missing-properties
            // exception below is not reached as written.
            byte b = 2;
            byte setFlags = (byte) (b | 1);
            if (setFlags != 3) {
                StringBuilder sb = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            A5_2 clientOptions = new A5_2();
            synchronized (K5_2.class) {
                // The factory is created only on first use and stored on K5_2, so every scanner
                // built afterwards reuses it.
                if (K5_2.a == null) {
                    K5_2.a = new J5_2(0);
                }
                client = (E5_2) K5_2.a.J0(clientOptions);
            }
        }
        this.context = context;
        this.scanOptions = options;
        this.throttler = scanThrottler;
        this.scannerClient = client;
    }

    public static void deliverResult(d5.a_2 barcode, int errorCode) {
        AtomicReference atomicReference = pendingResult;
        // getAndSet(null) makes delivery one-shot: a second call for the same scan finds null and
        // only logs an error.
        Pair pair = (Pair) atomicReference.getAndSet(null);
        if (pair != null) {
            if (barcode != null) {
                ((w4.g_2) pair.first).b(barcode);
                return;
            }
            // Code 201 is the cancelled case, matching CODE_SCANNER_CANCELLED in logScanEvent, so
            // it goes to the cancel sink rather than reporting a failure.
            if (errorCode == 201) {
                ((w4.a_2) pair.second).a();
                return;
            } else {
                ((w4.g_2) pair.first).a(new X4.a_2("Failed to scan code.", errorCode));
                return;
            }
        }
        Log.e("GmsBarcodeScannerImpl", "Scanning task source doesn't exist when setting back result.");
    }

    @Override
    public final X3.c_2[] b() {
        return new X3.c_2[]{h_2.j};
    }

    // 记录扫描事件
    public final void logScanEvent(int errorCode, long startElapsedMillis, long startTimeMillis) {
        P3_2 errorType;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        E5_2 client = this.scannerClient;
        Z6.c_2 event = new Z6.c_2(26, false);
        k3.g_2 details = new k3.g_2(20, false);
        // Masking with Integer.MAX_VALUE clears the sign bit, so the stored value is never
        // negative; for example, -1 becomes 2147483647.
        details.M = this.scanOptions.a & Integer.MAX_VALUE;
        this.scanOptions.getClass();
        details.P = false;
        // Elapsed time since the scan began; the Long.MAX_VALUE mask keeps it non-negative even if
        // the start value is ahead of the clock.
        details.N = (elapsedRealtime - startElapsedMillis) & Long.MAX_VALUE;
        // Maps the numeric scan code to an error type. Any code not listed, such as 206, is
        // recorded as UNKNOWN_ERROR.
        switch (errorCode) {
            case 0:
                errorType = P3_2.NO_ERROR;
                break;
            case 200:
                errorType = P3_2.CODE_SCANNER_UNAVAILABLE;
                break;
            case 201:
                errorType = P3_2.CODE_SCANNER_CANCELLED;
                break;
            case 202:
                errorType = P3_2.CODE_SCANNER_CAMERA_PERMISSION_NOT_GRANTED;
                break;
            case 203:
                errorType = P3_2.CODE_SCANNER_APP_NAME_UNAVAILABLE;
                break;
            case 204:
                errorType = P3_2.CODE_SCANNER_TASK_IN_PROGRESS;
                break;
            case 205:
                errorType = P3_2.CODE_SCANNER_PIPELINE_INITIALIZATION_ERROR;
                break;
            case 207:
                errorType = P3_2.CODE_SCANNER_GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD;
                break;
            default:
                errorType = P3_2.UNKNOWN_ERROR;
                break;
        }
        details.O = errorType;
        event.O = new m3_2(details);
        s_2 eventWrapper = new s_2(event);
        Q3_2 eventKind = Q3_2.UNKNOWN_EVENT;
        k_2 task = client.e;
        // If the client's task reports h() true, its f() result is cast to String and used as the
        // label; otherwise the label comes from f_2.c.a(client.g).
        String label = task.h() ? (String) task.f() : f_2.c.a(client.g);
        l_2.INSTANCE.execute(new P3.a_2(client, eventWrapper, label));
        G5_2 scanThrottler = this.throttler;
        synchronized (scanThrottler) {
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // Sends only when no send time is recorded (-1) or more than 1,800,000 ms have passed.
            // For example, last 1,000,000 and now 2,700,000 gives 1,700,000, so it skips.
            if (scanThrottler.b.get() == -1 || elapsedRealtime2 - scanThrottler.b.get() > TimeUnit.MINUTES.toMillis(30L)) {
                List listAsList = Arrays.asList(new b4.g_2[]{new b4.g_2(24323, errorCode, 0, startTimeMillis, currentTimeMillis, null, null, 0, -1)});
                d4.c_2 logClient = scanThrottler.a;
                // The follow-up callback receives this send time and the throttler, all while the
                // throttler lock is still held.
                logClient.c(new b4.j(0, listAsList)).c(new e_2(4, elapsedRealtime2, scanThrottler));
            }
        }
    }
}
