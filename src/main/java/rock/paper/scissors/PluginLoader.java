/*
 * Loading the class builds a shared flow once and launches the coroutine that feeds it in
 * AppRuntime's scope, taking buffer capacity, overflow and context from the source flow when it
 * carries them. The two static file helpers do not touch that flow: one expands a path template
 * for the app's package and keeps it under /sdcard/, /data/data/ or the external files directory,
 * the other places a named file in a PlayerMods folder under the internal download directory.
 */
package rock.paper.scissors;

import java.io.File;
import java.util.LinkedHashMap;

public final class PluginLoader {
    public static final LinkedHashMap cache = new LinkedHashMap();

    // Feeds an unbounded channel into a flow that is shared (replaying one value) in the runtime scope.
    static {
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        int start = 4;
        Channel channel = KotlinIntrinsics.createChannel(Integer.MAX_VALUE, overflow, 4);
        ChannelAsFlow channelFlow = new ChannelAsFlow(channel, true);
        FlowForwardBlock forwardBlock = new FlowForwardBlock(channelFlow, null);
        BlockFlow blockFlow = new BlockFlow(forwardBlock);
        FlowAction action = new FlowAction(null);
        ActionFlow source = new ActionFlow(action, blockFlow);
        CoroutineScope scope = AppRuntime.scope;
        SharingStarted started = SharingModes.EAGERLY;
        int defaultCapacity = ChannelDefaults.defaultCapacity;
        // Extra buffer beyond the one replayed value: a default capacity of 64 gives 63, while 0
        // or 1 gives 0.
        int extraCapacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
        boolean buffered = (Object) source instanceof BufferedFlow;
        ShareSettings settings;
        resolved: {
            // A BufferedFlow with an upstream is unwrapped so sharing reads that upstream
            // directly, reusing its capacity, overflow and context; otherwise the source is shared
            // as is with an empty context.
            if (buffered) {
                BufferedFlow bufferedFlow = (BufferedFlow) (Object) source;
                Flow upstream = bufferedFlow.upstreamFlow();
                if (upstream != null) {
                    BufferOverflow flowOverflow = bufferedFlow.overflow;
                    int capacity = bufferedFlow.capacity;
                    // -3, -2 and 0 are special capacities; any other value is used as is
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        extraCapacity = capacity;
                    } else if (flowOverflow != overflow || capacity == 0) {
                        extraCapacity = 0;
                    }
                    CoroutineContext context = bufferedFlow.context;
                    settings = new ShareSettings(extraCapacity, context, flowOverflow, upstream);
                    break resolved;
                }
            }
            CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            settings = new ShareSettings(extraCapacity, emptyContext, overflow, source);
        }
        SharedStream shared = SharedFlows.create(1, settings.extraCapacity, settings.overflow);
        Flow sharedUpstream = settings.upstream;
        Marker noValue = SharedFlows.NO_VALUE;
        if (ObjectHelper.areEqual(started, started)) {
            start = 1;
        }
        SharingBlock block = new SharingBlock(started, sharedUpstream, shared, noValue, null);
        // Merges the runtime scope's context with the resolved one, so the sharing coroutine
        // belongs to AppRuntime.scope.
        CoroutineContext launchContext = KotlinIntrinsics.newCoroutineContext(scope, settings.context);
        LaunchedCoroutine coroutine;
        if (start == 2) {
            coroutine = new LazyCoroutine(launchContext, block);
        } else {
            coroutine = new ActiveCoroutine(launchContext, true);
        }
        coroutine.start(start, coroutine, block);
    }

    public static final File resolvePackageFile(String path) {
        String packageName = AppRuntime.getBaseContext().getPackageName();
        // Replaces %package_name with the app's package, e.g. "/sdcard/%package_name/cfg" for
        // package a.b becomes "/sdcard/a.b/cfg".
        String resolvedPath = TextReplacer.replace(path, "%package_name", packageName);
        File file = new File(resolvedPath);

        // Paths outside /sdcard/ and /data/data/ go to the app's external files dir
        if (!TextReplacer.startsWith(file.getAbsolutePath(),
                "/sdcard/", false)) {
            if (!TextReplacer.startsWith(file.getAbsolutePath(),
                    "/data/data/", false)) {
                // A relative "mods/x" ends up as <external dir>/mods/x, and java.io.File also
                // places an absolute child path under the given parent.
                File baseDir = AppRuntime.getBaseContext().getExternalFilesDir(null);
                // Uses the substituted path; the external dir may be null.
                file = new File(baseDir, resolvedPath);
            }
        }

        return file;
    }

    public static final File getPlayerModFile(String fileName) {
        File dir = new File(AppRuntime.internalDownloadDir, "PlayerMods");

        // The directory goes through FileHelper.ensureDir first; new File only builds the path, so
        // the returned file itself may not exist yet.
        FileHelper.ensureDir(dir);

        return new File(dir, fileName);
    }
}
