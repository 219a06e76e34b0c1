package em.sang.com.allrecycleview;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "em.sang.com.allrecycleview";
  public static final String BUILD_TYPE = "release";
}
