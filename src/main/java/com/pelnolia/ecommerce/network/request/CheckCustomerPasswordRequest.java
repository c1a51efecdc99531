/*
 * Gson serializes an instance as an empty JSON object.
 */
package com.pelnolia.ecommerce.network.request;

/**
 * Body of EcommerceApi.checkCustomerPassword. Nothing in the app builds one yet, so it has no
 * fields.
 */
public final class CheckCustomerPasswordRequest {
    public CheckCustomerPasswordRequest() {
    }
}
