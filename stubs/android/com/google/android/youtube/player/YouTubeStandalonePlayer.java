/*
 * Stand-in for com.google.android.youtube.player.YouTubeStandalonePlayer of Google's YouTube Android
 * Player API (YouTubeAndroidPlayerApi.jar, not served by any registry). createVideoIntent returns an
 * Intent that plays the video: a view of its YouTube watch page, which the YouTube app or a browser
 * opens. The developer key, start time, autoplay and lightbox arguments only mattered to the
 * YouTube app's own player service.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
