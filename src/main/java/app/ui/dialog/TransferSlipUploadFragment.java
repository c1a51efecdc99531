/*
 * Bank-transfer dialog that shows a two-column grid of banks, the selected bank's account number
 * and holder, and the amount due, and that turns a picked slip image into Base64 in encodedImage.
 * onCreateView stores the inflated view in mView. onViewCreated then wires the buttons and the
 * RecyclerView and preselects the first bank. The fragment is the adapter's BankListener, so bank
 * taps come back through onBankSelected, which updates selectedBank and redraws the details
 * through updateBankDetails. onActivityResult takes the image picker's result, previews the file,
 * and fills encodedImage or shows the picker's error.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;

import app.ui.adapter.TransferBankAdapter;
import app.ecommerce.listener.BankAccountListener;
import app.ecommerce.listener.BankListener;

import app.helpers.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransferSlipUploadFragment extends BaseDialogFragment implements BankListener {

    /**
     * Passed to the adapter as given, and its first entry becomes the initial selection.
     */
    public final List<BankVO> bankList;
    public final BankAccountListener delegate;
    public final String amount;
    /**
     * Null until a bank is preselected or tapped; while it is null, updateBankDetails sets the
     * account fields to null text.
     */
    public BankVO selectedBank;
    public TransferBankAdapter mAdapter;
    /**
     * Stays the empty string until onActivityResult has loaded and encoded a slip image.
     */
    public String encodedImage;
    public final int REQUEST_CODE;

    /**
     * Separate from BaseDialogFragment.cachedViews; only findCachedView and clearCachedViews here
     * touch this map.
     */
    public Map<Integer, View> viewCache;
    public View mView;

    public TransferSlipUploadFragment(List<BankVO> bankList, BankAccountListener delegate, String amount) {
        Intrinsics.checkNotNullParameter(bankList, "bankList");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(amount, "amount");
        viewCache = new LinkedHashMap<>();
        this.bankList = bankList;
        this.delegate = delegate;
        this.amount = amount;
        this.encodedImage = "";
        // onRequestPermissionsResult matches permission results against this value.
        REQUEST_CODE = 2;
    }

    /**
     * Shows a toast only for REQUEST_CODE with a first result of PackageManager.PERMISSION_GRANTED.
     * An empty result array, as from a cancelled request, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == this.REQUEST_CODE && grantResults.length != 0 &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(mView.getContext(), "Permission granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs mView from onCreateView, since the adapter and layout manager take their context from it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // getView() is set once onCreateView has returned, so these lookups search the inflated
        // layout. A missing id would make the setOnClickListener call throw.
        AppCompatImageButton btn_close = (AppCompatImageButton) findCachedView(R.id.btn_close);
        btn_close.setOnClickListener(new TransferSlipCloseClickListener(this));
        MaterialButton btn_confirm = (MaterialButton) findCachedView(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new TransferSlipSubmitListener(this));
        MaterialButton btn_dialog_cancel = (MaterialButton) findCachedView(R.id.btn_dialog_cancel);
        btn_dialog_cancel.setOnClickListener(new TransferSlipCancelClickListener(this));

        MaterialButton btn_copy = (MaterialButton) findCachedView(R.id.btn_copy);
        btn_copy.setOnClickListener(new CopyAccountNumberListener(this));

        MaterialButton btn_upload = (MaterialButton) findCachedView(R.id.btn_upload);
        btn_upload.setOnClickListener(new UploadImageClickListener(this));

        MaterialCardView cv_upload = (MaterialCardView) findCachedView(R.id.cv_upload);
        cv_upload.setOnClickListener(new ImagePickerClickListener(this));

        Context context = mView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        // The adapter gets this fragment as its BankListener, so a tapped bank reaches
        // onBankSelected.
        mAdapter = new TransferBankAdapter(context, this);
        RecyclerView rv_payment_method = (RecyclerView) findCachedView(R.id.rv_payment_method);
        rv_payment_method.setAdapter(mAdapter);
        // Two columns; for example, five banks are laid out in rows of 2, 2 and 1.
        rv_payment_method.setLayoutManager(new GridLayoutManager(mView.getContext(), 2));

        mAdapter.setItems(bankList);

        // With an empty list nothing is preselected: selectedBank stays null and the detail fields
        // keep their layout text.
        if (bankList.size() > 0) {
            BankVO bankVO = bankList.get(0);
            this.selectedBank = bankVO;
            updateBankDetails();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = CommonUtils.inflateWithInflater(inflater, "inflater", R.layout.dialog_bank_transfer_slip_upload,
                container, false, "inflater.inflate(R.layou\u2026upload, container, false)");
        // Stored for later callbacks that read mView.context; they fail if onCreateView has not run first.
        this.mView = view;
        return this.mView;
    }

    @Override
    public void onBankSelected(BankVO item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Replaces the selection on every call, even when the same bank is tapped again; the text
        // is then just rewritten.
        this.selectedBank = item;
        updateBankDetails();
    }

    /**
     * BaseDialogFragment.onDestroyView already calls this overridden clearCachedViews, so the cache ends up
     * cleared twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    /**
     * Caches only views that were found. It returns null when getView() is null or has no view with that
     * id, and such misses are searched again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cacheMap = this.viewCache;
        View view = cacheMap.get(id);
        if (view == null) {
            View parentView = getView();
            if (parentView != null) {
                view = parentView.findViewById(id);
                if (view != null) {
                    cacheMap.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    public final void updateBankDetails() {
        AppCompatTextView tv_account_no = (AppCompatTextView) findCachedView(R.id.tv_account_no);
        // Null text is passed when no bank is selected, while the amount field below is filled
        // regardless.
        tv_account_no.setText(selectedBank != null ? selectedBank.getAccountNo() : null);
        AppCompatTextView tv_account_name = (AppCompatTextView) findCachedView(R.id.tv_account_name);
        tv_account_name.setText(selectedBank != null ? selectedBank.getAccountHolder() : null);
        AppCompatTextView tv_amount = (AppCompatTextView) findCachedView(R.id.tv_amount);
        // The amount is shown as the raw string given to the constructor, with no formatting.
        tv_amount.setText(amount);
    }

    /**
     * Only RESULT_OK and ImagePicker.RESULT_ERROR are handled; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // requestCode is not checked, so any RESULT_OK result that reaches this fragment is
            // handled as a picked image.
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {

                Log.e("TAG", "Path:" + (data != null ? data.getStringExtra("extra.file_path") : null));
                // The file path comes from the "extra.file_path" extra. A missing intent or extra
                // leaves file null, and checkNotNull then throws.
                String filePath = data != null ? data.getStringExtra("extra.file_path") : null;
                File file = filePath != null ? new File(filePath) : null;
                Intrinsics.checkNotNull(file);
                AppCompatImageView iv_transfer_slip = (AppCompatImageView) findCachedView(R.id.iv_transfer_slip);
                Intrinsics.checkNotNullExpressionValue(iv_transfer_slip, "iv_transfer_slip");
                // Glide loads the preview asynchronously, while the Base64 encoding below runs on
                // this thread on its own.
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(iv_transfer_slip).asDrawable().load(file);
                Intrinsics.checkNotNullExpressionValue(request, "with(this).load(file)");
                request.into(iv_transfer_slip);

                LinearLayoutCompat ll_upload = (LinearLayoutCompat) findCachedView(R.id.ll_upload);
                // The upload layout is hidden once a preview has been set.
                ll_upload.setVisibility(View.GONE);

                Uri imageUri = Uri.fromFile(file);
                // openInputStream can throw FileNotFoundException, a checked exception that the
                // catch block rethrows through sneakyThrow.
                InputStream imageStream = mView.getContext().getContentResolver().openInputStream(imageUri);
                // decodeStream returns null for data it cannot decode, and the check on the next
                // line then throws.
                Bitmap mBitmap = BitmapFactory.decodeStream(imageStream);
                Intrinsics.checkNotNullExpressionValue(mBitmap, "mBitmap");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 re-encodes at the highest JPEG quality, so the encoded bytes can be
                // larger than the picked file.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Base64.DEFAULT inserts line breaks, so encodedImage contains newlines.
                String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(b, Base64.DEFAULT)");
                encodedImage = encoded;

            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                // The picker's message is read from "extra.error", and a fixed text replaces it
                // when absent so the toast never shows null.
                String errorMessage = data != null ? data.getStringExtra("extra.error") : null;
                if (errorMessage == null) {
                    errorMessage = "Unknown Error!";
                }

                Toast.makeText(mView.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // Every Throwable, including runtime ones from the null checks, leaves unchanged.
            // sneakyThrow never returns, and its return type only lets this be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

    // Rethrows checked exceptions (such as from openInputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the caller sees
        // the original exception type.
        throw (T) thrown;
    }

}
