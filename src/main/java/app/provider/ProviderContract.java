/*
 * Holds the provider's base content URI, parsed once when the class loads, and derives the
 * notification URI from it by appending one path segment.
 */
package app.provider;

import android.net.Uri;

public final class ProviderContract {

    public static final Uri BASE_CONTENT_URI;

    static {
        Uri parse = Uri.parse("content://com.pelnolia.ecommerce.provider");
        BASE_CONTENT_URI = parse;
    }

    public static final class NotificationUris {

        public static Uri notificationUri;

        static {
            Uri build = ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath("notification").build();
            notificationUri = build;
        }

    }
}
