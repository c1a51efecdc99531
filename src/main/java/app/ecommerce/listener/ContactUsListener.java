/*
 * Delivers the contact item that the user tapped on screen.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ContactUsItemVO;

public interface ContactUsListener {
    void onContactItemClick(ContactUsItemVO contactUs);
}
