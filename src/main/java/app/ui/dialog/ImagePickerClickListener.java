/*
 * Starts the image picker library on the owning fragment, with size limits on the result. Because
 * the builder is made from that fragment, the picked image is delivered back to the fragment.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final TransferSlipUploadFragment fragment;

    public ImagePickerClickListener(TransferSlipUploadFragment transferSlipUploadFragment) {
        this.fragment = transferSlipUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        TransferSlipUploadFragment transferSlipUploadFragment = this.fragment;
        Intrinsics.checkNotNullParameter(transferSlipUploadFragment, "this$0");
        Intrinsics.checkParameterIsNotNull(transferSlipUploadFragment, "fragment");
        com.github.dhaval2404.imagepicker.ImagePicker.Builder builder = new com.github.dhaval2404.imagepicker.ImagePicker.Builder(transferSlipUploadFragment);
        // compress caps the final file at 1024 KB, and maxResultSize caps it at 1080 by 1080
        // pixels.
        builder.compress(1024);
        builder.maxResultSize(1080, 1080);
        builder.start();
    }
}
