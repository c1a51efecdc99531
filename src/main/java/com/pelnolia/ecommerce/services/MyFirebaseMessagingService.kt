/*
 * Receives push messages, sorts them by the "notiType" data key, and for each one builds a typed
 * event, announces it, records it and shows a system notification that opens HomeActivity.
 * onMessageReceived first raises a stored notification counter and posts it on the default
 * EventBus, then picks a branch. Each branch turns the string map into JSON with payloadJson,
 * parses it with Gson, posts the typed event, logs it through firebaseAnalyticsEvent, saves it
 * with SessionStore.saveTopUp, and then builds, wires and posts the notification. Three types hand
 * everything after the post to a show*Notification helper, and a missing or unmatched type falls
 * through to a generic NotificationEvent path. onCreate has to run before any of this, because it
 * sets the logger and the PendingIntent flags that every path reads.
 */
package com.pelnolia.ecommerce.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.helpers.CommonUtils
import app.prefs.NotificationPrefs
import app.prefs.SessionStore
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity
import com.pelnolia.ecommerce.network.events.BirthdayCouponNotificationEvent
import com.pelnolia.ecommerce.network.events.ClaimPointNotificationEvent
import com.pelnolia.ecommerce.network.events.ExpiredCouponNotification
import com.pelnolia.ecommerce.network.events.NearlyExpirePointNotification
import com.pelnolia.ecommerce.network.events.NewCouponNotification
import com.pelnolia.ecommerce.network.events.NewOfferNotification
import com.pelnolia.ecommerce.network.events.NewPointRedemptionNotificationEvent
import com.pelnolia.ecommerce.network.events.NotificationEvent
import com.pelnolia.ecommerce.network.events.ReceiveTransferPointNotificationEvent
import com.pelnolia.ecommerce.network.events.ReceivedPointNotificationEvent
import com.pelnolia.ecommerce.network.events.SpentNotificationEvent
import com.pelnolia.ecommerce.network.events.TopUpNotificationEvent
import com.pelnolia.ecommerce.network.events.TransferPointNotificationEvent
import com.pelnolia.ecommerce.network.events.UsedCouponNotificationEvent
import com.pelnolia.ecommerce.network.events.UsedPointNotificationEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs as the app's FirebaseMessagingService. The service lifecycle calls onCreate once, then
 * onMessageReceived once for each incoming message, so the two fields below are filled before any
 * handler reads them.
 */
class MyFirebaseMessagingService: FirebaseMessagingService()  {

    /**
     * Set in onCreate and read only by firebaseAnalyticsEvent, which sends every receive event to
     * this AppEventsLogger. It is lateinit, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logger: AppEventsLogger

    /**
     * Holds the flags for every PendingIntent this service creates. It stays 0 until onCreate
     * chooses a value.
     */
    var pendingIntentFlags: Int = 0

    override fun onCreate() {
        super.onCreate()
        val applicationContext = applicationContext
        logger = AppEventsLogger.newLogger(applicationContext)
        FirebaseAnalytics.getInstance(applicationContext)
        // From Android 12 (API 31, S) every PendingIntent must declare whether it is mutable, so
        // those versions get FLAG_IMMUTABLE. Earlier versions get FLAG_UPDATE_CURRENT, which
        // replaces the extras of an equal PendingIntent. Each notification passes its own request
        // code, so two intents are equal only when their ids collide.
        pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    }


    /**
     * Handles one message from start to finish. Every matched branch below ends in return, so the
     * generic code after the when runs only when "notiType" is absent or matches none of the
     * listed strings.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a data payload.
        val data = remoteMessage.data
        if (!data.isEmpty()) {
        }

        val notificationPrefs = NotificationPrefs.instance
        val sharedPreferences: SharedPreferences = NotificationPrefs.prefs
        // Reads "Notification_Count" with a default of 0 and hands value + 1 to the setter. The
        // first message on a fresh install therefore stores 1, and a message that arrives after 4
        // stores 5. This runs for every message, before its type is known.
        NotificationPrefs.setNotificationCount(sharedPreferences.getInt("Notification_Count", 0) + 1)
        val edit = NotificationPrefs.editor
        // Set to true on each incoming message. Nothing in this class sets it back to false.
        edit.putBoolean("IS_FOREGROUND", /* value = */ true)
        // commit writes synchronously, so the flag is already saved when the count is read back on
        // the next line.
        edit.commit()
        // Reads the count again after the setter has run. The default -1 appears only if the key
        // is still absent at this point.
        var count = sharedPreferences.getInt("Notification_Count", -1)
        // Posts the plain Int on the default EventBus, so only subscribers that take an integer
        // receive it. It goes out before the typed event and before any notification is built.
        EventBus.getDefault().post(count)

        // A missing key yields null. The ?.let below then skips the whole when, and the message
        // goes to the generic path.
        val notiTypeString = remoteMessage.data["notiType"]



        // Matching is on the exact, case-sensitive string. A value such as "new_offer" reaches the
        // else branch and then the generic path.
        notiTypeString?.let { notiType ->

            when (notiType) {
                "NEW_OFFER" -> {
                    // remoteMessage.data is a flat map of strings, so a list sent by the server
                    // arrives as a string of JSON. payloadJson turns such a value back into a real
                    // array for Gson and keeps every other value an escaped string. Example:
                    // {"items":"[{\"id\":1}]"} becomes {"items":[{"id":1}]}.
                    val jsonString = payloadJson(remoteMessage.data)

                    // Gson fills NewOfferNotification from the rebuilt JSON and drops keys that
                    // the class has no field for. This type takes its texts from offerTitle and
                    // offerMessage rather than title and body.
                    val notificationEventJson = Gson().fromJson(jsonString, NewOfferNotification::class.java)
                    // The typed event is posted before analytics, storage or display. Subscribers
                    // therefore receive it even if a later step in this branch throws.
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.offerTitle
                    val body: String = notificationEventJson.offerMessage
                    val notiTypeValue = notificationEventJson.notiType

                    // Logs the "notification_receive" event with this branch's type value and
                    // title, not with the raw "notiType" key.
                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    // Every branch passes its event, re-serialized by Gson, to this same saveTopUp
                    // call, whatever the notification type.
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // Truncates the millisecond clock to its low 32 bits, so 4_294_967_297 becomes
                    // 1. The result is used both as the notification id and as the PendingIntent
                    // request code. Two messages handled in the same millisecond share an id, and
                    // the later one replaces the earlier.
                    val notificationId = System.currentTimeMillis().toInt()
                    // The builder is bound to the default channel id and given the icon, title and
                    // vibration here, while the body goes to buildNotification as a separate
                    // argument. The pattern alternates waiting and vibrating, one second each. On
                    // Android 8.0 and later the channel's settings decide vibration instead.
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    // The tap opens HomeActivity. The intent carries the parsed type under
                    // "notiType" so the activity can tell which kind of notification it was.
                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    // This assignment replaces any flags that createExtraIntent set. NEW_TASK is
                    // required to start an activity from a service. CLEAR_TASK removes the app's
                    // existing task, so HomeActivity opens as its new root.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // "data" holds the event re-serialized by Gson. It contains only the fields
                    // the event class maps, not the raw payload keys.
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    // The PendingIntent uses the notification id as its request code, so tapping
                    // one notification does not reuse the extras of another.
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    // Notification channels exist only from Android 8.0 (API 26, O). Creating a
                    // channel whose id already exists does not raise or lower its importance, so
                    // IMPORTANCE_HIGH takes effect only the first time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        // The second argument is the channel name that users see in system
                        // settings.
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    // The notification is posted after the channel step, because on 8.0 and later
                    // a notification sent to a channel that does not exist is not shown.
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    // Returning here keeps the generic path below from posting a second
                    // notification for the same message.
                    return
                }

                "NEW_COUPON" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // NEW_COUPON maps onto NewCouponNotification and reads its texts from title
                    // and body.
                    val notificationEventJson = Gson().fromJson(jsonString, NewCouponNotification::class.java)
                    // The coupon event reaches subscribers before it is logged or stored.
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // Gets a fresh clock-based id for this coupon notification. A repeat of the
                    // same coupon a moment later therefore appears as a separate entry.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    // Carries the value parsed from the payload under "notiType", which matches
                    // the string this branch was chosen by.
                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    // Returns so that the fallback does not also parse this message as a
                    // NotificationEvent.
                    return
                }

                "EXPIRE_COUPON" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // EXPIRE_COUPON parses into ExpiredCouponNotification, using the same title
                    // and body fields as NEW_COUPON.
                    val notificationEventJson = Gson().fromJson(jsonString, ExpiredCouponNotification::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    // Expiry messages are logged under whatever notiType the payload carries, the
                    // same as the other branches.
                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // Uses the same id scheme as the other branches: the millisecond clock cut
                    // down to an Int.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The extra holds only what ExpiredCouponNotification declares, so any other
                    // payload keys cannot reach HomeActivity.
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "USE_COUPON" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // USE_COUPON parses into UsedCouponNotificationEvent. Unlike most branches, it
                    // leaves everything after the post to a helper.
                    val notificationEventJson = Gson().fromJson(jsonString, UsedCouponNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    // showUsedCouponNotification does the logging, saving, channel setup and
                    // display with the same steps the inline branches use.
                    showUsedCouponNotification(
                        title, body, notiTypeValue, notificationEventJson
                    )
                    // The helper has already posted the notification, so returning here stops the
                    // fallback from showing it a second time.
                    return
                }

                "USE_POINT" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // USE_POINT is parsed into UsedPointNotificationEvent and handled inline
                    // rather than through a helper.
                    val notificationEventJson = Gson().fromJson(jsonString, UsedPointNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    // Used-point messages are logged before anything is stored.
                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // A clock-based id again, so two point uses a few milliseconds apart get two
                    // entries.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    // This replaces any flags createExtraIntent set with exactly NEW_TASK and
                    // CLEAR_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "SPENT_MONEY" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // SPENT_MONEY reads its texts from messageTitle and messageDescription, the
                    // same pair TOPUP uses.
                    val notificationEventJson = Gson().fromJson(jsonString, SpentNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.messageTitle
                    val body: String = notificationEventJson.messageDescription
                    val notiTypeValue = notificationEventJson.notiType

                    // Logs the spend under its parsed type and title.
                    firebaseAnalyticsEvent(notiTypeValue, title)

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // The id is created before the intent, because it also serves as the
                    // PendingIntent request code further down.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    // Tapping the notification opens HomeActivity with this spend event in "data".
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "TOPUP" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // TOPUP parses into TopUpNotificationEvent and takes its title and body from
                    // messageTitle and messageDescription.
                    val notificationEventJson = Gson().fromJson(jsonString, TopUpNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.messageTitle
                    val body: String = notificationEventJson.messageDescription
                    val notiTypeValue = notificationEventJson.notiType

                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    // Stores the top-up event through saveTopUp, the same call every other type
                    // uses.
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    // The channel is re-created for every top-up. An existing channel with this id
                    // keeps its importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "CLAIM_POINT" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // CLAIM_POINT parses into ClaimPointNotificationEvent and hands the rest to
                    // showClaimPointNotification.
                    val notificationEventJson = Gson().fromJson(jsonString, ClaimPointNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    // The helper receives the already-parsed event, so the Gson work happens only
                    // once per message.
                    showClaimPointNotification(
                        title, body, notiTypeValue, notificationEventJson
                    )
                    // Stops here because the helper has already posted the notification.
                    return
                }

                "TRANSFER_POINT_SENDER" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // TRANSFER_POINT_SENDER uses TransferPointNotificationEvent, while the
                    // receiving side below uses a different class.
                    val notificationEventJson = Gson().fromJson(jsonString, TransferPointNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // The sender's notification gets its own id, so it does not replace a receiver
                    // notification that arrives at a different moment.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // Puts the sender-side event JSON in the intent for HomeActivity.
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "TRANSFER_POINT_RECEIVER" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // TRANSFER_POINT_RECEIVER parses into ReceiveTransferPointNotificationEvent
                    // with title and body fields.
                    val notificationEventJson = Gson().fromJson(jsonString, ReceiveTransferPointNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    // Saves the received-transfer event through the same saveTopUp call.
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    // The channel setup is identical to the other branches. Only the first
                    // successful create sets the channel's importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "BIRTHDAY_COUPON" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // BIRTHDAY_COUPON reads its texts from couponTitle and couponMessage rather
                    // than title and body.
                    val notificationEventJson = Gson().fromJson(jsonString, BirthdayCouponNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.couponTitle
                    val body: String = notificationEventJson.couponMessage
                    val notiTypeValue = notificationEventJson.notiType

                    // Logs the coupon title as notification_title.
                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // HomeActivity receives the birthday coupon as JSON under "data" and the type
                    // under "notiType".
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "EXPIRE_POINT" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // EXPIRE_POINT parses into NearlyExpirePointNotification with title and body
                    // fields.
                    val notificationEventJson = Gson().fromJson(jsonString, NearlyExpirePointNotification::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    // A clock-based id, so an expiry warning never replaces an earlier one unless
                    // both arrive in the same millisecond.
                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    // The request code equals the id, which keeps this PendingIntent apart from
                    // those of other notifications.
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "NEW_POINT_REDEMPTION_PROGRAM" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // NEW_POINT_REDEMPTION_PROGRAM parses into NewPointRedemptionNotificationEvent
                    // with title and body fields.
                    val notificationEventJson = Gson().fromJson(jsonString, NewPointRedemptionNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    firebaseAnalyticsEvent(
                        notiTypeValue, title
                    )

                    // save to shared pref
                    val sharedAuthStorage = SessionStore.instance
                    // Stores the redemption-program event through saveTopUp.
                    SessionStore.saveTopUp(
                        Gson().toJson(
                            notificationEventJson
                        )
                    )

                    val notificationId = System.currentTimeMillis().toInt()
                    val notification = CommonUtils.buildNotification(
                        Service.START_NOT_STICKY,
                        NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
                        body, true, false,
                        "Builder(this, getString(\u2026       .setOngoing(false)")

                    val intent = CommonUtils.createExtraIntent(
                        this, HomeActivity::class.java, "notiType", notiTypeValue
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("data", Gson().toJson(notificationEventJson))
                    notification.setContentIntent(
                        PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
                    )

                    // Ensures the shared channel exists before the post below on Android 8.0 and
                    // later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelId = getString(R.string.default_notification_channel_id)
                        val channel = NotificationChannel(
                            channelId,
                            "com.pelnolia.ecommerce",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        (CommonUtils.configureChannelService(
                            channel, channelId, false, this, NotificationManager::class.java)
                                as NotificationManager).createNotificationChannel(channel)
                    }
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(notificationId, notification.build())
                    return
                }

                "RECEIVE_POINT" -> {
                    val jsonString = payloadJson(remoteMessage.data)

                    // RECEIVE_POINT parses into ReceivedPointNotificationEvent and hands the rest
                    // to showReceivedPointNotification.
                    val notificationEventJson = Gson().fromJson(jsonString, ReceivedPointNotificationEvent::class.java)
                    EventBus.getDefault().post(notificationEventJson)
                    val title: String = notificationEventJson.title
                    val body: String = notificationEventJson.body
                    val notiTypeValue = notificationEventJson.notiType

                    // The helper logs, saves and shows the notification. The typed event has
                    // already been posted on the line above.
                    showReceivedPointNotification(
                        title, body, notiTypeValue, notificationEventJson
                    )
                    // Returns so the generic NotificationEvent path is skipped.
                    return
                }

                else -> {
                    // Handle the default case or defer to generic notification handling
                }
            }
        }

        // This is the fallback for a missing or unknown notiType. It parses the same payloadJson
        // text into NotificationEvent.
        val jsonString = payloadJson(remoteMessage.data)

        // The generic path reads notiTitle, notiMessage and notiTypeName from NotificationEvent,
        // not title and body. A typed payload that lands here usually leaves those fields unset.
        val notificationEventJson = Gson().fromJson(jsonString, NotificationEvent::class.java)
        // Even unknown types are posted, as a NotificationEvent, before anything is shown.
        EventBus.getDefault().post(notificationEventJson)
        val notiTitle: String = notificationEventJson.notiTitle
        val messageBody: String = notificationEventJson.notiMessage
        // notiTypeName stands in for the type here, both in the analytics event and in the intent
        // extra.
        val notiTypeId: String = notificationEventJson.notiTypeName

        firebaseAnalyticsEvent(
            notiTypeId, notiTitle
        )

        // save to shared pref
        val sharedAuthStorage = SessionStore.instance
        SessionStore.saveTopUp(
            Gson().toJson(
                notificationEventJson
            )
        )

        // Uses the same clock-based id as the typed branches, so it also serves as the
        // PendingIntent request code below.
        val notificationId = System.currentTimeMillis().toInt()

        var notification = CommonUtils.buildNotification(
            Service.START_NOT_STICKY,
            NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notiTitle)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
            messageBody, true, false,
            "Builder(this, getString(\u2026       .setOngoing(false)")

        // This path stores the type under "notiTypeId", whereas the typed branches use "notiType",
        // so HomeActivity has to read this key to see it.
        var intent = CommonUtils.createExtraIntent(
            this, HomeActivity::class.java, "notiTypeId", notiTypeId
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("data", Gson().toJson(notificationEventJson))
        notification.setContentIntent(
            PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
        )

        // On 8.0 and later this block only creates the channel. Below 8.0 the else branch posts
        // through NotificationManagerCompat instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(
                channelId,
                "com.pelnolia.ecommerce",
                NotificationManager.IMPORTANCE_HIGH
            )
            (CommonUtils.configureChannelService(
                channel, channelId, false, this, NotificationManager::class.java)
                    as NotificationManager).createNotificationChannel(channel)
        } else {
            // Runs only below Android 8.0, where no channel is needed.
            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this)
            notificationManager.notify(notificationId, notification.build())
        }
        // Runs on every version. Below 8.0 it posts the same id a second time, and because equal
        // ids update a single notification, the user sees one entry.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification.build())

    }

    /**
     * Sends the receive event to the AppEventsLogger set in onCreate. It must not run before
     * onCreate has assigned the logger.
     */
    private fun firebaseAnalyticsEvent(
        notiTypeId: String,
        notiTitle: String,
    ) {
        // Both values are put into the Bundle as strings under fixed keys, so reports group events
        // by type and title.
        val bundle = Bundle()
        bundle.putString(
            "notification_type", notiTypeId
        )
        bundle.putString(
            "notification_title", notiTitle
        )
        // Every notification path in this class calls this once, under the event name
        // "notification_receive".
        logger.logEvent("notification_receive", bundle)
    }

    /**
     * Builds the JSON text that every branch parses. A value that starts with "[" is a list the
     * server sent as a string of JSON and becomes a real array; every other value stays a string,
     * escaped by JSONObject, so quotes, backslashes and newlines in it read back unchanged.
     */
    private fun payloadJson(data: Map<String, String>): String {
        val json = JSONObject()
        // Only a value whose first character is "[" is parsed as an array, so " [1]" stays a
        // string. A malformed value such as "[1," makes JSONArray throw JSONException. Nothing
        // here catches it, so onMessageReceived stops after the count has been posted but before
        // any typed event is posted.
        for ((key, value) in data) json.put(key, if (value.startsWith("[")) JSONArray(value) else value)
        // An empty map yields "{}". Gson then builds an event with every field left unset.
        return json.toString()
    }

    /**
     * Does the shared tail of the CLAIM_POINT branch for an already-parsed event. It does not post
     * to EventBus itself, so a caller that skips the branch's post also skips the subscribers.
     */
    fun showClaimPointNotification(
        title: String,
        body: String,
        notiTypeValue: String,
        notificationEventJson: ClaimPointNotificationEvent
    ) {
        // Logs the claim under the type and title passed in, not re-read from the event.
        firebaseAnalyticsEvent(
            notiTypeValue, title
        )

        // save to shared pref
        val sharedAuthStorage = SessionStore.instance
        SessionStore.saveTopUp(
            Gson().toJson(
                notificationEventJson
            )
        )

        // The id comes from the clock at the moment the helper runs, just as in the inline
        // branches.
        val notificationId = System.currentTimeMillis().toInt()
        val notification = CommonUtils.buildNotification(
            Service.START_NOT_STICKY,
            NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
            body, true, false,
            "Builder(this, getString(\u2026       .setOngoing(false)")

        // Claim notifications carry their type under "notiType", the same key the typed branches
        // use.
        val intent = CommonUtils.createExtraIntent(
            this, HomeActivity::class.java, "notiType", notiTypeValue
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("data", Gson().toJson(notificationEventJson))
        notification.setContentIntent(
            PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
        )

        // Ensures the channel exists before posting on Android 8.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(
                channelId,
                "com.pelnolia.ecommerce",
                NotificationManager.IMPORTANCE_HIGH
            )
            (CommonUtils.configureChannelService(
                channel, channelId, false, this, NotificationManager::class.java)
                    as NotificationManager).createNotificationChannel(channel)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notification.build())
        // This return is the method's last statement and has no effect beyond ending it.
        return
    }

    /**
     * Does the shared tail of the RECEIVE_POINT branch. Apart from its event class it matches
     * showClaimPointNotification step for step.
     */
    fun showReceivedPointNotification(
        title: String,
        body: String,
        notiTypeValue: String,
        notificationEventJson: ReceivedPointNotificationEvent
    ) {
        firebaseAnalyticsEvent(
            notiTypeValue, title
        )

        // save to shared pref
        val sharedAuthStorage = SessionStore.instance
        // Saves the received-point event JSON through saveTopUp.
        SessionStore.saveTopUp(
            Gson().toJson(
                notificationEventJson
            )
        )

        // Two received-point messages in the same millisecond would share this id, and the later
        // one would replace the earlier.
        val notificationId = System.currentTimeMillis().toInt()
        val notification = CommonUtils.buildNotification(
            Service.START_NOT_STICKY,
            NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
            body, true, false,
            "Builder(this, getString(\u2026       .setOngoing(false)")

        val intent = CommonUtils.createExtraIntent(
            this, HomeActivity::class.java, "notiType", notiTypeValue
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The intent carries this ReceivedPointNotificationEvent re-serialized as "data".
        intent.putExtra("data", Gson().toJson(notificationEventJson))
        notification.setContentIntent(
            PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(
                channelId,
                "com.pelnolia.ecommerce",
                NotificationManager.IMPORTANCE_HIGH
            )
            (CommonUtils.configureChannelService(
                channel, channelId, false, this, NotificationManager::class.java)
                    as NotificationManager).createNotificationChannel(channel)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posts after the channel step, so on 8.0 and later the channel is in place.
        notificationManager.notify(notificationId, notification.build())
        return
    }

    /**
     * Does the shared tail of the USE_COUPON branch for an already-parsed
     * UsedCouponNotificationEvent.
     */
    fun showUsedCouponNotification(
        title: String,
        body: String,
        notiTypeValue: String,
        notificationEventJson: UsedCouponNotificationEvent
    ) {
        // Logs the coupon use with its type and title.
        firebaseAnalyticsEvent(
            notiTypeValue, title
        )

        // save to shared pref
        val sharedAuthStorage = SessionStore.instance
        SessionStore.saveTopUp(
            Gson().toJson(
                notificationEventJson
            )
        )

        // Creates the id that names both the notification and its PendingIntent.
        val notificationId = System.currentTimeMillis().toInt()
        val notification = CommonUtils.buildNotification(
            Service.START_NOT_STICKY,
            NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000)),
            body, true, false,
            "Builder(this, getString(\u2026       .setOngoing(false)")

        val intent = CommonUtils.createExtraIntent(
            this, HomeActivity::class.java, "notiType", notiTypeValue
        )
        // NEW_TASK is needed because a service starts the activity, and CLEAR_TASK makes
        // HomeActivity the root of the task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("data", Gson().toJson(notificationEventJson))
        notification.setContentIntent(
            PendingIntent.getActivity(this, notificationId, intent, pendingIntentFlags)
        )

        // Only on Android 8.0 and later does the channel need to exist before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(
                channelId,
                "com.pelnolia.ecommerce",
                NotificationManager.IMPORTANCE_HIGH
            )
            (CommonUtils.configureChannelService(
                channel, channelId, false, this, NotificationManager::class.java)
                    as NotificationManager).createNotificationChannel(channel)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Shows the used-coupon notification. A later post with the same id would replace it.
        notificationManager.notify(notificationId, notification.build())
        return
    }

}
