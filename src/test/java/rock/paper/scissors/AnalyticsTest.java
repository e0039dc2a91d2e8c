/*
 * Robolectric tests for analytics logging. Each test builds logs through AnalyticsReporter,
 * StateCallback, LaunchReporter or an event class, then checks the key-value content the producer
 * client received. setUp wires one reporter to a LogProducerClient, keeps that client's log list
 * in sent, installs the reporter as PluginState.reporter, empties both listener lists and runs the
 * platform init steps. tearDown resets the shared static flags so that one test's state does not
 * leak into the next.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static final String PERM = "android.permission.ACCESS_NETWORK_STATE";
    private Application app;
    private AnalyticsReporter reporter;
    private List<Log> sent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The permission lets the network field be read; networkCodes later denies it to reach
        // UNKNOWN.
        shadowOf(app).grantPermissions(PERM);
        AppRuntime.appContext = app;
        reporter = new AnalyticsReporter();
        reporter.context = app;
        reporter.deviceInfo = new DeviceInfo();
        reporter.producer = new LogProducerClient();
        // sent refers to the producer's list itself, so later sends show up in it without reading
        // the field again.
        sent = reporter.producer.logs;
        // These registries are static and shared by every test, so the reporter is installed and
        // both listener lists are emptied before each one.
        PluginState.reporter = reporter;
        PluginState.listeners.clear();
        ListenerRegistry.listeners.clear();
        PlatformInit.initCore();
        PlatformInit.initDevice();
        PlatformInit.initOs();
        PlatformInit.initRom();
    }

    @After
    public void tearDown() {
        // launchReportThroughStart sets the plug-in flags and eventsAndPluginLogger turns the
        // logger on; resetting them keeps later tests independent.
        PluginState.enabled = false;
        PluginState.failed = false;
        PluginLogger.enabled = false;
        ListenerRegistry.listeners.clear();
    }

    /**
     * Installs a connected active network of the given type. setSubtype, reached by reflection,
     * also sets the subtype name, such as LTE or NR, that newInstance does not take.
     */
    private void network(int type, int subtype, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                subtype, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.callInstanceMethod(info, "setSubtype",
                ClassParameter.from(int.class, subtype), ClassParameter.from(String.class, subtypeName));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * Content of the most recent log; throws if none was sent.
     */
    private Map<String, String> last() {
        return sent.get(sent.size() - 1).getContent();
    }

    @Test
    public void buildsAndSendsLogWithDeviceFieldsAndExtras() {
        Bundle meta = new Bundle();
        meta.putString("game_id", "g42");
        // The game_id metadata g42 on the app's package info is expected back as the log's game_id
        // field.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        // Registered with no overrides, so only its default behavior takes part.
        reporter.providers.add(new ExtraParamsProvider() { });
        final int[] hooked = {0};
        // Counts onLog calls to show that a sent log passes through the registered interceptors
        // once.
        ListenerRegistry.listeners.add(new StateInterceptor() {
            @Override
            public void onLog(Log log) {
                hooked[0]++;
            }
        });
        // Wi-Fi with subtype 0 is expected to report as WIFI.
        network(ConnectivityManager.TYPE_WIFI, 0, "");

        reporter.reportDisplayPopup("notice");
        Map<String, String> c = last();
        assertEquals("display_popup", c.get("event"));
        assertEquals("notice", c.get("page"));
        assertEquals("WIFI", c.get("network"));
        assertEquals("g42", c.get("game_id"));
        assertEquals("", c.get("nb_id"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), c.get("android_sdk"));
        assertNotNull(c.get("launch_id"));
        assertNotNull(c.get("timestamp"));
        assertEquals(1, hooked[0]);

        // Without a producer the log is dropped before the hooks.
        reporter.producer = null;
        reporter.reportFastVerificationClick("x");
        // sent is still the old producer's list, so a size of 1 shows the second report added
        // nothing and the hook count stays at 1.
        assertEquals(1, sent.size());
        assertEquals(1, hooked[0]);
    }

    @Test
    public void launchReportThroughStart() {
        // Cleared first, so the reporter read after init is the one init installed.
        PluginState.reporter = null;
        AppRuntime.init(app);
        List<Log> logs = PluginState.reporter.producer.logs;
        assertEquals("game_launch", logs.get(0).getContent().get("event"));
        // The first log is the game_launch report, and a normal start marks is_halo_fun false.
        assertEquals("false", logs.get(0).getContent().get("is_halo_fun"));
        assertNotNull(logs.get(0).getContent().get("manufacturer"));
        assertEquals("djplugin", logs.get(0).getContent().get("plugin_name"));
        assertEquals("false", logs.get(0).getContent().get("ghzs_exists"));
        assertTrue(PluginState.enabled);
        // A start that throws is not reachable from init here, so the failure report is called directly.
        new LaunchReporter(0).reportFailure(new RuntimeException("x"));
        // The failure report is the second log; it sets is_halo_fun to true and sets
        // PluginState.failed.
        assertEquals("true", logs.get(1).getContent().get("is_halo_fun"));
        assertTrue(PluginState.failed);
    }

    @Test
    public void resultLogsAndErrorCodes() {
        // Kind 0 logs verification results. The mapping traced below: minor true gives 未成年人, false
        // gives 成年人, code 400001 gives 认证中, 400003 gives 系统繁忙, and code 500 with an empty message
        // gives 失败.
        StateCallback cb = new StateCallback(new StateWaiter(reporter), 0);
        cb.onResult(new VerificationResult(true));
        assertEquals("result_verification_popup", last().get("event"));
        assertEquals("未成年人", last().get("real_name"));
        cb.onResult(new VerificationResult(false));
        assertEquals("成年人", last().get("real_name"));
        cb.onError(new VerificationException("400001", "m"));
        assertEquals("认证中", last().get("real_name"));
        cb.onError(new VerificationException("400003", "m"));
        assertEquals("系统繁忙", last().get("real_name"));
        cb.onError(new VerificationException("500", ""));
        assertEquals("失败", last().get("real_name"));
        // A refused request with a non-empty message and a plain runtime error add no log, so the
        // count stays at n.
        int n = sent.size();
        cb.onError(new VerificationException("500", "message"));
        cb.onError(new RuntimeException());
        assertEquals(n, sent.size());
        // Kind 2 with an ADULT status logs the fast verification success toast instead.
        new StateCallback(new StateWaiter(reporter), 2).onResult(CertificationStatus.ADULT);
        assertEquals("success_fast_verification_toast", last().get("event"));
    }

    /**
     * Network names by type and subtype: LTE (13) gives 4G, subtype 0 and NR (20) both give 3G, no
     * active network gives NONE, and a denied state permission gives UNKNOWN.
     */
    @Test
    public void networkCodes() {
        network(ConnectivityManager.TYPE_MOBILE, 13, "LTE");
        assertEquals("4G", reporter.buildLog("e").getContent().get("network"));
        network(ConnectivityManager.TYPE_MOBILE, 0, "WCDMA");
        assertEquals("3G", reporter.buildLog("e").getContent().get("network"));
        network(ConnectivityManager.TYPE_MOBILE, 20, "NR");
        assertEquals("3G", reporter.buildLog("e").getContent().get("network"));
        // Null active network info stands for no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("NONE", reporter.buildLog("e").getContent().get("network"));
        // Denied after the other checks, so this case alone yields UNKNOWN rather than NONE.
        shadowOf(app).denyPermissions(PERM);
        assertEquals("UNKNOWN", reporter.buildLog("e").getContent().get("network"));
    }

    /**
     * An event class builds its own log with its event name and fields, and PluginLogger writes to
     * Logcat under the PluginNativeBridge tag only while enabled.
     */
    @Test
    public void eventsAndPluginLogger() {
        Map<String, String> c = new LogEventReadArchiveClick("save1").toLog().getContent();
        assertEquals("local_mod_read_archive_click", c.get("event"));
        assertEquals("save1", c.get("name"));
        PluginLogger.enabled = false;
        PluginLogger.log("off");
        PluginLogger.enabled = true;
        PluginLogger.log("on");
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("PluginNativeBridge");
        // Only the message logged while enabled reaches the tag.
        assertEquals(1, items.size());
        assertEquals("on", items.get(0).msg);
    }
}
