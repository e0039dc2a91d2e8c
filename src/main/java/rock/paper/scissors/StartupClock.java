package rock.paper.scissors;

import android.os.SystemClock;

/**
 * The plug-in's clock: a wall time taken once and the elapsed realtime at that moment, so that
 * now is the base plus the realtime elapsed since, whatever the device clock does later.
 */
public abstract class StartupClock {
    /**
     * Both are read when the class loads, so they mark the same moment.
     */
    public static long baseTimeMillis = System.currentTimeMillis();
    public static long baseElapsedRealtime = SystemClock.elapsedRealtime();
}
