package app.ui.dialog;

import android.view.View;

import l.r.b.h_2;

/**
 * Builds the image request against the fragment. The values must be set before b() runs, because
 * b() starts the request.
 */
public final class UploadImageClickListener implements View.OnClickListener {

    public final TransferSlipUploadFragment owner;

    public UploadImageClickListener(TransferSlipUploadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        TransferSlipUploadFragment fragment = this.owner;
        h_2.e(fragment, "this$0");
        h_2.f(fragment, "fragment");
        i.e.a.a.b builder = new i.e.a.a.b(fragment);
        builder.a(1024);
        builder.d = 1080;
        builder.e = 1080;
        builder.b();
    }
}
