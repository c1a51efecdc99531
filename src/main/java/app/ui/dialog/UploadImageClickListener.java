package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the image request against the fragment. The values must be set before start() runs, because
 * start() starts the request.
 */
public final class UploadImageClickListener implements View.OnClickListener {

    public final TransferSlipUploadFragment owner;

    public UploadImageClickListener(TransferSlipUploadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        TransferSlipUploadFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        com.github.dhaval2404.imagepicker.ImagePicker.Builder builder = new com.github.dhaval2404.imagepicker.ImagePicker.Builder(fragment);
        builder.compress(1024);
        builder.maxResultSize(1080, 1080);
        builder.start();
    }
}
