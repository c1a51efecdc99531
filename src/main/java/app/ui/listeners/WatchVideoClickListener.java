/*
 * Plays the current home tip's video in the YouTube standalone player. It reads the tip's media
 * file name and takes the video id from a watch or embed URL. It then builds the player intent and
 * starts it, logging the intent or any exception that occurs.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.HomeTipDetailsActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponseBody;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class WatchVideoClickListener implements android.view.View.OnClickListener {
    public final HomeTipDetailsActivity activity;

    @Override
    public void onClick(View view) {
        int defaultValue = HomeTipDetailsActivity.EMPTY_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HomeTipDetailsResponseBody data = activity.tipData;
        // If no tip data has been loaded yet, the click does nothing.
        if (data == null) {
            return;
        }
        String mediaFileName = data.getMediaFileName();
        // An empty media file name also does nothing.
        if (!Intrinsics.areEqual((Object)mediaFileName, (Object)"")) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // The lowercase copy is only used to find "watch?v="; the id is cut from the original
            // string, so its letter case is kept.
            String fileName = mediaFileName.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String).toLowerCase(locale)");

            // the video id follows either "watch?v=" or the embed prefix
            fileName = kotlin.text.StringsKt.contains(fileName, "watch?v=", false) ? kotlin.text.StringsKt.substringAfter(mediaFileName, "watch?v=", mediaFileName) : kotlin.text.StringsKt.substringAfter(mediaFileName, "https://www.youtube.com/embed/", mediaFileName);

            // Example: a name ending in "watch?v=AbC12" gives the id "AbC12"; a name with neither
            // prefix is passed as it is.
            try {
                // The player starts at 100 ms with autoplay on and lightbox mode off.
                Intent intent = com.google.android.youtube.player.YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", fileName, 100, true, false);

                Log.e("intent", intent.toString());
                activity.startActivity(intent);
            } catch (Exception e) {
                // Any exception from building or starting the intent, such as no app being able to
                // handle it, is logged and the click ends without further action.
                Log.e("exception", e.toString());
            }


        }

    }

    public WatchVideoClickListener(HomeTipDetailsActivity activity) {
        this.activity = activity;
    }
}
