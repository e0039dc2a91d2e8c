/*
 * Runs the plug-in inside a Robolectric test and prints what the player would see. Game installs a
 * fake helper app package and hands itself to AppRuntime.init before run() starts. run() then sets
 * up the helper's content provider and a local API server, and can pin the clock. It starts one
 * Activity, drains the main looper and prints any dialog or opened activity. If a certification
 * dialog shows and a name option is given, it fills in and submits the form, then prints again.
 */
package game;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;

import rock.paper.scissors.AppRuntime;
import rock.paper.scissors.CertificationDialog;
import rock.paper.scissors.StartupClock;
import standin.HelperAppProvider;
import standin.LocalApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, played by Robolectric: a game Application that starts the plug-in, one Activity,
 * and a printout of the dialog the plug-in shows and the logs it sends. Options (-D...):
 * helper=none|old|silent|STATE,AGE[,CERTIFICATING] (default 1,1), server=up|down,
 * playtime=FILE (default example/healthy_time.json), now=yyyy-MM-dd'T'HH:mm (Asia/Shanghai),
 * name=..., id=... (submitted in the certification dialog), miui=true, launch=fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginExample.Game.class)
public class PluginExample {
    /**
     * Robolectric creates this application before run(), so the package install and
     * AppRuntime.init happen before run() sets up the provider, server or clock.
     */
    public static class Game extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            // The helper app is on the device before the game starts.
            String helper = System.getProperty("helper", "1,1");
            // "none" installs nothing, "old" installs version code 533, and any other value
            // installs 600. For example, "silent" installs 600, but because it fails the digits
            // pattern in run(), no provider is set up.
            if (!helper.equals("none")) {
                PackageInfo info = new PackageInfo();
                info.packageName = "com.gh.gamecenter";
                info.setLongVersionCode(helper.equals("old") ? 533 : 600);
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = info.packageName;
                info.applicationInfo.enabled = true;
                // The package is installed before AppRuntime.init, so it is already visible when
                // the plug-in starts.
                shadowOf(getPackageManager()).installPackage(info);
            }
            AppRuntime.init(this);
        }

        /**
         * With launch=fail this throws inside AppRuntime.init, which catches it, reports the
         * launch as failed and returns early.
         */
        @Override
        public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
            if ("fail".equals(System.getProperty("launch"))) {
                throw new IllegalStateException("the game refused the plug-in's callbacks");
            }
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Test
    public void run() throws Exception {
        String helper = System.getProperty("helper", "1,1");
        // Accepts "STATE,AGE" or "STATE,AGE,CERTIFICATING". For example, "2,17,1" gives state 2,
        // age 17 and certificating 1. Other values leave the provider unset.
        if (helper.matches("\\d+,\\d+(,\\d+)?")) {
            String[] answer = helper.split(",");
            HelperAppProvider provider = Robolectric.setupContentProvider(HelperAppProvider.class, "com.gh.gamecenter.provider");
            provider.state = Integer.parseInt(answer[0]);
            provider.age = Integer.parseInt(answer[1]);
            // Certificating stays null when only two numbers are given.
            provider.certificating = answer.length > 2 ? Integer.valueOf(answer[2]) : null;
        }
        LocalApiServer server = new LocalApiServer(new File(System.getProperty("playtime", "example/healthy_time.json")));
        server.failing = "down".equals(System.getProperty("server"));
        server.start();
        // The property is set after start() and before the activity is built.
        System.setProperty("plugin.api.host", server.baseUrl());
        String now = System.getProperty("now");
        // Setting "now" overrides the base that AppRuntime.init recorded at application start.
        // Later times become this base plus the elapsed realtime since this point. The default
        // zone also becomes Asia/Shanghai, so later formatting matches the parsed time.
        if (now != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
            format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
            StartupClock.baseTimeMillis = format.parse(now).getTime();
            StartupClock.baseElapsedRealtime = SystemClock.elapsedRealtime();
        }
        if (Boolean.getBoolean("miui")) {
            // This property is set before the activity is built.
            ShadowSystemProperties.override("ro.miui.ui.version.name", "V14");
        }
        // setup() drives the activity through create, start and resume.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        settle();
        if (Boolean.getBoolean("miui")) {
            System.out.println("[example] activity paused, resumed and paused again");
            activity.pause().resume().pause();
            settle();
        }
        printShown();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The form is filled only when the latest dialog is a CertificationDialog and a name was
        // given. The id defaults to an empty string.
        if (dialog instanceof CertificationDialog && System.getProperty("name") != null) {
            CertificationDialog certification = (CertificationDialog) dialog;
            certification.mNameInput.setText(System.getProperty("name"));
            certification.mIDInput.setText(System.getProperty("id", ""));
            System.out.println("[example] submit " + certification.mNameInput.getText() + " / " + certification.mIDInput.getText());
            // Clicking submit posts work, so settle runs before the toast and the dialog are read.
            certification.mSubmitText.performClick();
            settle();
            System.out.println("[example] toast: " + ShadowToast.getTextOfLatestToast());
            printShown();
        }
        server.stop();
    }

    /**
     * Runs 30 rounds of main-looper idle followed by a 100 ms sleep, about 3 s in all, so results
     * posted by worker threads reach the main thread. The final idle runs whatever was posted
     * during the last sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printShown() {
        // getNextStartedActivity removes the intent it returns, so the second printShown reports
        // only activities started since the first.
        android.content.Intent opened = shadowOf((Application) AppRuntime.appContext).getNextStartedActivity();
        if (opened != null) {
            System.out.println("[example] opened " + opened.getData() + " in " + opened.getPackage());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none.
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("[example] no dialog shown");
            return;
        }
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        // Only a CertificationDialog prints a title, taken from mDefaultName.
        String title = dialog instanceof CertificationDialog ? " title=" + ((CertificationDialog) dialog).mDefaultName : "";
        System.out.println("[example] dialog " + dialog.getClass().getSimpleName() + title + texts);
    }

    /**
     * Walks the view tree depth-first in child order and adds each visible TextView's text on its
     * own line. Visibility is checked on the view itself only, not on its parents.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
