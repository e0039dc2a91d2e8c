/*
 * Decides whether the current local time falls inside an allowed play window. createChain reuses
 * an already cached config, or else composes a network request, a cached file and a bundled asset,
 * with orElse falling back in that order. Every registered StateInterceptor can wrap each stage
 * and the final result. execute branches on kind: 0 wraps the held object, 1 decodes the bundled
 * asset, 2 decodes the cache file, and any other kind checks a HealthyTimeConfig against the
 * clock.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthyTimeLoader extends ByteStream {
    public final int kind;
    public final Object source;

    /**
     * source must be the type the kind's branch casts to: a config for 0 and for unknown kinds, an
     * AssetManager for 1, a File for 2.
     */
    public HealthyTimeLoader(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public static ByteStream createChain(Context context) {
        ByteStream stream;
        HealthyTimeConfig config = HealthyTimeManager.cachedConfig;
        if (config != null) {
            stream = new HealthyTimeLoader(0, config);
        } else {
            // Network request first, then the cached file, then the bundled asset as fallbacks.
            HttpRequest request = new HttpRequest();
            request.url = "https://open-api.games.example/v1d0/healthy_time?version=1.0";
            request.method = 1;
            // Three-second connect and read limits bound how long the network stage can take
            // before it fails.
            request.connectTimeout = 3000;
            request.readTimeout = 3000;
            HttpStream response = HealthyTimeManager.execute(request);
            ByteStream chain = new MappedStream(new TappedStream(new MappedStream(response, new StreamFunction(29)), new ResultFactory(context, 5)), new StreamFunction(0));
            // Interceptors wrap in registry order, each around the previous result, so the last
            // listener ends up outermost.
            for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                chain = stateInterceptor.interceptNetwork(chain);
            }
            ByteStream remote = new CertificationChecker(new MappedStream(chain, new StreamFunction(1)), new StreamFunction(23));
            ByteStream cacheFile = new HealthyTimeLoader(context, 2);
            for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                cacheFile = stateInterceptor.interceptCacheFile(cacheFile);
            }
            ByteStream withCache = remote.orElse(new MappedStream(cacheFile, new StreamFunction(18)));
            ByteStream asset = new HealthyTimeLoader(context, 1);
            for (StateInterceptor stateInterceptor : ListenerRegistry.listeners) {
                asset = stateInterceptor.interceptAsset(asset);
            }
            stream = withCache.orElse(new MappedStream(asset, new StreamFunction(17)));
        }
        // Applies to both paths, so a cached config and a freshly loaded one pass through the same
        // tap and result interceptors.
        ByteStream result = new TappedStream(stream, new StreamFunction(24));
        Iterator<StateInterceptor> it = ListenerRegistry.listeners.iterator();
        while (it.hasNext()) {
            result = it.next().interceptResult(result);
        }
        return result;
    }

    @Override
    public final LoadResult execute() throws IOException, JSONException {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                return new LoadResult(obj);
            case 1:
                byte[] encoded = AppUtils.readAsset((AssetManager) obj, "healthy_time.txt");
                return new LoadResult(new JSONObject(new String(AppUtils.decode(encoded))));
            case 2:
                try (FileInputStream fileInputStream = new FileInputStream((File) obj)) {
                    byte[] bytes = new byte[fileInputStream.available()];
                    fileInputStream.read(bytes);
                    byte[] decoded = AppUtils.decode(bytes);
                    return new LoadResult(new JSONObject(new String(decoded)));
                }
            default:
                HealthyTimeConfig config = (HealthyTimeConfig) obj;
                long serverTime = StartupClock.baseTimeMillis;
                // Adds the elapsed realtime since the base was captured to the stored base time,
                // so now advances with the monotonic clock and ignores later changes to the device
                // wall clock.
                long now = (SystemClock.elapsedRealtime() - StartupClock.baseElapsedRealtime) + serverTime;
                // Turns the time into an HHmm number, e.g. 21:35 becomes 2135, comparable with
                // config times such as "20:00" once the colon is removed (2000).
                int currentTime = Integer.parseInt(new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date(now)));
                TimeZone timeZone = TimeZone.getDefault();
                // Example with a UTC+8 raw offset and now = 90,000,000: (90,000,000 + 28,800,000)
                // % 86,400,000 = 32,400,000 ms into the local day. So dayStart = 57,600, the epoch
                // second of local midnight. The raw offset leaves daylight saving out of this
                // figure.
                long millisIntoDay = (now + timeZone.getRawOffset()) % DateUtils.DAY_IN_MILLIS;
                long dayStart = (now - millisIntoDay) / 1000;
                int startTime = Integer.parseInt(config.startTime.replace(":", ""));
                int endTime = Integer.parseInt(config.endTime.replace(":", ""));
                // contains compares boxed Long values, so list entries match only if they are Long
                // epoch seconds equal to dayStart.
                List extraDays = config.rules.extraDays;
                // Extra days only need the time window; other days need a matching weekday rule that does not skip today.
                if (extraDays == null || !extraDays.contains(Long.valueOf(dayStart))) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(now));
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                    // indexes this array.
                    String dayName = new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    Iterator iterator = config.rules.weekdays.iterator();
                    boolean scheduled = false;
                    while (iterator.hasNext()) {
                        WeekdayRule rule = (WeekdayRule) iterator.next();
                        ArrayList skippedDays = rule.skippedDays;
                        if (Objects.equals(rule.day, dayName) && (skippedDays == null || !skippedDays.contains(Long.valueOf(dayStart)))) {
                            scheduled = true;
                            break;
                        }
                    }
                    if (!scheduled) {
                        return new LoadResult(Boolean.FALSE);
                    }
                }
                // Start is inclusive and end exclusive; when start exceeds end, as with 2200 and
                // 0600, no time satisfies both tests, so the result is false.
                return new LoadResult(Boolean.valueOf(currentTime >= startTime && currentTime < endTime));
        }
    }

    public HealthyTimeLoader(Context context, int kind) {
        this.kind = kind;
        // Kind 2 reads from a file in the external cache directory; every other kind is given the
        // AssetManager.
        if (kind != 2) {
            this.source = context.getAssets();
        } else {
            this.source = new File(context.getExternalCacheDir(), "healthy_time.txt");
        }
    }
}
