/*
 * Describes one REST call for ApiRequest: a subclass supplies the URL template and reply class and
 * fills the three maps, which ApiRequest reads when it builds the URL, headers and body. Whether
 * params travel in the query string or the form body follows from getMethod.
 */
package com.zenvolio.core.network.restful.api;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the server: its URL, method, headers, params and the class its reply is read into.
 * The URL may hold {key} parts that pathParams fill.
 */
public abstract class AbstractParam {
    /**
     * The getters return these maps themselves, so a caller that changes a returned map changes
     * the request.
     */
    protected Map<String, String> headers = new HashMap<>();
    protected Map<String, String> params = new HashMap<>();
    protected Map<String, String> pathParams = new HashMap<>();

    /**
     * The access token is sent with the request as the access_token header.
     */
    public AbstractParam(String accessToken) {
        headers.put("access_token", accessToken);
    }

    public abstract String getRestUrl();

    public abstract Class<?> getResponseClazz();

    /**
     * A Volley Request.Method; GET unless the request says otherwise.
     */
    public int getMethod() {
        return Request.Method.GET;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getPathParams() {
        return pathParams;
    }

    protected void setParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * Null becomes an empty string, so the key is still sent, with an empty value.
     */
    protected String valueToString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
