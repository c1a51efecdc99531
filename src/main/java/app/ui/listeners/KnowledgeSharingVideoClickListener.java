/*
 * Plays the tip's video in the YouTube standalone player. The video id is taken from the tip's
 * media link; nothing happens if the tip details are not loaded yet or the media name is empty.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.pelnolia.ecommerce.activities.ecommerce.KnowledgeSharingDetailsActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponseBody;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class KnowledgeSharingVideoClickListener implements View.OnClickListener {
    public final KnowledgeSharingDetailsActivity activity;

    public KnowledgeSharingVideoClickListener(KnowledgeSharingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HomeTipDetailsResponseBody tipDetails = activity.tipDetails;
        if (tipDetails != null) {
            String mediaFileName = tipDetails.getMediaFileName();
            // An empty media name means there is no video to play, so the tap does nothing.
            if (!"".equals(mediaFileName)) {
                Locale locale = Locale.getDefault();
                // The lowercased copy is used only to detect the link form; the id itself is cut
                // from the unchanged string, so its case is kept.
                String lowerCase = mediaFileName.toLowerCase(locale);
                // Extract the video id from either a "watch?v=" link or an embed link
                String videoId = StringsKt.contains(lowerCase, "watch?v=", false)
                        ? StringsKt.substringAfter(mediaFileName, "watch?v=", mediaFileName)
                        : StringsKt.substringAfter(mediaFileName, "https://www.youtube.com/embed/", mediaFileName);
                try {
                    // The player starts playback at 100 ms, autoplays, and opens full screen,
                    // because lightbox mode is false.
                    Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY",
                            videoId, 100, true, false);
                    Log.e("intent", intent.toString());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("exception", e.toString());
                }
            }
        }
    }
}
