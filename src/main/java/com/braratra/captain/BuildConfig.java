package com.braratra.captain;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braratra.cloud.captain";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "3.1.5";
  public static final String mode = "release";
  public static final String serverName = "server.xml";
  public static final String BAIDU_OCR_APIKEY = "YOUR_BAIDU_OCR_API_KEY";
  public static final String BAIDU_OCR_SECRET = "YOUR_BAIDU_OCR_SECRET";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
  public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
}
