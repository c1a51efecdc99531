/*
 * Shows a product's additional-info list in a vertical RecyclerView. onCreateView inflates the
 * layout into mView, and onViewCreated works from that field. onViewCreated attaches a new
 * AdditionalInfoAdapter. When the arguments hold a non-empty DATA_JSON string, it parses the
 * string with Gson into a ProductDetailResponseBody and passes the body's additional-info list to
 * the adapter. With no arguments, no key or an empty string, the adapter gets no items.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;

import app.base2.BaseFragment;
import app.helpers.CommonUtils;
import app.ui.adapter.AdditionalInfoAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a product's additional info list, parsed as JSON from the DATA_JSON string in its arguments.
 */
public final class AdditionalInfoFragment extends BaseFragment {

    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();
    public AdditionalInfoAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // mView is the view returned from onCreateView, which is the same object the framework
        // passes in as view.
        Context appContext = mView.getContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "mView.context");
        adapter = new AdditionalInfoAdapter(appContext);
        RecyclerView mRecAdditionalInfo = mView.findViewById(R.id.rv_additional_info);
        mRecAdditionalInfo.setLayoutManager(new LinearLayoutManager(mView.getContext()));
        AdditionalInfoAdapter mAdapter = adapter;
        // adapter was assigned just above, so this branch runs on every call and the else throw at
        // the end is not reached.
        if (mAdapter != null) {
            mRecAdditionalInfo.setAdapter(mAdapter);
            String json;
            if (getArguments() == null) {
                json = null;
            } else {
                json = getArguments().getString("DATA_JSON");
            }
            // For example, DATA_JSON of "" or a null arguments bundle skips parsing and leaves the
            // list empty.
            boolean isEmpty = json == null || json.length() == 0;
            boolean hasJson = !isEmpty;
            if (hasJson) {
                ProductDetailResponseBody responseBody;
                Gson gson = new Gson();
                // The string is read again for parsing, so it must still be present at this point.
                if (getArguments() == null) {
                    json = null;
                } else {
                    json = getArguments().getString("DATA_JSON");
                }
                // Malformed JSON makes Gson throw a JsonSyntaxException, and nothing here catches
                // it.
                responseBody = gson.fromJson(json, ProductDetailResponseBody.class);
                mAdapter = adapter;
                if (mAdapter != null) {
                    mAdapter.setItems(responseBody.getAdditionalInfoList());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
        } else{
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    public static final int DEFAULT_TYPE = 0;

    public View mView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mView = CommonUtils.inflateWithInflater(layoutInflater, "inflater", R.layout.fragment_additional_description, viewGroup, false, "inflater.inflate(R.layou…iption, container, false)");
        View view = mView;
        // Inflation returns a view or throws, so the throw below fires only if the helper returns
        // null.
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache10.clear();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    /**
     * Overrides the base clearViews, so the base onDestroyView clears viewCache10 and this one clears it
     * again. The base viewCache is not cleared by either.
     */
    @Override
    public void clearViews() {
        viewCache10.clear();
    }
}
