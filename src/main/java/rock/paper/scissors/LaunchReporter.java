/*
 * LaunchReporter implements several callback interfaces in one class, and the int mode fixed at
 * construction decides how process and handleError treat their argument. Both reportFailure and
 * reportSuccess mark the plugin enabled in PluginState, send a "game_launch" log through the
 * shared reporter with an is_halo_fun flag, and then start each queued SyncRequest once. They
 * share PluginState's static fields, so whichever report runs first drains the listener list.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchReporter implements Processor,
        FailureReporter, SuccessReporter, ErrorHandler,
        Cancelable {

    /**
     * Selects the branch taken in process and handleError; process expects the runtime type of its
     * value to match this mode.
     */
    public final int mode;

    public LaunchReporter(int mode) {
        this.mode = mode;
    }


    @Override
    public final void reportFailure(Throwable throwable) {

        // The failed flag is set only on this path; reportSuccess leaves it as it was.
        PluginState.enabled = true;
        PluginState.failed = true;

        {
            AnalyticsReporter reporterInstance = PluginState.reporter;
            Log log = reporterInstance.buildLog("game_launch");
            // The flag is true here and false in reportSuccess, so is_halo_fun tells the two
            // launch outcomes apart.
            log.putContent("is_halo_fun", String.valueOf(true));
            reporterInstance.dispatchLog(log);
        }

        // Every entry must be a SyncRequest or the cast throws ClassCastException; the shared list
        // is iterated directly, not copied.
        ArrayList listeners = PluginState.listeners;

        for (Object listener : listeners) {
            ((SyncRequest) listener).initialize();
        }


        // Cleared after the loop rather than during it, since removing while iterating would throw
        // ConcurrentModificationException; a later report call then finds nothing left to start.
        listeners.clear();

    }

    @Override
    public final void reportSuccess(Object value) {

        // A non-null value of any type other than Long throws ClassCastException here, before any
        // PluginState field is changed.
        Long elapsedMillis = (Long) value;

        PluginState.enabled = true;


        AnalyticsReporter reporterInstance = PluginState.reporter;
        Log log = reporterInstance.buildLog("game_launch");
        log.putContent("is_halo_fun", String.valueOf(false));
        reporterInstance.dispatchLog(log);

        ArrayList listeners = PluginState.listeners;

        for (Object listener : listeners) {
            ((SyncRequest) listener).initialize();
        }

        listeners.clear();


    }

    @Override
    public final void handleError(Throwable t) {
        switch (this.mode) {
            case 5:
            case 8:
            case 11:
            case 14:
            case 17:
            case 20:
            case 23:
                return;
            default:
                t.getMessage();
                return;
        }
    }

    @Override
    public final void process(Object value) throws JSONException {
        // Each mode casts value to the type it expects, so a mismatched value throws
        // ClassCastException; modes 10, 16 and 19 also format a JSONObject with an indent of four,
        // which can throw JSONException, and any unlisted mode falls to the default and needs a
        // Long.
        switch (this.mode) {
            case 4:
                Payload payload = (Payload) value;
                break;
            case 7:
                Payload otherPayload = (Payload) value;
                break;
            case 10:
                JSONObject json1 = (JSONObject) value;

                String pretty1 = json1.toString(4);
                break;
            case 13:
                String text = (String) value;
                break;
            case 16:
                JSONObject json2 = (JSONObject) value;

                String pretty2 = json2.toString(4);
                break;
            case 19:
                JSONObject json3 = (JSONObject) value;

                String pretty3 = json3.toString(4);

                break;
            case 22:
                Boolean bool = (Boolean) value;
                break;
            case 24:
                Long l = (Long) value;
                break;
            case 27:
                String label = "\u662f\u5426\u5df2\u63d0\u4ea4\u5feb\u901f\u5b9e\u540d\u8ba4\u8bc1: ";
                // booleanValue() throws NullPointerException on a null value, unlike the plain
                // casts in the other branches.
                boolean isSubmitted = ((Boolean) value).booleanValue();

                String result = label + (isSubmitted ? "\u662f" : "\u5426");


                break;
            default:
                Long fallback = (Long) value;
                break;
        }
    }

    @Override
    public final void cancel() {
    }
}
