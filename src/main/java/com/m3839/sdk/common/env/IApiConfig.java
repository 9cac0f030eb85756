package com.m3839.sdk.common.env;

/**
 * The hosts of one API environment.
 */
public interface IApiConfig {
    /**
     * Each call may build a new ApiHost, so hosts are not compared by identity.
     */
    ApiHost apiSDK3839Host();

    ApiHost apiHykbHost();
}
