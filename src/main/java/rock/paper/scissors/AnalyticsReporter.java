/*
 * Builds analytics Log records for named events and queues them on a log producer. buildLog works
 * out a connection-type code, reading connectivity only when the network-state permission is
 * present, and stores its label in the shared DeviceInfo. It then fills a new Log with the event,
 * a timestamp, the device fields and the extra keys. dispatchLog shows each record to the
 * StateInterceptors in ListenerRegistry before adding it to the producer, and drops it while
 * producer is null. context and deviceInfo must be set before buildLog, which dereferences both.
 */
package rock.paper.scissors;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnalyticsReporter {
    /**
     * Each element is cast to ExtraParamsProvider and adds the same fixed set of extra keys, so
     * any non-empty list gives one copy of them and an empty list gives none.
     */
    public final ArrayList providers;
    public Context context;
    public DeviceInfo deviceInfo;
    public final ReportConfig settings;
    /**
     * While null, dispatchLog drops every record without calling the interceptors.
     */
    public LogProducerClient producer;

    public AnalyticsReporter() {
        this.providers = new ArrayList();
        this.settings = new ReportConfig(1, null);
    }

    /**
     * Returns a new Log for event and also overwrites deviceInfo.network whenever the computed
     * code has a label, so that label stays for later records.
     */
    public final Log buildLog(String event) {
        DeviceInfo deviceProps = this.deviceInfo;
        Context ctx = this.context;
        
        String perm = Manifest.permission.ACCESS_NETWORK_STATE;
        // Before API 23 only the manifest declaration can be checked
        boolean granted = false;
        // From API 23 the runtime grant is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            granted = ctx.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
        } else if (!TextUtils.isEmpty(perm)) {
            try {
                PackageManager pm = ctx.getPackageManager();
                // GET_PERMISSIONS is needed for requestedPermissions to be filled.
                PackageInfo pInfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS);
                String[] requested = pInfo.requestedPermissions;
                
                if (requested != null) {
                    int idx = 0;
                    int limit = requested.length;
                    while (idx < limit) {
                        String p = requested[idx];
                        // The manifest entry is matched case-insensitively and the scan stops at
                        // the first hit; an unknown package name leaves granted false.
                        if (p.equalsIgnoreCase(perm)) {
                            granted = true;
                            break;
                        }
                        idx++;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        int networkType;
        // Without the permission, code 7 is used, which the label table below maps to UNKNOWN.
        if (!granted) {
            networkType = 7;
        } else {
            Context appCx = this.context;
            ConnectivityManager cm = (ConnectivityManager) appCx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected or connecting wired link wins over the active network.
            NetworkInfo ethInfo = (cm != null) ? cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) : null;
            
            if (ethInfo != null && (State.CONNECTED == ethInfo.getState() || State.CONNECTING == ethInfo.getState())) {
                networkType = 1;
            } else {
                NetworkInfo activeNet;
                ConnectivityManager cm2 = (ConnectivityManager) appCx.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm2 == null) {
                    activeNet = null;
                } else {
                    activeNet = cm2.getActiveNetworkInfo();
                }

                // No active network, or one that is not available, gives code 8, labelled NONE.
                if (activeNet == null || !activeNet.isAvailable()) {
                    networkType = 8;
                } else {
                    int type = activeNet.getType();
                    // Any type other than Wi-Fi and mobile gives code 7.
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        networkType = 2;
                    } else if (type != ConnectivityManager.TYPE_MOBILE) {
                        networkType = 7;
                    } else {
                        int sub = activeNet.getSubtype();
                        // Mobile subtypes fall into codes that the label table maps as 6 to 2G, 5
                        // to 3G and 4 to 4G, while subtype 20 gives code 3, which has no label;
                        // for example, subtype 13 gives code 4, index 3, label 4G.
                        switch (sub) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                            case 16:
                                networkType = 6;
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                networkType = 5;
                                break;
                            case 13:
                            case 18:
                                networkType = 4;
                                break;
                            case 20:
                                networkType = 3;
                                break;
                            // Unlisted subtypes fall back to the subtype name: the three names
                            // checked give the 3G code, and any other name gives UNKNOWN.
                            default:
                                String sName = activeNet.getSubtypeName();
                                if (sName.equalsIgnoreCase("TD-SCDMA") || 
                                    sName.equalsIgnoreCase("WCDMA") || 
                                    sName.equalsIgnoreCase("CDMA2000")) {
                                    networkType = 5;
                                } else {
                                    networkType = 7;
                                }
                                break;
                        }
                    }
                }
            }
        }

        // Map the connection type code to its label; codes without a label leave the stored value as is
        String netStr;
        // Code 2 gives index 1 and WIFI, while code 3 gives index 2, which matches no branch and
        // leaves netStr null.
        int enumIdx = networkType - 1;
        if (enumIdx != 0) {
            if (enumIdx == 1) {
                netStr = "WIFI";
            } else if (enumIdx == 3) {
                netStr = "4G";
            } else if (enumIdx == 4) {
                netStr = "3G";
            } else if (enumIdx == 5) {
                netStr = "2G";
            } else if (enumIdx == 6) {
                netStr = "UNKNOWN";
            } else if (enumIdx == 7) {
                netStr = "NONE";
            } else {
                netStr = null;
            }
        } else {
            netStr = "ETHERNET";
        }
        if (netStr != null) {
            // Written into the shared DeviceInfo, so a record whose code has no label reports the
            // label stored by an earlier call, or whatever network held before.
            deviceProps.network = netStr;
        }

        Log logObj = new Log();
        logObj.putContent("event", event);
        
        long base = StartupClock.baseTimeMillis;
        // baseTimeMillis moved forward by the realtime elapsed since baseElapsedRealtime: base
        // 1,000,000 with an elapsed base of 5,000 and a current 7,500 gives 1,002,500;
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        long elapsed = SystemClock.elapsedRealtime() - StartupClock.baseElapsedRealtime + base;
        logObj.putContent("timestamp", String.valueOf(elapsed));
        
        logObj.putContent("android_id", deviceProps.androidId);
        logObj.putContent("android_sdk", deviceProps.androidSdk);
        logObj.putContent("android_version", deviceProps.androidVersion);
        logObj.putContent("game_name", deviceProps.gameName);
        logObj.putContent("game_package", deviceProps.gamePackage);
        logObj.putContent("game_version", deviceProps.gameVersion);
        logObj.putContent("manufacturer", deviceProps.manufacturer);
        logObj.putContent("model", deviceProps.model);
        logObj.putContent("network", deviceProps.network);
        logObj.putContent("os", deviceProps.os);
        logObj.putContent("rom", deviceProps.rom);
        logObj.putContent("uuid", deviceProps.uuid);
        logObj.putContent("first_start", deviceProps.firstStart);
        logObj.putContent("ghzs_exists", deviceProps.ghzsExists);
        logObj.putContent("launch_id", deviceProps.launchId);
        logObj.putContent("sdk_version", deviceProps.sdkVersion);

        // A HashMap, so repeated providers overwrite the same keys instead of adding duplicates,
        // and the order in which keys reach the log is not fixed.
        HashMap<String, String> extra = new HashMap<>();
        Iterator providerIt = this.providers.iterator();
        while (providerIt.hasNext()) {
            ExtraParamsProvider provider = (ExtraParamsProvider) providerIt.next();
            // getClass throws for a null element, so a null in providers aborts buildLog.
            provider.getClass();
            AppRuntime.checkInit();
            extra.put("game_id", (String) PluginLogger.gameId.value());
            AppRuntime.checkInit();
            extra.put("nb_id", (String) PluginLogger.nbId.value());
            AppRuntime.checkInit();
            extra.put("pid", (String) PluginLogger.pid.value());
            AppRuntime.checkInit();
            extra.put("pkg_version", (String) PluginLogger.pkgVersion.value());
            extra.put("apk_version", "1.1.9");
            extra.put("plugin_name", "djplugin");
            extra.put("plugin_platform", "");
            extra.put("plugin_version", "1.1.9");
            extra.put("oaid", (String) GlobalHolder.shared.oaid());
        }

        Iterator entryIt = extra.entrySet().iterator();
        while (entryIt.hasNext()) {
            Map.Entry pair = (Map.Entry) entryIt.next();
            // String.valueOf turns a null value into the text null instead of skipping the key.
            logObj.putContent((String) pair.getKey(), String.valueOf(pair.getValue()));
        }
        
        return logObj;
    }

    /**
     * Interceptors run before addLog, so they see each record before it is queued; with no
     * producer, neither step runs.
     */
    public final void dispatchLog(Log logObj) {
        if (this.producer != null) {
            Iterator it = ListenerRegistry.listeners.iterator();
            while (it.hasNext()) {
                ((StateInterceptor) it.next()).onLog(logObj);
            }
            this.producer.addLog(logObj, 1);
        }
    }

    public final void reportFastVerificationClick(String name) {
        Log evt = buildLog("click_fast_verification_popup");
        // Added after buildLog, so the name sits beside the common fields in the same record;
        // reportDisplayPopup does the same with page.
        evt.putContent("name", name);
        dispatchLog(evt);
    }

    public final void reportDisplayPopup(String page) {
        Log evt = buildLog("display_popup");
        evt.putContent("page", page);
        dispatchLog(evt);
    }
}
