package app.db;

import android.content.Context;
import android.os.Bundle;

import g.x.c;

public final class AppViewModelFactory extends g.r.a {
    public final Context context;

    // The bundle and the mask are not used; no default arguments are passed on.
    public AppViewModelFactory(c owner, Context context, Bundle bundle, int mask) {
        // The superclass gets the owner and a null second argument; only the context is kept.
        super(owner, null);
        this.context = context;
    }
}
