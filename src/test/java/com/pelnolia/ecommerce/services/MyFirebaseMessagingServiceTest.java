/*
 * Robolectric tests that feed Firebase data messages to MyFirebaseMessagingService and check the
 * posted notification, the unread count in NotificationPrefs, and where a tap leads. push builds a
 * RemoteMessage from key/value pairs, delivers it on its own thread, and returns the first
 * notification the manager holds. tap fires that notification's content intent, checks that it
 * reaches HomeActivity, builds that home, and searches the home's started intents for a given
 * screen. Every test signs in first. Loyalty pushes carry notiType, while shop pushes carry
 * notiTypeName. The live-screen test opens MainActivity before pushing so the service has an open
 * screen to switch.
 */
package com.pelnolia.ecommerce.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.FutureTask;

import com.google.firebase.messaging.RemoteMessage;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationDetailActivity;
import com.pelnolia.ecommerce.activities.ecommerce.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.JobTest;
import app.prefs.NotificationPrefs;

/**
 * A push reaches MyFirebaseMessagingService, which posts a notification; a tap on it opens
 * the matching loyalty or shop screen, and while the member area is open the push switches it to the
 * live screen.
 */
public class MyFirebaseMessagingServiceTest extends JobTest {
    /** Hands the data to the service as Firebase does: a RemoteMessage from the message's extras, on a worker thread. */
    private Notification push(String... data) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("from", "1234567890");
        // A nanoTime-based id gives each push its own message id, even within one test.
        extras.putString("google.message_id", "0:" + System.nanoTime());
        // The varargs are read as alternating keys and values, so ("orderId", "42") becomes extra
        // orderId = "42"; an odd count throws on data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            extras.putString(data[i], data[i + 1]);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        FutureTask<Void> delivery = new FutureTask<>(() -> service.onMessageReceived(new RemoteMessage(extras)), null);
        new Thread(delivery).start();
        delivery.get();
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Taps the notification: its content intent starts the shop home, and the screen the home starts next is returned. */
    private Intent tap(Notification notification, Class<? extends Activity> next) throws Exception {
        // Sending the PendingIntent makes Robolectric record an activity start on the application
        // rather than on any activity.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        Intent started;
        // The home's started intents are drained until one names the wanted class; if none does,
        // null is returned and the caller's next call on it throws.
        do {
            started = shadowOf(home).getNextStartedActivity();
        } while (started != null && !next.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void aTopUpPushIsShownAndItsTapOpensTheTopUpSuccessScreen() throws Exception {
        signIn("09123456789", "shop1234");
        // Reading the count first lets the test check a rise of exactly one, whatever earlier
        // tests left behind.
        int count = NotificationPrefs.prefs.getInt("Notification_Count", 0);
        Notification shown = push("notiType", "TOPUP", "messageTitle", "Wallet topped up",
                "messageDescription", "10,000 Ks added at Hledan.", "name", "Aung Aung", "cardNo", "1000200030004001",
                "txnDateTime", "2026-06-01 10:00:00", "currentAmountText", "49,500", "topupAmountText", "10,000",
                "balanceAmountText", "59,500");
        assertEquals(count + 1, NotificationPrefs.prefs.getInt("Notification_Count", 0));
        assertEquals("Wallet topped up", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10,000 Ks added at Hledan.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // MainActivity is built from the intent the home started, so it receives the top-up data
        // the tap carried.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, tap(shown, MainActivity.class)).setup().get();
        await("the top-up success screen", () -> screen.findViewById(R.id.tv_wallet_top_up_amount) != null
                && ((TextView) screen.findViewById(R.id.tv_current_amount)).getText().length() > 0);
        assertEquals("10,000", ((TextView) screen.findViewById(R.id.tv_wallet_top_up_amount)).getText().toString());
        assertEquals("59,500", ((TextView) screen.findViewById(R.id.tv_wallet_top_up_balance_amount)).getText().toString());
        // The header card comes from the stand-in (seed.json: 49,500).
        assertEquals("49,500", ((TextView) screen.findViewById(R.id.tv_current_amount)).getText().toString());
    }

    @Test
    public void aPushWhoseTitleHasQuotesIsShownWithThatTitle() throws Exception {
        signIn("09123456789", "shop1234");
        // The escaped quotes check that a title containing quote marks reaches the notification
        // unchanged.
        Notification shown = push("notiType", "TOPUP", "messageTitle", "Wallet topped up for \"Gold\" week",
                "messageDescription", "10,000 Ks added at Hledan.", "name", "Aung Aung", "cardNo", "1000200030004001",
                "txnDateTime", "2026-06-01 10:00:00", "currentAmountText", "49,500", "topupAmountText", "10,000",
                "balanceAmountText", "59,500");
        assertEquals("Wallet topped up for \"Gold\" week", shown.extras.getString(Notification.EXTRA_TITLE));
        // The events the push posts for the open screens wait on the main looper; they are handed
        // over here, or the bus would hold back every later test's events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShopPushOpensItsOrderOrItsNotification() throws Exception {
        signIn("09123456789", "shop1234");
        // ORDER with orderId "42" must lead to OrderDetailActivity with the long extra 42, so the
        // string from the message is converted on the way.
        Notification order = push("notiTitle", "Order shipped", "notiMessage", "Your order is on its way.",
                "notiTypeName", "ORDER", "notificationId", "7", "notificationTypeId", "3", "orderId", "42");
        assertEquals("Order shipped", order.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(42L, tap(order, OrderDetailActivity.class).getLongExtra("orderId", 0));
        // For NEWS with hasDetail "1", the detail screen's notificationId extra is the
        // notiHistoryId 15, not the message's notificationId 8.
        Notification news = push("notiTitle", "Rainy season", "notiMessage", "Umbrellas are in.",
                "notiTypeName", "NEWS", "notificationId", "8", "notificationTypeId", "4", "hasDetail", "1",
                "notiHistoryId", "15");
        assertEquals(15L, tap(news, NotificationDetailActivity.class).getLongExtra("notificationId", 0));
    }

    @Test
    public void aPushWhileTheMemberAreaIsOpenSwitchesToTheLiveScreen() throws Exception {
        signIn("09123456789", "shop1234");
        // The member area is already open when the push arrives, which is the case in which the
        // push switches it to the live screen.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        push("notiType", "RECEIVE_POINT", "pointTitle", "Points received", "pointMessage", "You received 120 points.",
                "receivePoint", "120", "receiveDateTime", "2026-06-01 10:00:00", "currentPoint", "1,620",
                "pointBalance", "1,740");
        // The switch arrives through the main looper, so the test waits instead of asserting right
        // away.
        await("the points-received screen", () -> screen.findViewById(R.id.tv_point_receive_point) != null);
        assertEquals("120", ((TextView) screen.findViewById(R.id.tv_point_receive_point)).getText().toString());
        // The balance shown comes from pointBalance (1,740), not from currentPoint (1,620).
        assertEquals("1,740", ((TextView) screen.findViewById(R.id.tv_point_receive_balance_point)).getText().toString());
        // the app bar's notification button shows the unread count that the push raised
        assertEquals(String.valueOf(NotificationPrefs.prefs.getInt("Notification_Count", 0)),
                ((TextView) screen.findViewById(R.id.tv_notification_count)).getText().toString());
    }
}
