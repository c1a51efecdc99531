/*
 * Shows a branch's details when its map marker is tapped, reading the Branch that addBranchMarker
 * stored as the marker's tag. It fills the fragment's info card with the name and address for the
 * fragment's languageCode, plus phone, hours and an image loaded with Glide. It then wires the
 * card's close button to HideBranchInfoListener and the directions button to OpenMapsListener,
 * both given the selected branch.
 */
package app.branch.ui

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import android.widget.ImageView
import android.widget.TextView
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.Branch

class BranchMarkerListener(val fragment: BranchLocationFragment) : com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
        //Use tag to show branch info
        if (marker.tag != null) {
            //set cardview visible
            fragment.mView.findViewById<CardView>(R.id.branchInfoLayout).visibility = View.VISIBLE
            // Only markers from addBranchMarker carry a Branch tag, so the location marker added
            // by loadBranches is ignored. For a language code other than en, my or fr, the name
            // and address keep the text they already had.
            val selectedBranch = marker.tag as Branch
            //set features according to language
            when (fragment.languageCode) {
                "en" -> {
                    fragment.mView.findViewById<TextView>(R.id.tv_branch_location_name).text =
                        selectedBranch.branchName
                    fragment.mView.findViewById<TextView>(R.id.tv_branch_location_address).text =
                        selectedBranch.address
                }
                "my" -> {
                    fragment.mView.findViewById<TextView>(R.id.tv_branch_location_name).text =
                        selectedBranch.branchNameUnicode
                    fragment.mView.findViewById<TextView>(R.id.tv_branch_location_address).text =
                        selectedBranch.addressUnicode

                }
                "fr" -> {
                    fragment.mView.findViewById<TextView>(R.id.tv_branch_location_name).text =
                        selectedBranch.branchNameZawgyi
                    fragment.mView.findViewById<TextView>(R.id.tv_branch_location_address).text =
                        selectedBranch.addressZawgyi
                }
            }
            fragment.mView.findViewById<TextView>(R.id.tv_branch_location_phone_no).text =
                selectedBranch.phoneNo
            fragment.mView.findViewById<TextView>(R.id.tv_hours).text =
                selectedBranch.openingHour
            fragment.mView.findViewById<CardView>(R.id.btnClose)
                .setOnClickListener(HideBranchInfoListener(fragment))

            // With no image path, the image view keeps whatever image it showed before.
            if (selectedBranch.imagePath != null) {
                // Glide is bound to the companion's shared context, not to this fragment's
                // lifecycle.
                com.bumptech.glide.Glide.with(BranchLocationFragment.mContext)
                    .load(selectedBranch.imagePath)
                    .placeholder(R.drawable.loading).into(fragment.mView
                    .findViewById<ImageView>(R.id.img_branch))
            }

            val getDirectionButton: AppCompatButton =
                fragment.mView.findViewById(R.id.btn_get_direction)
            getDirectionButton.setOnClickListener(
                OpenMapsListener(
                    fragment,
                    selectedBranch
                )
            )
        }
        // Returning true marks the tap as handled, so the map skips its default marker behavior of
        // moving the camera and opening an info window.
        return true
    }
}
