/*
 * If the property is unset, the address is localhost:8090, GuideServer's default port.
 */
package com.lantalio.atomenv;

/**
 * Stand-in for the app's environment: the service address comes from the system property
 * hotdog.url, read on each call.
 */
public class GlobalEnv {
    private static final GlobalEnv INSTANCE = new GlobalEnv();

    public static GlobalEnv getInstance() {
        return INSTANCE;
    }

    public String getHotDogUrl() {
        return System.getProperty("hotdog.url", "http://localhost:8090");
    }
}
