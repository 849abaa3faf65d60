package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' request settings; they change nothing here.
 */
public class RequestConfiguration {

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
