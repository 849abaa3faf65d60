package com.facebook.ads;

/**
 * Stand-in for the Audience Network's settings; they change nothing here.
 */
public class AdSettings {

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }

    public static void addTestDevice(String deviceIdHash) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
