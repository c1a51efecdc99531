package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;
import app.ui.fragments.CategoryFragmentTest;
import stub.StubServer;

/** Job 53: an open order is listed under current orders, and its row opens the order's details. */
public class CurrentOrderActivityTest extends JobTest {
    @Test
    public void openOrderIsListedAndOpensItsDetails() throws Exception {
        UserVO user = signIn("09123456789", "shop1234");
        JsonObject order = call(server, user, "makeOrder", BUY_LAMP).getAsJsonObject("data");
        CurrentOrderActivity screen = Robolectric.buildActivity(CurrentOrderActivity.class).setup().get();
        RecyclerView orders = screen.findViewById(R.id.rv_current_order);
        await("the open order", () -> orders.getAdapter().getItemCount() == 1);
        View row = CategoryFragmentTest.row(orders, 0);
        assertEquals(order.get("orderNumber").getAsString(), ((TextView) row.findViewById(R.id.tv_order_no)).getText().toString());

        row.findViewById(R.id.touch_overlay).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.get("id").getAsLong(), detail.getLongExtra("orderId", 0));
    }

    /** Buy now: one bedside lamp, delivered home to the customer's saved address, cash on delivery. */
    static final String BUY_LAMP = "{\"isBuyNow\":true,\"itemId\":2005,\"qty\":1,\"receiverName\":\"Aung Aung\","
            + "\"receiverPhone\":\"09123456789\",\"deliveryMethodId\":1,\"addressId\":501,\"paymentMethodId\":1}";

    /** A shop call made as the signed-in customer (set-up only: orders are placed through checkout screens). */
    static JsonObject call(StubServer server, UserVO user, String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/api/ecommerce/" + path)
                .header("customerId", String.valueOf(user.getId())).header("sessionId", user.getSessionId())
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
