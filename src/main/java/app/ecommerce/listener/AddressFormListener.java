/*
 * Receives a selected id, and separately every field of a submitted address form.
 */
package app.ecommerce.listener;

public interface AddressFormListener {
    void onSelectedId(Integer id);

    void onAddressFormSubmitted(String selectedTypeValue, int divId, String divNameMm, String mtCode,
            String addressDetail, int ecomTownshipId, String name, String phone, int typeId, int isDefault);

}
