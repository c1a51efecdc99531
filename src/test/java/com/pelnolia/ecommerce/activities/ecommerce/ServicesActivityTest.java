/*
 * Loads the list of services and taps the detail button on the first row. It checks that the
 * started intent carries the service's title. The detail screen built from that intent must then
 * show the description body.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static app.ui.fragments.CategoryFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The "our services" list, and one service read in detail. */
public class ServicesActivityTest extends JobTest {
    @Test
    public void listShowsServicesAndOpensOne() throws Exception {
        signIn("09123456789", "shop1234");
        ServicesActivity screen = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_our_services);
        // Both services must be loaded before row 0 is read.
        await("the services", () -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.btn_view_detail).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OurServiceDetailOtherActivity.class.getName(), next.getComponent().getClassName());
        // The title travels as an extra, while the body is awaited below because it is filled in
        // after the screen starts.
        assertEquals("Installation", next.getStringExtra("title"));

        OurServiceDetailOtherActivity detail = Robolectric.buildActivity(OurServiceDetailOtherActivity.class, next).setup().get();
        TextView body = detail.findViewById(R.id.tv_body);
        await("the description", () -> body.getText().toString().contains("Our team installs appliances"));
    }
}
