/*
 * Has no fields, so Gson serializes an instance as an empty JSON object.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

public final class EmptyRequest {

}
