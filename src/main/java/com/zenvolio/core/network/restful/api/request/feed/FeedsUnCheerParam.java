/*
 * Describes a POST to the feeds cheer destroy endpoint whose reply is parsed as
 * FeedsCheerResponse. The request carries one form field, "feedId", taken from apiFeedId.
 */
package com.zenvolio.core.network.restful.api.request.feed;

import com.android.volley.Request;
import com.zenvolio.core.config.Url;
import com.zenvolio.core.network.restful.api.AbstractParam;

import java.util.Map;

public class FeedsUnCheerParam extends AbstractParam {
    public FeedsUnCheerParam(String tag) {
        super(tag);
    }

    @Override
    public String getRestUrl() {
        return Url.HEAD_SERVER_URL+"/v1/feeds/cheer/destroy";
    }

    @Override
    public Class<FeedsCheerResponse> getResponseClazz() {
        return FeedsCheerResponse.class;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    private Long apiFeedId;

    public void setApiFeedId(Long apiFeedId) {
        this.apiFeedId = apiFeedId;
    }

    public Long getApiFeedId() {
        return apiFeedId;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // The field is rewritten on each call, so the latest setApiFeedId value is what gets sent.
        // A null id is sent as an empty string rather than left out.
        if(apiFeedId!=null){
            setParam("feedId",valueToString(apiFeedId));
        } else {
            setParam("feedId","");
        }
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }
}
