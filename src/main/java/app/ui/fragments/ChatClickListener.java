/*
 * Reads messengerUrl from the fragment at click time, not when the listener is built, and asks the
 * system to open it in a viewer.
 */
package app.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the shop's messenger link from the home screen's chat button. The button is shown only
 * when the home response carries a link.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ChatClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException.
        homeFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(homeFragment.messengerUrl)));
    }
}
