package vmax.com.emplogin;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String APPLICATION_ID = "vmax.com.emplogin";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "30";

    public static final int VERSION_CODE = 30;

}
