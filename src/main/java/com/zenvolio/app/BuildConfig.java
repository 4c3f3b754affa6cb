package com.zenvolio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvolio.app3079";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "a3079paopaomi";
  public static final int VERSION_CODE = 168;
  public static final String VERSION_NAME = "4.4.1";
}
