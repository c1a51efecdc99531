/*
 * Handles map marker taps on ShopLocationActivity by filling the branch info card from the Branch
 * stored in the tapped marker's tag. It reveals the card, chooses which name and address fields to
 * show from activity.language, sets phone and opening hours, and points the get-direction button
 * at an OpenMapClickListener for that branch. The click is always reported as consumed.
 */
package app.ui.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity
import com.pelnolia.ecommerce.models.Branch

class BranchMarkerListener(private val activity: ShopLocationActivity) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker without a tag leaves the card untouched but still consumes the tap. A tag of
        // any type other than Branch makes the cast below throw.
        if (marker.tag != null) {
            activity.findViewById<CardView>(R.id.branchInfoLayout).visibility = View.VISIBLE
            val tag = marker.tag as Branch
            // Only "en", "fr" and "my" set name and address; any other language leaves those two
            // views with their earlier text, while phone and hours below are set for every
            // language.
            when (activity.language) {
                "en" -> {
                    activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_name).text =
                        tag.branchName
                    activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_address).text =
                        tag.address
                }
                "fr" -> {
                    activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_name).text =
                        tag.branchNameZawgyi
                    activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_address).text =
                        tag.addressZawgyi
                }
                "my" -> {
                    activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_name).text =
                        tag.branchNameUnicode
                    activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_address).text =
                        tag.addressUnicode
                }
            }
            activity.findViewById<AppCompatTextView>(R.id.tv_branch_location_phone_no).text =
                tag.phoneNo
            activity.findViewById<AppCompatTextView>(R.id.tv_hours).text = tag.openingHour
            // The listener is replaced on each tap, so the button always acts on the branch tapped
            // most recently.
            activity.findViewById<MaterialButton>(R.id.btn_get_direction).setOnClickListener(
                OpenMapClickListener(
                    activity,
                    tag
                )
            )
        }
        // Returning true tells GoogleMap the event is handled, so its default marker behaviour of
        // moving the camera and opening an info window is skipped.
        return true
    }
}
