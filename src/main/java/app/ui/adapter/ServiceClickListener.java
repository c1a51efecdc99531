/*
 * Click handler that passes the bound service to the service adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ServiceVO;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceClickListener implements View.OnClickListener {
    public final ServiceAdapter adapter;
    public final ServiceVO service;

    public ServiceClickListener(ServiceAdapter serviceAdapter, ServiceVO serviceVO) {
        this.adapter = serviceAdapter;
        this.service = serviceVO;
    }

    @Override
    public final void onClick(View view) {
        ServiceAdapter serviceAdapter = this.adapter;
        ServiceVO serviceVO = this.service;
        Intrinsics.checkNotNullParameter(serviceAdapter, "this$0");
        // The service captured at construction is passed as is, with no null check, so the
        // delegate gets exactly what the row was bound with.
        serviceAdapter.serviceDelegate.onServiceClick(serviceVO);
    }
}
