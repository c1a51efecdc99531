package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.RegisterType;

/**
 * The type and its value arrive together; started, success and failed carry no data.
 */
public interface RegisterListener {
    void onRegisterTypeSelected(RegisterType type, String value);

    void onRegisterStarted();

    void onRegisterSuccess();

    void onRegisterFailed();
}
