package app.ui.dialog;

import android.view.View;

import l.r.b.h_2;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final TransferSlipUploadFragment fragment;

    public ImagePickerClickListener(TransferSlipUploadFragment transferSlipUploadFragment) {
        this.fragment = transferSlipUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        TransferSlipUploadFragment transferSlipUploadFragment = this.fragment;
        h_2.e(transferSlipUploadFragment, "this$0");
        h_2.f(transferSlipUploadFragment, "fragment");
        // Each click builds a fresh request on the fragment, so no settings carry over. The 1024
        // and 1080 values are set the same way every time.
        i.e.a.a.b builder = new i.e.a.a.b(transferSlipUploadFragment);
        builder.a(1024);
        builder.d = 1080;
        builder.e = 1080;
        builder.b();
    }
}
