/*
 * Sends the device position and the app version for the home screen data call, all fixed at
 * construction.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class HomeScreenDataRequest {
    /**
     * latitude and longitude are primitive doubles, so they are always written. A zero coordinate
     * goes out as 0.0 rather than being left out.
     */
    @SerializedName("latitude")
    private final double latitude;

    @SerializedName("longitude")
    private final double longitude;

    @SerializedName("appVersion")
    private final String appVersion;

    public HomeScreenDataRequest(double latitude, double longitude, String appVersion) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.appVersion = appVersion;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }
}
