/*
 * Scans a QR code with the camera and looks up the product it names. Scanning starts once camera
 * permission is granted, either at once in onCreate or later in onRequestPermissionsResult. Each
 * start posts ProductQrEmptyRunnable on a new Handler after 20 seconds, and stopScanning removes
 * that post. handleResult stops the camera and then sends the scanned text to the product-by-QR
 * API behind a loading dialog. A reply with product data opens ProductDetailActivity and closes
 * this screen; an empty reply, showError, onRequestFailed and showNetworkError restart scanning.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.Result;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.request.ecommerce.ProductByQRRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductByQRResponse;

import app.base.BaseActivity;
import app.ui.listeners.ProductQrCloseClickListener;
import app.ui.listeners.ProductQrEmptyRunnable;
import app.ui.LoadingDialog;
import app.network.callback.ProductByQrApiCallback;
import app.network.callback.ProductByQrViewModel;
import app.ecommerce.callback.ProductByQRCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ProductQrActivity extends BaseActivity implements ZXingScannerView.ResultHandler, ProductByQRCallback {
    /**
     * Runnable and Handler from the latest startScanning call; stopScanning cancels the post only
     * on this current handler.
     */
    public Runnable scanTimeoutRunnable;
    public Handler scanTimeoutHandler;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ProductByQrViewModel mViewModel; // The ViewModel to work with
    public final LoadingDialog progressDialogHelper = new LoadingDialog();
    public String lastScannedCode;
    /**
     * Set in onPause when scanning has ever started, and used up by onResume to start the camera
     * again.
     */
    private boolean restartScanOnResume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_qr);
        ((AppCompatTextView) findCachedView(R.id.tv_toolbarTitle)).setText(getString(R.string.lbl_qr_code_reader));
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new ProductQrCloseClickListener(this));

        mViewModel = new ViewModelProvider(this).get(ProductByQrViewModel.class);
        mViewModel.view = this;

        // The string is the value of Manifest.permission.CAMERA; 200 is the request code that
        // onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.CAMERA"
        ) == PackageManager.PERMISSION_GRANTED
        ) {
            startScanning();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{"android.permission.CAMERA"},
                    200
            );
        }

        logScreenView("QR Code Reader", this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, which the platform sends when the request is
            // interrupted, counts as a denial.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                // Permission granted
                startScanning();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                // On API 23 and later, a permission that is still missing brings up a dialog. Its
                // OK button asks again with code 200, so the answer comes back to this method;
                // Cancel only closes the dialog and leaves the camera off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.CAMERA"
                    ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setMessage("You need to allow access permissions");
                        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                                (dialog, which) -> requestPermissions(
                                        new String[]{"android.permission.CAMERA"},
                                        200
                                ));
                        alertDialogBuilder.setNegativeButton(
                                getResources().getString(R.string.cancel),
                                null
                        );
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // scanTimeoutHandler is never set back to null in this class, so after the first
        // startScanning every pause leads to a restart on the next resume.
        restartScanOnResume = scanTimeoutHandler != null;
        stopScanning();
        ((ZXingScannerView) findCachedView(R.id.scannerView)).stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restartScanOnResume) {
            restartScanOnResume = false;
            startScanning();
        }
    }

    public final void startScanning() {
        ((ZXingScannerView) findCachedView(R.id.scannerView)).setResultHandler(this);
        ((ZXingScannerView) findCachedView(R.id.scannerView)).startCamera();
        ((ZXingScannerView) findCachedView(R.id.scannerView)).setSoundEffectsEnabled(true);
        ((ZXingScannerView) findCachedView(R.id.scannerView)).setAutoFocus(true);
        // Each start makes a new Handler on the current thread's Looper and replaces the stored
        // one; 20000 ms is 20 seconds.
        Handler handler = new Handler();
        scanTimeoutHandler = handler;
        scanTimeoutRunnable = ProductQrEmptyRunnable.INSTANCE;
        handler.postDelayed(scanTimeoutRunnable, 20000L);

        // The same event name and bundle go to the app logger and to Firebase Analytics on every
        // start, restarts after errors included.
        Bundle bundle = new Bundle();
        bundle.putBoolean("scan_gift_card", true);
        getLogger().logEvent("gift_card_scan", bundle);
        getFirebaseAnalytics().logEvent("gift_card_scan", bundle);
    }

    public final void stopScanning() {
        if (scanTimeoutHandler != null) scanTimeoutHandler.removeCallbacks(scanTimeoutRunnable);
    }

    @Override
    public void handleResult(Result rawResult) {
        // The timeout and the camera stop first, so no second result comes in while the lookup
        // runs. If the result has no text, nothing is sent, and the camera stays off until a pause
        // and resume start it again.
        stopScanning();
        ((ZXingScannerView) findCachedView(R.id.scannerView)).stopCamera();
        lastScannedCode = rawResult == null ? null : rawResult.getText();
        String code = lastScannedCode;
        if (code != null) { // Scanned value is available and we can query the bar code
            ProductByQRRequest request = new ProductByQRRequest(code);
            progressDialogHelper.getDialog(this);
            ProductByQrViewModel viewModel = mViewModel;
            viewModel.apiService.getProductByQR(request).enqueue(new ProductByQrApiCallback(viewModel));
        }
    }

    @Override
    public void onProductByQR(String message, ProductByQRResponse response) {
        dismissDialog();

        // With product data, the detail screen opens with the id as a long extra under productId
        // and this screen finishes, so Back does not return to the scanner. Without data, scanning
        // starts again.
        if (response.getData() != null) {
            long id = response.getData().getId();
            Intent intent = new Intent(this, ProductDetailActivity.class).putExtra("productId", id);
            startActivity(intent);
            finish();
        } else {
            startScanning();
        }
    }

    @Override
    public void showError(String message, int statusCode) {
        dismissDialog();
        showErrorDialog(message);

        // Stopping and then starting again removes the old timeout post from the current handler
        // before a new one is posted, and a fresh scan begins after the error.
        stopScanning();
        ((ZXingScannerView) findCachedView(R.id.scannerView)).stopCamera();

        startScanning();
    }

    @Override
    public void onRequestFailed(String message) {
        dismissDialog();
        showMessageDialog(message);

        stopScanning();
        ((ZXingScannerView) findCachedView(R.id.scannerView)).stopCamera();
        startScanning();
    }

    @Override
    public void showNetworkError() {
        dismissDialog();
        showErrorDialog(
                getString(R.string.no_active_connection),
                getString(R.string.no_internet)
        );

        stopScanning();
        ((ZXingScannerView) findCachedView(R.id.scannerView)).stopCamera();
        startScanning();
    }

    @Override
    public void showMessage(String message) {
        dismissDialog();
        // This callback, unlike the other failure callbacks, leaves scanning stopped.
        showMessageDialog(message);
    }

    public void dismissDialog() {
        Dialog dialog = progressDialogHelper.dialog;
        Boolean isShowing = dialog == null ? null : dialog.isShowing();
        if (isShowing) {
            progressDialogHelper.dialog.dismiss();
        }
    }

    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            // Only views that are found get cached; a missing id returns null and is looked up
            // again next time.
            view = getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }

    public static final int ZERO_VALUE = 0;
}
