/*
 * Registers the device's push token along with its device type. Both values are fixed at
 * construction.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateTokenRequest {
    @SerializedName("deviceType")
    private final int deviceType;

    @SerializedName("deviceToken")
    private final String deviceToken;

    public UpdateTokenRequest(int deviceType, String deviceToken) {
        this.deviceType = deviceType;
        this.deviceToken = deviceToken;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    // Each set bit in mask replaces the matching argument with its default value: bit 1 gives
    // deviceType 1, bit 2 an empty deviceToken.
    public UpdateTokenRequest(int deviceType, String deviceToken, int mask, DefaultConstructorMarker marker) {
        // Worked case: mask 3 gives deviceType 1 and deviceToken "" whatever is passed, mask 2
        // keeps the given deviceType with an empty token, and mask 0 keeps both arguments.
        this((mask & 1) != 0 ? 1 : deviceType, (mask & 2) != 0 ? "" : deviceToken);
    }
}
