/*
 * Opens Contact Us from the account tab and clicks the call, e-mail, web-site and first social
 * rows, checking each intent against the contact values the server returns. The device is first
 * given apps for dialing, e-mail, the chooser and https links, so that those intents resolve when
 * the screen starts them. The e-mail intent is wrapped in a chooser, so the inner intent is read
 * from EXTRA_INTENT.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;

/** Contact the company from the account tab: the call, e-mail, web-site and social rows start their intents with the server's values. */
public class ContactUsActivityTest extends JobTest {
    @Test
    public void callMailWebAndSocialRowsOpenTheServersContacts() throws Exception {
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        deviceApp("com.example.dialer", dial);
        deviceApp("com.example.mail", new IntentFilter(Intent.ACTION_SEND, "vnd.android.cursor.item/email"));
        deviceApp("android", new IntentFilter(Intent.ACTION_CHOOSER));
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        deviceApp("com.example.browser", web);

        signIn("09123456789", "shop1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.menu_account);
        // The account fragment is attached when its tab is selected, and idling the main looper
        // lets it build its view before the contact button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_contact_us).performClick();
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class, started(home, ContactUsActivity.class)).setup().get();
        // hotlineNumbers is set once the server's contacts arrive. The hotline field shows the
        // numbers comma-separated, and the call button dials the first one.
        await("the contacts", () -> screen.hotlineNumbers != null);
        assertEquals("09450000111, 09450000222", ((TextView) screen.findViewById(R.id.tv_hotline)).getText().toString());

        screen.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:09450000111", call.getDataString());

        screen.findViewById(R.id.btn_email).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"hello@pelnolia.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.btn_website).performClick();
        assertEquals("https://www.pelnolia.example", shadowOf(screen).getNextStartedActivity().getDataString());

        // Row 0 of the social list is the Facebook row, and it opens its page with ACTION_VIEW.
        CategoryFragmentTest.row(screen.findViewById(R.id.rv_contact_us), 0).performClick(); // Facebook
        Intent social = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, social.getAction());
        assertEquals("https://www.facebook.com/pelnolia", social.getDataString());
    }
}
