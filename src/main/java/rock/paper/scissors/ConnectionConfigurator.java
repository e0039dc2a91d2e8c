/*
 * Base for settings-change and connection-setup hooks; INSTANCE holds one DefaultConfigurator, and
 * configure by default only runs its parameter null checks.
 */
package rock.paper.scissors;

public abstract class ConnectionConfigurator {
   public static final DefaultConfigurator INSTANCE = new DefaultConfigurator();

   public abstract void onSettingsChanged(SyncEvent event);

   public void configure(ServiceSession connection, ConnectionSettings settings) {
      KotlinIntrinsics.checkNotNullParameter(connection, "connection");
      KotlinIntrinsics.checkNotNullParameter(settings, "settings");
   }
}
