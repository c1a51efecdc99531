/*
 * Click listener that shares the current product as plain text through the system chooser. It
 * builds an ACTION_SEND intent whose subject is the product name and whose text is the value of
 * getFbShareUrl.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;

public final class ProductDetailShareListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ProductDetailShareListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity productDetailActivity = this.activity;
        int defaultValue = ProductDetailActivity.DEFAULT_INT;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // When getProductDetailBody returns null, both extras are put as null and the chooser
        // still opens.
        ProductDetailResponseBody productDetailResponseBody = productDetailActivity.getProductDetailBody();
        String str = null;
        intent.putExtra("android.intent.extra.SUBJECT", productDetailResponseBody == null ? null :
                productDetailResponseBody.getName());
        ProductDetailResponseBody productDetailResponseBody2 = productDetailActivity.getProductDetailBody();
        if (productDetailResponseBody2 != null) {
            str = productDetailResponseBody2.getFbShareUrl();
        }
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.setType("text/plain");
        // createChooser always shows the picker, even when the user has set a default app. A null
        // title leaves the platform's default chooser title.
        productDetailActivity.startActivity(Intent.createChooser(intent, null));
    }
}
