package com.obmebex.sdkall.entity;

/**
 * What a sign-in gives the game, for its server to check.
 */
public class CallbackInfo {

    public String userId;
    public String platformId;
    public String timestamp;
    public String sign;
}
