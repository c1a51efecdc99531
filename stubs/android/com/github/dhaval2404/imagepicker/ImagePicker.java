/*
 * Stand-in for com.github.dhaval2404.imagepicker.ImagePicker of Dhaval2404's ImagePicker
 * (com.github.dhaval2404:imagepicker, served only by JitPack, which this build does not use).
 * It keeps the builder calls the app makes (with(...)/new Builder(...), galleryOnly, cameraOnly,
 * compress, maxResultSize, start) and hands the picked image back the way the library does: an
 * activity result for REQUEST_CODE to the calling activity or fragment, RESULT_OK with the file's
 * Uri as data and its path in "extra.file_path", or RESULT_ERROR with the message in "extra.error".
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    static final String EXTRA_IMAGE_PROVIDER = "extra.image_provider";
    static final String EXTRA_IMAGE_MAX_SIZE = "extra.image_max_size";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_FILE_PATH = "extra.file_path";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Activity activity;
        private Fragment fragment;
        private ImageProvider imageProvider = ImageProvider.BOTH;
        private int maxWidth;
        private int maxHeight;
        private long maxSize;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            this(fragment.requireActivity());
            this.fragment = fragment;
        }

        public Builder provider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder cameraOnly() {
            return provider(ImageProvider.CAMERA);
        }

        public Builder galleryOnly() {
            return provider(ImageProvider.GALLERY);
        }

        /** Largest width and height of the image handed back, in pixels. */
        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /** Largest size of the image handed back, in KB. */
        public Builder compress(int maxSize) {
            this.maxSize = maxSize * 1024L;
            return this;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        /** With no provider chosen (BOTH) the user picks camera or gallery first. */
        public void start(final int reqCode) {
            if (imageProvider == ImageProvider.BOTH) {
                new AlertDialog.Builder(activity)
                        .setTitle("Choose Image")
                        .setItems(new String[]{"Camera", "Gallery"}, (dialog, which) -> {
                            imageProvider = which == 0 ? ImageProvider.CAMERA : ImageProvider.GALLERY;
                            startActivity(reqCode);
                        })
                        .show();
            } else {
                startActivity(reqCode);
            }
        }

        private void startActivity(int reqCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_IMAGE_PROVIDER, imageProvider.name())
                    .putExtra(EXTRA_IMAGE_MAX_SIZE, maxSize)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight);
            if (fragment != null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                activity.startActivityForResult(intent, reqCode);
            }
        }
    }
}
