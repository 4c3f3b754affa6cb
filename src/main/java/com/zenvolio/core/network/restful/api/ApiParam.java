/*
 * Request built from setters instead of a subclass: the URL and reply class are plain fields, and
 * putParam turns any value into text, null included. Being GET, it sends all its params in the
 * query string.
 */
package com.zenvolio.core.network.restful.api;

import com.zenvolio.core.BaseApplication;

/**
 * A GET request described by its setters, sent with the signed-in access token.
 */
public class ApiParam extends AbstractParam {
    private String url;
    private Class<?> responseClazz;

    public ApiParam() {
        // The token is read once, here; a later sign-in does not change this request.
        super(BaseApplication.getAccessToken());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void putParam(String key, Object value) {
        setParam(key, valueToString(value));
    }

    public void setResponseClazz(Class<?> responseClazz) {
        this.responseClazz = responseClazz;
    }

    @Override
    public String getRestUrl() {
        return url;
    }

    @Override
    public Class<?> getResponseClazz() {
        return responseClazz;
    }
}
