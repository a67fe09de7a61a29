package com.torrorio.monicaopan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrorio.monicaopan";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 90001;
  public static final String VERSION_NAME = "9.0.1";
}
