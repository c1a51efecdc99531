package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;
import app.prefs.SessionStore;

/** Job 47: add a product to the cart from its page; the server confirms and the cart count it returns is stored. */
public class ProductDetailActivityTest extends JobTest {
    @Test
    public void addToCartStoresTheServersCartCount() throws Exception {
        signIn("09123456789", "shop1234");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", 1001L);
        ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        await("the product", () -> screen.getSelectedItem() != null);
        screen.findViewById(R.id.btn_add_to_cart).performClick();
        await("the server's reply", () -> "Added to your cart.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SessionStore.getUser().getCartCount() > 0);
    }
}
