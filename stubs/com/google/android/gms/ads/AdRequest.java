/*
 * Stand-in for the mobile ads request. The ad service is not rebuilt here: the request only
 * keeps the test devices it was given.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    private final List<String> mTestDevices;

    private AdRequest(List<String> testDevices) {
        mTestDevices = testDevices;
    }

    public static class Builder {

        private final List<String> mTestDevices = new ArrayList<String>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mTestDevices);
        }
    }
}
