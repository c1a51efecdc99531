/*
 * Holds a title and description with optional color ids and two importance flags. All of them are
 * fixed at construction, since every field is final and there are no setters. Unlike the
 * neighbouring models it carries no SerializedName annotations, and the masked constructor
 * supplies defaults for the last four parameters only.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleInfoVo {
    private final String description;
    private final Integer descriptionColorId;
    private final boolean isDescriptionImportant;
    private final boolean isTitleImportant;
    private final String title;
    private final Integer titleColorId;

    public SimpleInfoVo(String title, String description, Integer titleColorId, Integer descriptionColorId, boolean isTitleImportant, boolean isDescriptionImportant) {
        this.title = title;
        this.description = description;
        this.titleColorId = titleColorId;
        this.descriptionColorId = descriptionColorId;
        this.isTitleImportant = isTitleImportant;
        this.isDescriptionImportant = isDescriptionImportant;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDescriptionColorId() {
        return this.descriptionColorId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTitleColorId() {
        return this.titleColorId;
    }

    public final boolean isDescriptionImportant() {
        return this.isDescriptionImportant;
    }

    public final boolean isTitleImportant() {
        return this.isTitleImportant;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public SimpleInfoVo(String title, String description, Integer titleColorId, Integer descriptionColorId, boolean isTitleImportant, boolean isDescriptionImportant, int mask, DefaultConstructorMarker marker) {
        // Only bits 4, 8, 16 and 32 are read, so title and description always pass through as
        // given. Mask 60 (4 + 8 + 16 + 32) yields null color ids and both flags false, while mask
        // 12 drops only the two ids and keeps the flags.
        this(title, description, (mask & 4) != 0 ? null : titleColorId, (mask & 8) != 0 ? null : descriptionColorId, (mask & 16) != 0 ? false : isTitleImportant, (mask & 32) != 0 ? false : isDescriptionImportant);
    }
}
