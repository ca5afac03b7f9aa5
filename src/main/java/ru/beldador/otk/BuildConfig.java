package ru.beldador.otk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.beldador.gilcomplex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gilcomplex";
  public static final int VERSION_CODE = 85;
  public static final String VERSION_NAME = "85defaultgilcomplex-RELEASE";
  public static final boolean debug = false;
}
