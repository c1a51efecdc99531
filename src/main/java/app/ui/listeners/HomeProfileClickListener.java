/*
 * Handles the home drawer's profile entry by closing the drawer and opening the edit-profile
 * screen with both profile extras present but set to null. The receiving screen can therefore find
 * the keys but gets no profile object from them.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import java.io.Serializable;

public final class HomeProfileClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        ((DrawerLayout) activity._$_findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        Context applicationContext = activity.getApplicationContext();
        Intent intent = new Intent(applicationContext, EditProfileActivity.class);
        // The cast picks the Serializable overload of putExtra, so the key is stored with a null
        // value rather than being left out.
        intent.putExtra("CUSTOMER_PROFILE", (Serializable) null);
        // Same as above: the preload key is present with a null value, so the receiving screen has
        // no profile to preload from this intent.
        intent.putExtra("PRELOAD_CUSTOMER_PROFILE", (Serializable) null);
        activity.startActivity(intent);
    }

    public HomeProfileClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
