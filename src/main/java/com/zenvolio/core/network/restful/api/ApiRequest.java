/*
 * Bridges an AbstractParam to Volley: the constructor builds the final URL once, Volley then reads
 * headers and params from the param and decodes the body in parseNetworkResponse, and
 * deliverResponse hands the typed reply to the listener. Decoding failures go to the error
 * listener instead.
 */
package com.zenvolio.core.network.restful.api;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The Volley request for a param: GET sends the params as the query, other methods as a form body.
 * The JSON reply is read with Gson into the param's response class.
 */
public class ApiRequest<T> extends Request<T> {
    private static final Gson GSON = new Gson();
    private final AbstractParam param;
    private final Response.Listener<T> listener;

    public ApiRequest(AbstractParam param, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // buildUrl is static because it must run before super returns and the fields are set.
        super(param.getMethod(), buildUrl(param), errorListener);
        this.param = param;
        this.listener = listener;
    }

    private static String buildUrl(AbstractParam param) {
        String url = param.getRestUrl();
        for (Map.Entry<String, String> entry : param.getPathParams().entrySet()) {
            // Plain text replacement of every occurrence: "/feeds/{id}" with id=5 becomes
            // "/feeds/5"; a placeholder with no entry stays in the URL.
            url = url.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        // Other methods keep params out of the URL; Volley sends getParams as the form body
        // instead.
        if (param.getMethod() != Method.GET) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : param.getParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        return param.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() {
        return param.getParams();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Unchecked cast: if the param's class is not T, the error shows only where the
            // listener uses the reply.
            T reply = (T) GSON.fromJson(json, param.getResponseClazz());
            return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
