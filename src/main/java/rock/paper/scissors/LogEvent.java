package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/** One named event; its log is built by the plug-in's reporter. */
public class LogEvent {
    public final String event;

    public LogEvent(String event) {
        this.event = event;
    }

    /**
     * PluginState.reporter must be set before this runs.
     */
    public Log toLog() {
        return PluginState.reporter.buildLog(event);
    }
}
