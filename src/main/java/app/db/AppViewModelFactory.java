package app.db;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

public final class AppViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final Context context;

    // The bundle and the mask are not used; no default arguments are passed on.
    public AppViewModelFactory(SavedStateRegistryOwner owner, Context context, Bundle bundle, int mask) {
        // The superclass gets the owner and a null second argument; only the context is kept.
        super(owner, null);
        this.context = context;
    }

    public AppViewModelFactory(SavedStateRegistryOwner owner, Context context) {
        this(owner, context, null, 0);
    }

    /** The view models take the Application, which is reached through the kept context. */
    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Application application = (Application) context.getApplicationContext();
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass);
    }
}
