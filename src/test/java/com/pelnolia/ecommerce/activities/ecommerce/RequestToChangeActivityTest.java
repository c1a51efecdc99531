/*
 * Walks from the home screen's account tab to the edit-profile screen and on to the change-request
 * form. It attaches three photos through the image picker library's own activity and then submits.
 * The device is prepared first: gallery and camera apps are registered so that the picker's
 * intents resolve, and camera permission is granted. Gallery photos are backed by PNG bytes
 * registered on the shadow content resolver, so the picker can read a real image. The test ends by
 * reading the request that the test server stored for customer 101.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.JobTest;
import app.ui.fragments.AccountFragment;

/** From the account tab's profile, a member asks to change locked member details, with the documents' photos. */
public class RequestToChangeActivityTest extends JobTest {
    /** A photo in the device's gallery. */
    private static Uri galleryPhoto(String name) {
        // Compresses a blank 64×40 bitmap to PNG. Its bytes are then registered under a content
        // URI named after the argument, so reading that URI returns a real image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        return photo;
    }

    /** A tap on a photo button: the image picker asks the gallery or camera, which hands back the photo, and the picker hands back its file. */
    private static void pick(RequestToChangeActivity screen, int button, Intent photo) {
        screen.findViewById(button).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        // The picker's own started intent is its request to the gallery or camera, and the given
        // photo intent is answered as that app's reply.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, photo);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void requestWithTheDocumentPhotosReachesTheShop() throws Exception {
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        deviceApp("com.example.gallery", gallery);
        deviceApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        // Granted before any screen exists, so their permission checks already see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_account);
        // Idles the looper so that the navigation's fragment change has run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = (AccountFragment) home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // Both profile fields must be loaded before the edit button is tapped.
        await("the profile", () -> account.customerProfile != null && account.preloadCustomerProfile != null);
        home.findViewById(R.id.btn_edit).performClick();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, started(home, EditProfileActivity.class)).setup().get();
        profile.findViewById(R.id.btnClickHere).performClick();
        RequestToChangeActivity screen = Robolectric.buildActivity(RequestToChangeActivity.class,
                started(profile, RequestToChangeActivity.class)).setup().get();

        // the form shows the member's birthday and NRC as the shop keeps them
        assertEquals("12 Apr 1990", ((TextView) screen.findViewById(R.id.btnDOB)).getText().toString());
        assertEquals("123456", ((EditText) screen.findViewById(R.id.etNRCNo)).getText().toString());
        // The two NRC buttons take the gallery route with a content URI. The camera route below
        // returns a bitmap in the data extra instead.
        pick(screen, R.id.button2, new Intent().setData(galleryPhoto("front")));
        pick(screen, R.id.button3, new Intent().setData(galleryPhoto("back")));
        pick(screen, R.id.btn_open_camera, new Intent().putExtra("data", Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_nrc_front).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_nrc_back).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_selfie).getVisibility());
        // Each photo has been turned into a Base64 string to send, and an empty one means that its
        // pick did not arrive.
        assertFalse(screen.frontImageBase64.isEmpty() || screen.backImageBase64.isEmpty() || screen.selfieBase64.isEmpty());

        screen.findViewById(R.id.button6).performClick();
        // The form finishing is the sign that the request was sent.
        await("the request to be sent", screen::isFinishing);
        JsonObject request = server.store().shop.customer(101L).infoChangeRequests.get(0);
        // The form shows the day, the month's name and the year, while the request carries
        // dd/MM/yyyy, so 12 Apr 1990 is sent as 12/04/1990.
        assertEquals("12/04/1990", request.get("dob").getAsString()); // the birthday shown, as the app sends dates
        // The NRC is stored as four separate fields, compared here in order.
        assertEquals(List.of("12", "KAMAYA", "1", "123456"), List.of(request.get("nrcNo").getAsString(),
                request.get("nrcName").getAsString(), request.get("nrcType").getAsString(), request.get("nrcNumber").getAsString()));
        // The front photo is saved under a name made from the field and the customer id 101.
        assertEquals("nrcFrontImage-101.jpg", request.get("nrcFrontImage").getAsString());
    }
}
