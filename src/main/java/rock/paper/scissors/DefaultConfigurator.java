package rock.paper.scissors;

/**
 * The default configurator: like the base configure, it only rejects a null event and changes
 * nothing.
 */
public final class DefaultConfigurator extends ConnectionConfigurator {
    @Override
    public void onSettingsChanged(SyncEvent event) {
        KotlinIntrinsics.checkNotNullParameter(event, "event");
    }
}
