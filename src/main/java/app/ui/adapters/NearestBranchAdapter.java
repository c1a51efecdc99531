/*
 * Shows a list of nearest branches, reading the display language from default shared preferences
 * once, when the adapter is built. Each bind loads the branch image with Picasso and fills the
 * name and address in the variant for that language. It also sets the opening hour and phone, and
 * gives the pin icon a listener that holds the branch and this adapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.NearestBranchResponse;
import com.squareup.picasso.Picasso;

public final class NearestBranchAdapter extends BaseRecyclerAdapter<NearestBranchResponse> {
    public final Context context;
    public final String language;

    public NearestBranchAdapter(Context context) {
        super(context);
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The language is read only here, so a change to the stored key applies only to adapters
        // created afterwards; a missing key gives "en".
        this.language = preferences.getString("language_key", "en");
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_branch, viewGroup, false);
    }

    @Override
    public void bindItem(BaseRecyclerAdapter<NearestBranchResponse>.BaseViewHolder viewHolder,
            NearestBranchResponse item, int position) {
        boolean useDefault = false;

        String imagePath = item.getImagePath();
        if (imagePath == null || imagePath.length() == 0) {
            useDefault = true;
        }

        // With a null or empty path no request is made and the image view keeps whatever it showed
        // before; a failed load shows the default promo drawable instead.
        if (!useDefault)
            Picasso.get()
                    .load(item.getImagePath())
                    .error(R.drawable.default_promo)
                    .into((ImageView) viewHolder.itemView.findViewById(R.id.img_card));

        if (language != null) {
            // Keys "fr", "en" and "my" pick the getters ending in Zawgyi, the plain getters and
            // the getters ending in Unicode; any other key sets neither text, leaving both views
            // as they were.
            switch (language) {
                case "fr":
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_address)).setText(item.getAddressZawgyi());
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_branch_name)).setText(item.getNameZawgyi());
                    break;
                case "en":
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_address)).setText(item.getAddress());
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_branch_name)).setText(item.getName());
                    break;
                case "my":
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_address)).setText(item.getAddressUnicode());
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_branch_name)).setText(item.getNameUnicode());
                    break;
            }
        }

        ((TextView) viewHolder.itemView.findViewById(R.id.tv_branch_opening_hour)).setText(item.getOpeningHour());
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_branch_phone)).setText(item.getPhoneNo());
        // Both listeners are set again on every bind, so a recycled row never keeps the previous
        // branch's pin listener.
        viewHolder.itemView.setOnClickListener(NoOpClickListener.instance);
        ((ImageView) viewHolder.itemView.findViewById(R.id.img_pin))
                .setOnClickListener(new MapsNavigationListener(item, this));
    }
}
