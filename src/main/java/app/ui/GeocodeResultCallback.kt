/*
 * Takes a geocoding result as an untyped value, logs it as JSON, casts it to a list of Address and
 * passes the first address to the listener.
 */
package app.ui

import android.location.Address
import android.util.Log
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class GeocodeResultCallback(private val listener: GeocoderHelper.Callback) :
    Consumer<Any> {
    override fun accept(result: Any) {
        Log.d("throwable,", Gson().toJson(result) + "")

        val results = result as ArrayList<Address>
        val address = results[0]

        listener.onAddressFound(address)
    }
}
