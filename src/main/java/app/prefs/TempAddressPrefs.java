/*
 * Holds one delivery address as Gson JSON under "TempData" in its own private SharedPreferences
 * file, opened at class load. Saving replaces any earlier address.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

public final class TempAddressPrefs {

    public static final SharedPreferences prefs;
    public static final SharedPreferences.Editor editor;
    public static final TempAddressPrefs instance = null;
    public static final TempAddressPrefs INSTANCE = instance;
    public static Gson gson = new Gson();

    static {
        SharedPreferences sharePref =
                ProOneApp.context()
                        .getSharedPreferences("TempDeliveryAddressPreference", Context.MODE_PRIVATE);
        prefs = sharePref;
        editor = prefs.edit();
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so a
     * following getTempAddress already sees the new address.
     */
    public static final void saveTempAddress(DeliveryAddressVO deliveryAddressVO) {
        SharedPreferences.Editor app =
                editor.putString("TempData", TempAddressPrefs.gson.toJson(deliveryAddressVO));
        if (app != null) {
            app.apply();
        }
    }

    /**
     * Gson returns null for the empty default, so this is null when nothing was saved. It is also
     * null when null was saved, since that is stored as the text "null".
     */
    public static final DeliveryAddressVO getTempAddress() {
        return TempAddressPrefs.gson.fromJson(
                prefs.getString("TempData", ""), DeliveryAddressVO.class);
    }
}
