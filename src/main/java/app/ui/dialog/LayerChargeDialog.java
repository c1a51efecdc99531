/*
 * Loads imageUrl as a bitmap through Glide into a LayerImageTarget, which sets up the zoomable
 * view. The close button is wired to HideDialogClickListener, which receives this dialog. Cache
 * clearing follows the same pattern as the other dialogs.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.helpers.CommonUtils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the image at imageUrl in a zoomable view. Back and outside taps are turned off in onCreateDialog, so
 * only the close button closes it.
 */
public final class LayerChargeDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE;
    public View rootView;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public final String imageUrl;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Android recreates fragments through a public no-argument constructor. That path forwards
     * here with an empty URL.
     */
    public LayerChargeDialog() {
        this("");
    }

    public LayerChargeDialog(String imageUrl) {
        // The URL must be non-null. It is passed to Glide unchanged.
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.imageUrl = imageUrl;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflateWithInflater = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.dialog_layer_charge, viewGroup, false, "inflater.inflate(R.layou\u2026charge, container, false)");
        this.rootView = inflateWithInflater;
        if (inflateWithInflater != null) {
            return inflateWithInflater;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = this.rootView;
        if (view2 != null) {
            view2.findViewById(R.id.btn_close).setOnClickListener(new HideDialogClickListener(this));
            SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) view2.findViewById(R.id.ivLayerCharge);
            // Glide.with(view) ties the request to that view's lifecycle. asBitmap makes the
            // target receive a Bitmap, which LayerImageTarget casts to.
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(subsamplingScaleImageView).asBitmap().load(this.imageUrl);
            request.into(new LayerImageTarget(subsamplingScaleImageView));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The fragment flag and the Dialog flags are all set to false, so neither back presses nor
        // outside taps close the dialog.
        this.setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
