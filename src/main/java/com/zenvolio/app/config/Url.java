/*
 * Endpoint strings, fixed once at class load by joining a server base with a path.
 */
package com.zenvolio.app.config;

/**
 * The system property zenvolio.h5 points the web pages at another server.
 */
public class Url extends com.zenvolio.core.config.Url {
    public static final String COMMON_HEAD_URL_H5 = System.getProperty("zenvolio.h5", "https://m.zenvolio.com");
    /**
     * Built on the API server base inherited from the parent class, not on the web page base.
     */
    public static final String TRIP_ROAD_GET = HEAD_SERVER_URL + "/v1/trip/road/get";
    public static final String H5_SHARE_EVENT_LIST = COMMON_HEAD_URL_H5 + "/app/event/";
}
