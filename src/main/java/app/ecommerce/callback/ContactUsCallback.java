/*
 * Receives the contact-us result with a tag, with failure messages going to onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ContactUsResponse;

public interface ContactUsCallback extends ApiListener, BaseCallback {
    void onContactUs(String tag, ContactUsResponse response);
}
