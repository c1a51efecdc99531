/*
 * An empty body class with only a no-argument constructor.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

/**
 * The body of a like reply. No code reads its fields.
 */
public final class HomeTipLikeResponseBody {
    public HomeTipLikeResponseBody() {
    }
}
