/*
 * Stand-in for com.github.dhaval2404.imagepicker.ImagePickerActivity of Dhaval2404's ImagePicker
 * (com.github.dhaval2404:imagepicker, served only by JitPack). Started by ImagePicker.Builder.start:
 * it asks the system camera or gallery for an image, scales it to the builder's maximum width and
 * height, compresses it below the maximum size, writes it to a file of the app and finishes with
 * the library's result (RESULT_OK, data = file Uri, "extra.file_path" = its path; ImagePicker.RESULT_ERROR
 * with "extra.error"; RESULT_CANCELED with "extra.error" = "Task Cancelled").
 */
package com.github.dhaval2404.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {
    private static final int GALLERY_REQUEST = 4261;
    private static final int CAMERA_REQUEST = 4281;
    private static final int PERMISSION_REQUEST = 4282;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (provider() == ImageProvider.CAMERA) {
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST);
            } else {
                startCamera();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, GALLERY_REQUEST);
        }
    }

    private ImageProvider provider() {
        String name = getIntent().getStringExtra(ImagePicker.EXTRA_IMAGE_PROVIDER);
        return name == null ? ImageProvider.GALLERY : ImageProvider.valueOf(name);
    }

    private void startCamera() {
        // With no EXTRA_OUTPUT, the camera app returns only a small thumbnail bitmap in the "data"
        // extra, so pictures taken here are low resolution. The library instead has the camera
        // write a full-size image to a file it supplies.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                setError("Permission denied");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED, new Intent().putExtra(ImagePicker.EXTRA_ERROR, "Task Cancelled"));
            finish();
            return;
        }
        try {
            Bitmap bitmap = null;
            if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (requestCode == CAMERA_REQUEST && data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
            if (bitmap == null) {
                setError("Failed to read the image");
                return;
            }
            File file = save(scale(bitmap));
            Intent result = new Intent();
            result.setData(Uri.fromFile(file));
            result.putExtra(ImagePicker.EXTRA_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            setError(String.valueOf(e.getMessage()));
        }
    }

    private Bitmap scale(Bitmap bitmap) {
        int maxWidth = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        if (maxWidth <= 0 || maxHeight <= 0 || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float ratio = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** Lowers the JPEG quality until the file fits the builder's maximum size (when one is set). */
    private File save(Bitmap bitmap) throws Exception {
        long maxSize = getIntent().getLongExtra(ImagePicker.EXTRA_IMAGE_MAX_SIZE, 0L);
        int quality = 100;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (maxSize > 0 && bytes.length > maxSize && quality > 0);
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private void setError(String message) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }
}
