/*
 * Request parameters for the hall-of-fame list. The base class takes the access token, the URL and
 * response type are fixed, and the setters add iid, rid and type as named parameters.
 */
package com.zenvolio.app.network.restful.api.request.running;

import com.zenvolio.core.config.Url;
import com.zenvolio.core.network.restful.api.AbstractParam;

/**
 * Asks for the hall-of-fame categories of a type.
 */
public class HOFParam extends AbstractParam {
    public HOFParam(String accessToken) {
        super(accessToken);
    }

    @Override
    public String getRestUrl() {
        return Url.HEAD_SERVER_URL + "/v1/hof/list";
    }

    @Override
    public Class<HOFResponse> getResponseClazz() {
        return HOFResponse.class;
    }

    public void setIid(String iid) {
        setParam("iid", iid);
    }

    public void setRid(String rid) {
        setParam("rid", rid);
    }

    public void setType(String type) {
        setParam("type", type);
    }
}
