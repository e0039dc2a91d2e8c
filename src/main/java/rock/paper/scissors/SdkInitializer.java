/*
 * Loading the class runs the PlatformInit core, device, OS and ROM setup once, in that order.
 */
package rock.paper.scissors;

public abstract class SdkInitializer {
   public static final int STATE;

   static {
      STATE = 0;
      PlatformInit.initCore();
      PlatformInit.initDevice();
      PlatformInit.initOs();
      PlatformInit.initRom();
   }
}
