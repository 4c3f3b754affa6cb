/*
 * Read once at class load, so the property must be set before the class is first used.
 */
package com.zenvolio.core.config;

/**
 * Server addresses. The system property zenvolio.server points the app at another API server, such
 * as the stand-in on this machine.
 */
public class Url {
    public static final String HEAD_SERVER_URL = System.getProperty("zenvolio.server", "https://api.zenvolio.com");
}
