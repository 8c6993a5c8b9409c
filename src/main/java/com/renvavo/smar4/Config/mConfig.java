package com.renvavo.smar4.Config;

/** The app's settings. */
public class mConfig {

    // The API server's base URL, with no trailing slash. That server lies outside this project;
    // the address points at this machine.
    public static final String mApiUrl = "http://localhost:8080";
}
