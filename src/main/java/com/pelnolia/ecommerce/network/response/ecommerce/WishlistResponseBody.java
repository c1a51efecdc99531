/*
 * Holds the wishlist product list read from the "productList" JSON key, with constructors that
 * default it to an empty list.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WishlistResponseBody {
	@SerializedName("productList") private final List<ProductVO> productList;

	/**
	 * Passes mask 1 and a null list, so productList begins as a new empty ArrayList; Gson uses
	 * this constructor, keeping that list when the key is absent.
	 */
	public WishlistResponseBody() {
		this(null, 1, null);
	}

	// bit 0 of mask set: start with an empty product list
	public WishlistResponseBody(List list, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? new ArrayList() : list);
	}

	/**
	 * Stores the given list itself, null included, without copying it.
	 */
	public WishlistResponseBody(List<ProductVO> list) {
		productList = list;
	}

	public final List<ProductVO> getProductList() {
		return productList;
	}
}
