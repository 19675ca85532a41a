package ar.com.dorravan.ospat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "ar.com.dorravan.ospat";
  public static final String FLAVOR = "prodFlavor";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1.1";
  public static final String ONESIGNAL_KEY = "ONESIGNAL_APP_ID_PLACEHOLDER";
}
