/*
 * Starts a gallery-only image pick for the request-to-change screen. It first sets the activity's
 * pictureType to 1; RequestGalleryPickListener does the same with 2. The picker is built with a
 * compression limit and a maximum result size and launched from the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import com.github.dhaval2404.imagepicker.ImagePicker.Builder;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RequestGalleryPickFirstListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;

    public RequestGalleryPickFirstListener(RequestToChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = RequestToChangeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // pictureType is set before start(), so the value is already in place when the picked
        // image comes back to the activity.
        activity.pictureType = 1;
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Image picker restricted to the gallery
        Builder imagePickerBuilder = new Builder(activity);
        // Compression with 1024 and a 1080 by 1080 result cap are the same settings
        // RequestGalleryPickListener uses.
        imagePickerBuilder.compress(1024);
        imagePickerBuilder.galleryOnly();
        imagePickerBuilder.maxResultSize(1080, 1080);
        // The picker launches from the activity, so its result returns to the activity and not to
        // this listener.
        imagePickerBuilder.start();
    }
}
