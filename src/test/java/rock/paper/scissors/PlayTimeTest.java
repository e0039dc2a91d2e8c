/*
 * Drives the minors' play-time check from the served config to its outcome. HealthyTimeLoader with
 * a config decides whether a moment lies inside the window. createChain fetches the config from
 * the server, falls back to a cache file from an earlier run and fills
 * HealthyTimeManager.cachedConfig. SyncRequest.loadAsync ends in a LoadingDialog notice. The
 * server URL reaches the code through a system property, and static caches and listener lists are
 * cleared before and after each test so nothing leaks between tests.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.LocalApiServer;

/** The play-time window for minors: from loadAsync to the notice, the rules, the config's sources. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeTest {
    /**
     * Times are built in this zone and the default zone is set to it, so 20:30 here is 20:30 to
     * the code under test.
     */
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /**
     * Captured at construction, before setUp changes the default, so tearDown can restore it.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        app = RuntimeEnvironment.getApplication();
        resetState();
        File served = Files.createTempFile("healthy_time", ".json").toFile();
        // The server serves the Friday-only window with no extra or skipped days. The loadAsync
        // test expects this exact text in the cache file.
        Files.writeString(served.toPath(), config("", ""));
        server = new LocalApiServer(served);
        server.start();
        // Points HttpStream at the server's randomly chosen port.
        System.setProperty(HttpStream.HOST_PROPERTY, server.baseUrl());
        // Without this, a cache file left by another test could act as the fallback.
        cacheFile().delete();
    }

    @After
    public void tearDown() {
        server.stop();
        resetState();
        TimeZone.setDefault(savedZone);
    }

    private static void resetState() {
        HealthyTimeManager.cachedConfig = null;
        ResourceContextWrapper.sharedResources = null;
        BaseBinding.cachedAssets = null;
        System.clearProperty(HttpStream.HOST_PROPERTY);
        // The interceptor added by one test would otherwise stay registered for the next.
        ListenerRegistry.listeners.clear();
        PluginState.listeners.clear();
        PluginState.reporter = null;
    }

    private File cacheFile() {
        return new File(app.getExternalCacheDir(), "healthy_time.txt");
    }

    /** A 20:00-21:00 window on fridays; the lists hold day starts in epoch seconds. */
    private static String config(String extraDays, String skippedFridays) {
        return "{\"startTime\":\"20:00\",\"endTime\":\"21:00\",\"rules\":{\"extraDays\":[" + extraDays
                + "],\"weekdays\":[{\"day\":\"friday\",\"skippedDays\":[" + skippedFridays + "]}]}}";
    }

    /** Epoch millis of a day in December 2026 (the 11th is a Friday, the 8th a Tuesday). */
    private static long at(int day, int hour, int minute) {
        return ZonedDateTime.of(2026, 12, day, hour, minute, 0, 0, ZONE).toInstant().toEpochMilli();
    }

    private static void setClock(long now) {
        // Both base values are set together, so the clock counts forward from now at the current
        // elapsedRealtime reading.
        StartupClock.baseTimeMillis = now;
        StartupClock.baseElapsedRealtime = SystemClock.elapsedRealtime();
    }

    private static boolean inside(String json, long now) throws Throwable {
        setClock(now);
        // The chain's value is the inside-or-outside answer as a Boolean.
        return (Boolean) new HealthyTimeLoader(3, HealthyTimeConfig.fromJson(new JSONObject(json))).execute().value;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, running pending main-looper tasks
        // each round so posted dialog work can happen. It returns the final check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void loadAsyncInsideTheWindowShowsThePlayableNotice() throws Exception {
        AppRuntime.init(app);
        // 20:30 on Friday the 11th lies inside 20:00-21:00.
        setClock(at(11, 20, 30));
        SyncRequest request = new SyncRequest(app, new SyncDialogController(app));
        request.loadAsync(SyncMode.FAST_SYNC);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        LoadingDialog notice = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(0, notice.progress);
        assertNotNull(notice.callback);
        assertEquals("20:00", HealthyTimeManager.cachedConfig.startTime);
        // The fetched config is written to the cache file unchanged.
        assertEquals(config("", ""), Files.readString(cacheFile().toPath()));
    }

    @Test
    public void rulesOfTheWindow() throws Throwable {
        // Day starts are in epoch seconds, the unit the config lists use.
        long friday = at(11, 0, 0) / 1000;
        long tuesday = at(8, 0, 0) / 1000;
        assertTrue(inside(config("", ""), at(11, 20, 30)));
        // 20:00 is inside and 21:00 outside, so the window includes its start and excludes its
        // end.
        assertTrue(inside(config("", ""), at(11, 20, 0)));
        assertFalse(inside(config("", ""), at(11, 21, 0)));
        // Listing Friday's start in skippedDays closes that day. A Tuesday is outside unless its
        // start is in extraDays.
        assertFalse(inside(config("", "" + friday), at(11, 20, 30)));
        assertFalse(inside(config("", ""), at(8, 20, 30)));
        assertTrue(inside(config("" + tuesday, ""), at(8, 20, 30)));
    }

    @Test
    public void serverDownUsesTheCacheFileOfAnEarlierRun() throws Throwable {
        server.failing = true;
        // An 08:00 start tells the cached config apart from the served 20:00 one.
        Files.writeString(cacheFile().toPath(), config("", "").replace("20:00", "08:00"));
        HealthyTimeConfig used = (HealthyTimeConfig) HealthyTimeLoader.createChain(app).execute().value;
        assertEquals("08:00", used.startTime);
        // The cache-file fallback also fills cachedConfig with the same object.
        assertSame(used, HealthyTimeManager.cachedConfig);
    }

    @Test
    public void serverDownWithoutCacheFailsWithoutADialog() throws Throwable {
        server.failing = true;
        // The asset is hidden and not shipped, so the last fallback ends in its read error.
        assertThrows(IOException.class, () -> HealthyTimeLoader.createChain(app).execute());
        // Counted down in finally, so the latch opens whether the chain returns or throws.
        CountDownLatch ended = new CountDownLatch(1);
        ListenerRegistry.listeners.add(new StateInterceptor() {
            @Override
            public ByteStream interceptResult(ByteStream stream) {
                return new ByteStream() {
                    @Override
                    public LoadResult execute() throws Throwable {
                        try {
                            return stream.execute();
                        } finally {
                            ended.countDown();
                        }
                    }
                };
            }
        });
        new SyncRequest(app, new SyncDialogController(app)).loadAsync(SyncMode.FAST_SYNC);
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        // Lets work posted after the chain ended reach the main looper before checking that no
        // dialog appeared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // A failed load leaves no config behind.
        assertNull(HealthyTimeManager.cachedConfig);
    }

    @Test
    public void keptConfigIsUsedWithoutIo() throws Throwable {
        // With the server failing, only the kept object can be returned, and assertSame shows it
        // is handed back as is.
        server.failing = true;
        HealthyTimeConfig kept = HealthyTimeConfig.fromJson(new JSONObject(config("", "")));
        HealthyTimeManager.cachedConfig = kept;
        assertSame(kept, HealthyTimeLoader.createChain(app).execute().value);
    }
}
