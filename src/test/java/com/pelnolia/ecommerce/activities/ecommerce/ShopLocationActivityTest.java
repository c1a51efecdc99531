/*
 * Runs the shop locator without Google Play services by giving the Maps SDK dynamic proxies as its
 * internal delegates. The proxies record each addMarker position in markers and empty the list on
 * clear, so the test can read what the screen has put on the map. The test sets up the factories,
 * hands the screen a GoogleMap built on a proxy delegate and waits for every marker. It then types
 * a search and fires the keyboard's action to narrow the markers.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelnolia.ecommerce.R;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.JobTest;

/** The shop locator shows the shops on the map, and a search from the keyboard shows only the matching ones. */
public class ShopLocationActivityTest extends JobTest {
    /**
     * Positions of the markers now on the map, in the order they were added; every proxy writes to
     * this one list.
     */
    private final List<LatLng> markers = new ArrayList<>();

    /**
     * The Maps SDK's side of an interface (its code runs in Google Play services, which Robolectric lacks): every call
     * is taken, an interface comes back for an interface, and the markers put on the map are kept.
     */
    private Object maps(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> returned = method.getReturnType();
            switch (method.getName()) {
                case "addMarker":
                    markers.add(((MarkerOptions) args[0]).getPosition());
                    // The screen gets null back as the Marker.
                    return null;
                case "clear":
                    markers.clear();
                    // Breaks out rather than returning, so clear's return type decides the value
                    // below.
                    break;
                default:
                    break;
            }
            // An interface return type gets another proxy, so that chained calls reach a proxy
            // instead of null.
            if (returned.isInterface()) {
                return maps(returned);
            }
            // A new one-element array of a primitive type holds that type's default, for example
            // false for boolean or 0 for int; void and object types get null.
            return returned.isPrimitive() && returned != void.class ? Array.get(Array.newInstance(returned, 1), 0) : null;
        });
    }

    @Test
    public void aSearchFromTheKeyboardShowsTheMatchingShops() throws Exception {
        ShopLocationActivity screen = Robolectric.buildActivity(ShopLocationActivity.class).setup().get();
        // What MapsInitializer and the map fragment do when Google Play services are there: the factories are set up
        // and the ready map is handed to onMapReady.
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) maps(com.google.android.gms.internal.maps.zze.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) maps(ICameraUpdateFactoryDelegate.class));
        screen.onMapReady(new GoogleMap((IGoogleMapDelegate) maps(IGoogleMapDelegate.class)));
        // seed.json: four shops, and the marker of the user's own position.
        await("every shop on the map", () -> markers.size() == 5);

        EditText search = screen.findViewById(R.id.et_search_branch);
        search.setText("Mandalay");
        // Masks the IME options down to the action id, the value that the keyboard's action key
        // passes.
        search.onEditorAction(search.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        // The clear emptied the list and the search added two markers back, with the matching shop
        // at index 1.
        await("the matching shop", () -> markers.size() == 2);
        assertEquals(new LatLng(21.9747, 96.0836), markers.get(1));
    }
}
