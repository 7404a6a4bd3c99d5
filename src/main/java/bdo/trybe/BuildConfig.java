package bdo.trybe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "bdo.trybe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "trybe";
  public static final int VERSION_CODE = 228;
  public static final String VERSION_NAME = "5.3.3";
  public static final String APP_NAME = "trybe";
  public static final String APPLE_APP_ID = "YOUR_APPLE_APP_ID";
  public static final String COACH_NAME = "none";
  public static final String COACH_ORG_ID = "none";
  public static final String COACH_ORG_NAME = "TRYBE";
  public static final String GOOGLE_PACKAGE_NAME = "bdo.trybe";
  public static final String PRIMARY_COLOR = "#17D8B3";
  public static final String WHITE_LABEL = "FALSE";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
