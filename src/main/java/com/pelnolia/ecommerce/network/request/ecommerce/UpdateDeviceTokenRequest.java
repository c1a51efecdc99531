/*
 * Immutable request body carrying a device type and a token under the annotated Gson keys. The
 * two-argument constructor rejects a null token. The no-argument constructor and the mask
 * constructor both fill in defaults and then hand off to it.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDeviceTokenRequest {
    @SerializedName("deviceToken")
    private final String deviceToken;
    @SerializedName("deviceType")
    private final int deviceType;

    public UpdateDeviceTokenRequest() {
        // Mask 3 sets bits 1 and 2, so both arguments are replaced: deviceType becomes 1 and
        // deviceToken becomes the empty string, which passes the null check.
        this(0, null, 3, null);
    }

    public UpdateDeviceTokenRequest(int deviceType, String deviceToken) {
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public UpdateDeviceTokenRequest(int deviceType, String deviceToken, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : deviceType, (mask & 2) != 0 ? "" : deviceToken);
    }
}
