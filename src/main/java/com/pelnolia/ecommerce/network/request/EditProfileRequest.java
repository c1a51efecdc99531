/*
 * Gson writes an instance as an empty JSON object, since the type declares no fields.
 */
package com.pelnolia.ecommerce.network.request;

/**
 * Body of ProOneApi.editProfile. Nothing in the app builds one yet, so it has no fields.
 */
public final class EditProfileRequest {
    public EditProfileRequest() {
    }
}
