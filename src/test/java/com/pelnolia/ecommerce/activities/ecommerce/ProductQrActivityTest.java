/*
 * Passes a decoded QR result straight to the scanner screen's handleResult, as the camera library
 * would. It then checks that the code opens the matching product page and that the scanner closes.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** Scan a product's QR code in store; the scanner hands the code over as the camera would. */
public class ProductQrActivityTest extends JobTest {
    @Test
    public void aKnownCodeOpensThatProduct() throws Exception {
        ProductQrActivity screen = Robolectric.buildActivity(ProductQrActivity.class).setup().get();
        // Starting the scanner asks for the camera permission first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        // Only the text and the format are set; the raw bytes and result points are null.
        screen.handleResult(new Result("QR-P1001", null, null, BarcodeFormat.QR_CODE));
        await("the product", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent product = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1001L, product.getLongExtra("productId", 0));
        // The scanner finishes once it has opened the product.
        assertTrue(screen.isFinishing());
    }
}
