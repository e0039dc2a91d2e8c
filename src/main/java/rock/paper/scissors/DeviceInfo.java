package rock.paper.scissors;

/**
 * The device and game fields sent with every log; the start fills them once, and buildLog writes
 * the current network label back.
 */
public final class DeviceInfo {
    public String androidId;
    public String androidSdk;
    public String androidVersion;
    public String gameName;
    public String gamePackage;
    public String gameVersion;
    public String manufacturer;
    public String model;
    public String network;
    public String os;
    public String rom;
    public String uuid;
    public String firstStart;
    public String ghzsExists;
    public String launchId;
    public String sdkVersion;
}
