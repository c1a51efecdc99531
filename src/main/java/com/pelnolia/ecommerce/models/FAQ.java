/*
 * Gson skips every key of an entry and yields an empty object.
 */
package com.pelnolia.ecommerce.models;

/**
 * One entry of FAQResponse.faqList. No code reads its fields.
 */
public final class FAQ {
    public FAQ() {
    }
}
