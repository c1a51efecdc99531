/*
 * Dialog that lists saved delivery addresses plus an added "new address" entry with id -1, and
 * lets the user pick one. Selection state lives in the view model's mutableAddresses, and every
 * change replaces it with a copied list whose isSelected flags are recomputed. The observer
 * registered on addresses pushes those changes out. Picking the -1 entry reveals a form with
 * division and township spinners and a map-picked address. Division picks are passed on to the
 * delegate, while the township and coordinates are only stored on the dialog. onCreateView must
 * run before onViewCreated, since everything reads mView.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ecommerce.listener.DeliveryAddressSelectListener
import app.ecommerce.listener.LocationListener
import app.ecommerce.listener.setVisibilityState
import app.network.callback.DeliveryAddressViewModel
import app.prefs.TempAddressPrefs
import app.ui.adapter.ChooseAddressAdapter
import app.ui.adapter.DivisionSpinnerAdapter
import app.ui.adapter.TownshipSpinnerAdapter
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.DivisionVO
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO

class ChooseAddressDialog(
    var addressList: MutableList<DeliveryAddressVO>,
    val delegate : LocationListener
) : BaseDialogFragment(), DeliveryAddressSelectListener {
    /**
     * Set in onCreateView and used by every later lookup; touching it earlier throws.
     */
    lateinit var mView: View
    lateinit var mAdapter: ChooseAddressAdapter
    lateinit var mDivisionAdapter: DivisionSpinnerAdapter
    lateinit var mTownshipAdapter: TownshipSpinnerAdapter
    lateinit var mViewModel: DeliveryAddressViewModel
    /**
     * Holds the last entry the user chose, including the -1 placeholder.
     */
    var newAddress = DeliveryAddressVO()
    /**
     * Both lists are handed to the spinner adapters, and selections are read back through those
     * adapters' own lists.
     */
    val divisions : MutableList<DivisionVO> = ArrayList()
    val townships : MutableList<EcommerceTownshipVO> = ArrayList()
    var selectedDivision: DivisionVO? = null
    var selectedTownship: EcommerceTownshipVO? = null
    /**
     * The coordinates stay 0.0 until a map result arrives, and also stay 0.0 if the result lacks
     * them.
     */
    var selectedLatitude = 0.0
    var selectedLongitude = 0.0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(DeliveryAddressViewModel::class.java)

        mView.findViewById<AppCompatImageButton>(R.id.btn_close).setOnClickListener(AddressDialogDismissListener(this))
        mView.findViewById<MaterialButton>(R.id.btn_dialog_cancel).setOnClickListener(AddressDialogCancelListener(this))
        mView.findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener(AddressConfirmListener(this))
        mView.findViewById<ImageButton>(R.id.btnGetAddress).setOnClickListener(MapPickerClickListener(this))
        // This appends to the caller's list itself, so each call adds another placeholder entry.
        addressList.add(
            DeliveryAddressVO(
                id = -1L,
                address = mView.context.getString(R.string.lbl_new_address)
            )
        )
        mAdapter = ChooseAddressAdapter(mView.context, this)
        mView.findViewById<RecyclerView>(R.id.rv_address).also { rv ->
            rv.adapter = mAdapter
            rv.layoutManager = LinearLayoutManager(mView.context, RecyclerView.VERTICAL, false)
        }

        // Marks the stored temporary address, or else the default one, as selected
        val addresses = addressList.toMutableList()
        for (i in addresses.indices){
            addresses[i] = addresses[i].copy(isSelected = if(TempAddressPrefs.getTempAddress() != null){
                if(TempAddressPrefs.getTempAddress()?.id?:0L > 0L)
                    addresses[i].id == TempAddressPrefs.getTempAddress()?.id
                else false
            }else addresses[i].isDefault == 1)
        }

        // The list is seeded before the observer is attached, so the first emission already
        // carries the computed selection.
        mViewModel.mutableAddresses.value = addresses
        mViewModel.addresses.observe(this, AddressListObserver(this))

        mDivisionAdapter = DivisionSpinnerAdapter(mView.context, divisions)
        mView.findViewById<AppCompatSpinner>(R.id.spn_division).adapter = mDivisionAdapter

        mTownshipAdapter = TownshipSpinnerAdapter(mView.context, townships)
        mView.findViewById<AppCompatSpinner>(R.id.spn_township).adapter = mTownshipAdapter

        mView.findViewById<AppCompatSpinner>(R.id.spn_division).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener{
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position indexes the adapter's division list.
                    selectedDivision = mDivisionAdapter.divisions[position]
                    selectedDivision?.let { delegate.onDivisionSelected(it) }
                }

            }

        mView.findViewById<AppCompatSpinner>(R.id.spn_township).onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedTownship = mTownshipAdapter.townships[position]
            }
        }
    }

    /**
     * A null item id is treated as 0, and entries whose own id is null are never selected.
     * Choosing the -1 placeholder selects only that entry, shows the new-address form and tells
     * the delegate the location was cleared.
     */
    override fun onDeliveryAddressChosen(item: DeliveryAddressVO) {
        val chosenId = item.id?:0L
        val addresses = mViewModel.mutableAddresses.value?.toMutableList()
        addresses?.let {
            for (i in addresses.indices){
                addresses[i] = addresses[i].copy(isSelected = if(addresses[i].id == null || addresses[i].id != chosenId) {
                    false
                }else{
                    true
                })
            }
        }
        // If the view model held no list, this stores an empty one rather than null.
        mViewModel.mutableAddresses.value = addresses?: ArrayList()
        newAddress = item
        // The form is visible only while the placeholder is the chosen entry.
        mView.findViewById<ConstraintLayout>(R.id.cl_new_address).setVisibilityState(item.id == -1L)
        if(item.id == -1L) delegate.onLocationCleared()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_choose_delivery_address, container, false)
        mView = v
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is handled. The address text goes into
        // the field, and the coordinates go into the fields above.
        if(requestCode == 1009 && resultCode == Activity.RESULT_OK){
            val addressStr = data!!.getStringExtra("GET_LOCATION_ADDRESS_FROM_MAP")
            selectedLatitude = data.getDoubleExtra("GET_LOCATION_LATITUDE_FROM_MAP", 0.0)
            selectedLongitude = data.getDoubleExtra("GET_LOCATION_LONGITUDE_FROM_MAP", 0.0)

            mView.findViewById<AppCompatEditText>(R.id.etAddress).setText(addressStr)
        }
    }
}
