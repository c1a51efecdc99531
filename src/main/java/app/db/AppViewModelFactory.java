package app.db;

import android.content.Context;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

public final class AppViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final Context context;

    // The bundle and the mask are not used; no default arguments are passed on.
    public AppViewModelFactory(SavedStateRegistryOwner owner, Context context, Bundle bundle, int mask) {
        // The superclass gets the owner and a null second argument; only the context is kept.
        super(owner, null);
        this.context = context;
    }
}
