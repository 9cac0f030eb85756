package com.m3839.sdk.common.http.loader;

/**
 * A loader bound to one host.
 */
public interface IHttpLoader {
    /**
     * Host this loader is bound to; every request it makes goes to this one host.
     */
    String getCurrentHost();
}
