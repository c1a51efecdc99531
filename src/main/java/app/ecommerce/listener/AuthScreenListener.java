/*
 * Callbacks from the auth screens: a chosen RegisterType with its sign-in id, a finished login,
 * and switching to login or register.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.RegisterType;

/**
 * The sign-in type and id arrive together; login success, open login and open register carry no
 * data.
 */
public interface AuthScreenListener {
    void onRegisterTypeSelected(RegisterType type, String signInId);

    void onLoginSuccess();

    void onOpenLogin();

    void onOpenRegister();
}
