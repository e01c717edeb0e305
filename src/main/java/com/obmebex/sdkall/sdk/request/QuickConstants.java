/*
 * Static strings for SDK version, platform and product credentials; productCode and productKey are
 * mutable statics, while the other two are constants.
 */
package com.obmebex.sdkall.sdk.request;

// quick接入sdk
public class QuickConstants {

    // sdk 版本
    public static final String sdk_version = "2.7.2";
    public static final String sdk_platform = "500005";


    // AppProductCode (由quicksdk提供的)
    public static String productCode = "YOUR_PRODUCT_CODE";


    // productKey (由quicksdk提供的)
    public static String productKey = "YOUR_PRODUCT_KEY";

}
