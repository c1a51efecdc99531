/*
 * Opens the FAQ screen without signing in and waits for the server's questions to fill the list.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** Read the shop FAQ. */
public class FAQNewActivityTest extends JobTest {
    @Test
    public void questionsFromTheServerFillTheList() throws Exception {
        FAQNewActivity screen = Robolectric.buildActivity(FAQNewActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_faq_main);
        await("the questions", () -> list.getAdapter().getItemCount() > 0);
        // The list shows the same adapter object that the activity keeps in its adapter field.
        assertTrue(list.getAdapter() == screen.adapter);
    }
}
