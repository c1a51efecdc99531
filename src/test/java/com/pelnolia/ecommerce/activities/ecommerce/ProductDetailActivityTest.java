package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;
import app.ui.fragments.GalleryFragment;
import app.ui.fragments.GalleryVideoFragment;
import app.prefs.SessionStore;
import stub.J;

/** Add a product to the cart from its page; the server confirms and the cart count it returns is stored. */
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

    private ProductDetailActivity open(long productId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId);
        return Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
    }

    /** The product page shows the seed product's name, its single item and its review. */
    @Test
    public void viewingAProductShowsItsDetails() throws Exception {
        signIn("09123456789", "shop1234");
        ProductDetailActivity screen = open(1001L);
        await("the product", () -> screen.getSelectedItem() != null);
        assertEquals("Steel cooking pot 24 cm", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2001L, screen.getSelectedItem().getId());
        await("the reviews", () -> "(1)".equals(((TextView) screen.findViewById(R.id.tv_review_count)).getText().toString()));
    }

    /** A review written on the product page is saved, and the reloaded page lists each review once. */
    @Test
    public void aReviewIsSavedAndListedOnce() throws Exception {
        signIn("09123456789", "shop1234");
        ProductDetailActivity screen = open(1001L);
        RecyclerView reviews = screen.findViewById(R.id.rv_review);
        // the detail's reviews, then the first page of the reviews
        await("the product's review", () -> reviews.getAdapter().getItemCount() == 1 && screen.getReviewPage() == 1);
        screen.findViewById(R.id.btn_write_review).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = screen.getShareManager().getView();
        ((RatingBar) dialog.findViewById(R.id.rtb_rating)).setRating(4);
        ((EditText) dialog.findViewById(R.id.et_comments)).setText("Boils fast.");
        dialog.findViewById(R.id.btn_submit_review).performClick();

        await("the server's thanks", () -> "Thank you for your review.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Boils fast.", J.str(server.store().shop.reviews.get(1001L).get(1), "description"));
        // the saved review reloads the detail, then the first page of the reviews again
        await("the product and its reviews again", () -> screen.getReviewPage() == 1);
        assertEquals(2, reviews.getAdapter().getItemCount());
    }

    /** The review dialog open when the screen is turned is shown again, and its review is still saved. */
    @Test
    public void theReviewDialogStaysOpenWhenTheScreenIsTurned() throws Exception {
        signIn("09123456789", "shop1234");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", 1001L);
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class, open).setup();
        await("the product's review", () -> controller.get().getReviewPage() == 1);
        controller.get().findViewById(R.id.btn_write_review).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        DialogFragment review = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("review_product");
        assertTrue(review.getDialog().isShowing());
        View dialog = review.requireView();
        ((RatingBar) dialog.findViewById(R.id.rtb_rating)).setRating(5);
        ((EditText) dialog.findViewById(R.id.et_comments)).setText("Still boils fast.");
        dialog.findViewById(R.id.btn_submit_review).performClick();
        await("the server's thanks", () -> "Thank you for your review.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Still boils fast.", J.str(server.store().shop.reviews.get(1001L).get(1), "description"));
    }

    /** A related product without its item, or whose item has no member-price flag, shows a blank name and price. */
    @Test
    public void aRelatedProductWithoutItsItemShowsBlank() throws Exception {
        signIn("09123456789", "shop1234");
        ProductDetailActivity screen = open(1001L);
        await("the product's review", () -> screen.getReviewPage() == 1);
        ProductVO withoutItem = new ProductVO();
        ProductVO withoutFlag = new ProductVO();
        withoutFlag.setItem(new ItemVO());
        withoutFlag.getItem().setMemberPrice(null);
        screen.getMBuyStuffProductAdapter().setItems(new ArrayList<>(List.of(withoutItem, withoutFlag)));
        RecyclerView related = screen.findViewById(R.id.rv_buy_stuff);
        for (int row = 0; row < 2; row++) {
            View card = CategoryFragmentTest.row(related, row);
            assertEquals("", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    /** The heart adds the product to the wishlist, and a second tap removes it again. */
    @Test
    public void favouriteButtonAddsThenRemoves() throws Exception {
        signIn("09123456789", "shop1234");
        ProductDetailActivity screen = open(1001L);
        await("the product", () -> screen.getSelectedItem() != null);
        assertFalse(screen.getFavourite());
        screen.findViewById(R.id.btn_favorite).performClick();
        await("added to the wishlist", () -> screen.getFavourite());
        screen.findViewById(R.id.btn_favorite).performClick();
        await("removed from the wishlist", () -> !screen.getFavourite());
    }

    /** Buy now checks the stock and opens the checkout for this one item. */
    @Test
    public void buyNowOpensCheckoutForTheItem() throws Exception {
        signIn("09123456789", "shop1234");
        ProductDetailActivity screen = open(1001L);
        await("the product", () -> screen.getSelectedItem() != null);
        screen.findViewById(R.id.btn_checkout).performClick();
        Intent[] next = new Intent[1];
        await("the checkout", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(CheckoutInformationActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isBuyNow", false));
        assertEquals(2001L, next[0].getLongExtra("itemId", 0));
        assertEquals(1, next[0].getIntExtra("qty", 0));
    }

    /** The gallery opens on the product's photos, a photo opens full screen, and the videos tab plays its video. */
    @Test
    public void galleryShowsThePhotosAndPlaysTheVideo() throws Exception {
        IntentFilter youtube = new IntentFilter(Intent.ACTION_VIEW); // the YouTube app or a browser of the device
        youtube.addDataScheme("https");
        deviceApp("com.example.browser", youtube);
        signIn("09123456789", "shop1234");
        ProductDetailActivity product = open(1001L);
        await("the product", () -> product.getSelectedItem() != null);
        product.findViewById(R.id.btn_image).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started(product, GalleryActivity.class)).setup().get();
        TabLayout tabs = gallery.findViewById(R.id.tlGallery);
        assertEquals(0, tabs.getSelectedTabPosition());

        RecyclerView photos = page(gallery, GalleryFragment.class);
        await("the photos", () -> photos.getAdapter().getItemCount() == 1);
        CategoryFragmentTest.row(photos, 0).performClick();
        assertEquals(0, started(gallery, FullScreenImageActivity.class).getIntExtra("selectedImage", -1));

        tabs.getTabAt(1).select();
        RecyclerView videos = page(gallery, GalleryVideoFragment.class);
        await("the videos", () -> videos.getAdapter().getItemCount() == 1);
        CategoryFragmentTest.row(videos, 0).findViewById(R.id.ivPlay).performClick();
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=pot24", play.getDataString());
    }

    /** A product with a photo and no video offers its photos and no videos, whichever gallery reply comes last. */
    @Test
    public void aProductWithAPhotoButNoVideoOffersOnlyItsPhotos() throws Exception {
        signIn("09123456789", "shop1234");
        ProductDetailActivity screen = open(1002L);
        await("both gallery replies", () -> screen.getGalleryList().size() == 1
                && screen.findViewById(R.id.btn_video).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_image).getVisibility());
    }

    /** The list of the gallery's page of the given kind, once the pager has made it. */
    private static RecyclerView page(GalleryActivity gallery, Class<? extends Fragment> kind) throws Exception {
        Fragment[] page = new Fragment[1];
        await(kind.getSimpleName(), () -> (page[0] = gallery.getSupportFragmentManager().getFragments().stream()
                .filter(kind::isInstance).findFirst().orElse(null)) != null && page[0].getView() != null);
        return page[0].getView().findViewById(R.id.rv_gallery);
    }
}
