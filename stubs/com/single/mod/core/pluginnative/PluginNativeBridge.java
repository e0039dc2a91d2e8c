// Stand-in for the plug-in's native message bridge; the native library cannot be had, so messages go to
// android.util.Log.
package com.single.mod.core.pluginnative;

import android.util.Log;

public class PluginNativeBridge {
    public void sendMessage(String message) {
        Log.i("PluginNativeBridge", String.valueOf(message));
    }
}
