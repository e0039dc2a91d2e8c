/*
 * Runs the certification flow under Robolectric. start() clears the static caches and listener
 * lists, writes a time-window config for a local HTTP server and points requests at that server
 * through a system property. Each test may install the helper package with its content provider,
 * then opens an activity and lets settle() drain the looper and the worker pool. It then checks
 * which dialog is showing and which events reached the reporter's log. manualEntry and submit
 * drive the manual entry dialog, and submit backdates the submit time so that the double-tap guard
 * lets the click through.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.aliyun.sls.android.producer.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import standin.HelperAppProvider;
import standin.LocalApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start, the check through the helper app, and the manual entry, each run as the game runs them. */
@RunWith(RobolectricTestRunner.class)
public class CertificationFlowTest {
    /**
     * Set only by installHelper, so a test must install the helper before it touches the
     * provider's fields.
     */
    private HelperAppProvider provider;
    private LocalApiServer server;

    /**
     * registerActivityLifecycleCallbacks always throws here, so when this is the test application
     * the plugin's start fails during application setup.
     */
    public static class RefusingApp extends Application {
        @Override
        public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
            throw new IllegalStateException("refused");
        }
    }

    @Before
    public void start() throws IOException {
        // Static state outlives a single test in the same JVM, so it is cleared before the runtime
        // is initialised again.
        ResourceContextWrapper.sharedResources = null;
        BaseBinding.cachedAssets = null;
        ListenerRegistry.listeners.clear();
        PluginState.listeners.clear();
        PluginState.reporter = null;
        HealthyTimeManager.cachedConfig = null;
        CertificationDialog.sLastSubmitTime = 0;
        AppRuntime.init(RuntimeEnvironment.getApplication());
        // The window written covers all seven weekdays from 00:00 to 23:59.
        java.io.File config = Files.createTempFile("healthy_time", ".json").toFile();
        Files.writeString(config.toPath(), "{\"startTime\":\"00:00\",\"endTime\":\"23:59\",\"rules\":{\"extraDays\":[],"
                + "\"weekdays\":[{\"day\":\"monday\"},{\"day\":\"tuesday\"},{\"day\":\"wednesday\"},{\"day\":\"thursday\"},"
                + "{\"day\":\"friday\"},{\"day\":\"saturday\"},{\"day\":\"sunday\"}]}}");
        server = new LocalApiServer(config);
        server.start();
        // HttpStream takes its host from this property, so the flow's requests reach the local
        // server; stop() clears the property again.
        System.setProperty(HttpStream.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(HttpStream.HOST_PROPERTY);
    }

    /**
     * The long version code decides how the flow treats the helper: 533 is refused as too old,
     * while 600 is accepted.
     */
    private void installHelper(long version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.gh.gamecenter";
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        provider = Robolectric.setupContentProvider(HelperAppProvider.class, "com.gh.gamecenter.provider");
    }

    private static ActivityController<Activity> openGame() throws InterruptedException {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        settle();
        return activity;
    }

    /** Runs the main looper for a second at least, and on until the chain's workers and the looper were idle a while. */
    private static void settle() throws InterruptedException {
        // getActiveCount on this pool is what shows that background work has finished.
        ThreadPoolExecutor workers = (ThreadPoolExecutor) BaseBinding.getInstance().executor;
        // The loop always runs at least 15 rounds (about 0.9 s), then exits after three quiet
        // rounds in a row, and 90 rounds (about 5.4 s of sleep) is the cap; e.g. if work ends at
        // round 20, quiet reaches 3 three rounds later and the loop stops.
        for (int i = 0, quiet = 0; i < 15 || quiet < 3 && i < 90; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(60);
            quiet = workers.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
        // A last idle runs anything that was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once the latest dialog is dismissed this returns null, so instanceof checks fail and
        // field reads throw.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String lastLog(String event, String key) {
        String value = null;
        // Later matches overwrite earlier ones, so the most recent log with that event wins; the
        // result is null when no log carries the event.
        for (Log log : PluginState.reporter.producer.logs) {
            if (event.equals(log.getContent().get("event"))) {
                value = log.getContent().get(key);
            }
        }
        return value;
    }

    @Test
    public void adultWithTheHelperAppIsOfferedTheSync() throws Exception {
        installHelper(600);
        openGame();
        assertTrue(shown() instanceof SyncDialog);
        assertEquals("false", lastLog("game_launch", "is_halo_fun"));
        ((SyncDialog) shown()).button.performClick();
        // Clicking the sync button starts an activity in the helper's package.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.gh.gamecenter", opened.getPackage());
    }

    @Test
    public void missingOrOldHelperAppAsksForManualEntry() throws Exception {
        openGame();
        // With no helper installed the manual entry dialog opens, and its default name is also
        // logged with the display event.
        assertEquals("未安装助手", ((CertificationDialog) shown()).mDefaultName);
        assertEquals("未安装助手", lastLog("display_verification_popup", "name"));
        // Version 533 opens the same dialog, but with a different default name.
        installHelper(533);
        openGame();
        assertEquals("助手版本过低", ((CertificationDialog) shown()).mDefaultName);
    }

    @Test
    public void helperStatesPickTheNotice() throws Exception {
        installHelper(600);
        // A non-null certificating value gives the loading dialog at progress 2; with it null and
        // age 0 the dialog shows progress 0 and has a callback.
        provider.certificating = 1;
        openGame();
        assertEquals(2, ((LoadingDialog) shown()).progress);
        provider.certificating = null;
        provider.age = 0;
        openGame();
        LoadingDialog notice = (LoadingDialog) shown();
        assertEquals(0, notice.progress);
        assertNotNull(notice.callback);
    }

    @Test
    public void afterAManualSubmitTheHelperAnswerCountsDownFirst() throws Exception {
        installHelper(600);
        // Executing SpecStream with ADULT first puts the helper's answer behind a 10 second
        // countdown, which idleFor runs through.
        new SpecStream(RuntimeEnvironment.getApplication(), CertificationStatus.ADULT, 0).execute();
        openGame();
        assertEquals("10s", ((LoadingDialog) shown()).message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(shown() instanceof SyncDialog);
    }

    @Test
    public void silentHelperAppIsOpenedAndAskedThreeMoreTimes() throws Exception {
        installHelper(600);
        // When the provider gives no answer, the flow fires onLaunch once, opens the helper with
        // the invoke-only URI and queries three more times (four in all) before it falls back to
        // manual entry.
        provider.answers = false;
        int[] launches = {0};
        ListenerRegistry.listeners.add(new StateInterceptor() {
            @Override
            public void onLaunch() {
                launches[0]++;
            }
        });
        openGame();
        assertEquals(1, launches[0]);
        assertEquals(4, provider.queries);
        assertEquals("ghzhushou://invoke_only",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals("无法获取", ((CertificationDialog) shown()).mDefaultName);
    }

    @Test
    @Config(application = RefusingApp.class)
    public void failedStartRunsNoCheck() throws Exception {
        // RefusingApp is the application here, so startup has already failed before the test body
        // runs.
        assertTrue(PluginState.failed);
        assertEquals("true", lastLog("game_launch", "is_halo_fun"));
        SyncRequest request = new SyncRequest(RuntimeEnvironment.getApplication(),
                new SyncDialogController(RuntimeEnvironment.getApplication()));
        request.initialize();
        assertFalse(request.initialized);
    }

    @Test
    public void miuiWaiterHoldsTheRetriesUntilTheGameWasActiveThenPaused() throws Exception {
        // With this property set the flow takes the waiter path, which registers a second listener
        // and holds back the retries.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        installHelper(600);
        provider.answers = false;
        ActivityController<Activity> game = openGame();
        assertEquals(2, ListenerRegistry.listeners.size());
        // Only the first query has run so far; the three retries wait until the activity has been
        // active and then paused.
        assertEquals(1, provider.queries);
        game.pause().resume().pause();
        settle();
        assertEquals(4, provider.queries);
    }

    private CertificationDialog manualEntry() throws Exception {
        openGame();
        return (CertificationDialog) shown();
    }

    private static void submit(CertificationDialog dialog, String name, String id) {
        // Backdating by 10 seconds keeps the double-tap guard from swallowing the click; an
        // invalid entry leaves this backdated time in place.
        CertificationDialog.sLastSubmitTime = System.currentTimeMillis() - 10000;
        dialog.mNameInput.setText(name);
        dialog.mIDInput.setText(id);
        dialog.mSubmitText.performClick();
    }

    @Test
    public void manualEntryOfAnAdultEndsInTheSyncDialog() throws Exception {
        CertificationDialog dialog = manualEntry();
        // With both fields empty the submit view is disabled.
        assertFalse(dialog.mSubmitText.isEnabled());
        submit(dialog, "张三", "110101199001011234");
        settle();
        assertTrue(shown() instanceof SyncDialog);
        assertNotNull(lastLog("click_verification_popup", "event"));
        assertTrue((Boolean) new ContextStream(RuntimeEnvironment.getApplication(), 1).execute().value);
    }

    @Test
    public void resultsOfBothChecksAreLogged() throws Exception {
        // This entry comes out as a minor, which leaves a loading dialog up; the helper check that
        // follows reports an adult and logs its success toast.
        submit(manualEntry(), "赵小刚", "110101201503071234");
        settle();
        assertEquals("未成年人", lastLog("result_verification_popup", "real_name"));
        assertTrue(shown() instanceof LoadingDialog);
        installHelper(600);
        openGame();
        assertEquals("成年人", lastLog("result_fast_verification_popup", "real_name"));
        assertNotNull(lastLog("success_fast_verification_toast", "event"));
    }

    @Test
    public void fieldChecksAndTheDoubleTapGuard() throws Exception {
        CertificationDialog dialog = manualEntry();
        // Each pair trips one check, in order: empty name, empty ID, malformed name, five-digit
        // ID.
        String[][] cases = {{"", "1"}, {"张三", ""}, {"张三·", "1"}, {"张三", "12345"}};
        String[] toasts = {"请输入姓名", "请输入身份证号", "请输入正确的姓名", "请输入正确的身份证号"};
        for (int i = 0; i < cases.length; i++) {
            submit(dialog, cases[i][0], cases[i][1]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // The invalid submits left the backdated time, so this direct click 5 ms later is still
        // validated and repeats the last toast.
        Thread.sleep(5);
        dialog.mSubmitText.performClick();
        assertEquals(toasts[3], ShadowToast.getTextOfLatestToast());
        submit(dialog, "张三", "110101199001011234");
        ShadowToast.reset();
        // A valid submit starts the guard window, so a click 5 ms later shows no toast at all.
        dialog.mIDInput.setText("1");
        Thread.sleep(5);
        dialog.mSubmitText.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownFallsBackToTheLocalCheckWhoseErrorAsksAgain() throws Exception {
        CertificationDialog dialog = manualEntry();
        // With the server failing, the flow falls back to the local check; clearing mDefaultName
        // first proves that the error path set the value asserted below.
        server.failing = true;
        dialog.mDefaultName = "";
        submit(dialog, "张三", "110101199001011234");
        settle();
        assertEquals("无法获取", ((CertificationDialog) shown()).mDefaultName);
    }

    @Test
    public void localCheckRefusesNonChineseNamesAndNeedsItsWordList() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // A name that is not Chinese is refused with code 1.
            new CertificationChecker(app, "Zhang", "110101199001011234").execute();
            fail();
        } catch (InvalidStateException e) {
            assertEquals(1, e.code);
        }
        // Without the word list, the local check throws an IOException.
        AppUtils.sensitiveWords = null;
        assertThrows(IOException.class, () -> new CertificationChecker(app, "张三", "110101199001011234").execute());
    }
}
