package app.ui;

import androidx.lifecycle.LiveData;

import app.lifecycle.x;

public final class PanelStateHolder {

    /**
     * One process-wide instance; writers use mutableState, observers use state.
     */
    public static final x<PanelState> mutableState = new x<>();

    /**
     * The same object as mutableState, typed as LiveData for observers.
     */
    public static final LiveData<PanelState> state = PanelStateHolder.mutableState;
}
