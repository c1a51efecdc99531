/*
 * Stand-in for com.github.dhaval2404.imagepicker.constant.ImageProvider of Dhaval2404's ImagePicker
 * (com.github.dhaval2404:imagepicker, served only by JitPack, which this build does not use): where
 * the picked image comes from.
 */
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
