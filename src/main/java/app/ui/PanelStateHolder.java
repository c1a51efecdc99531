/*
 * One static MutableLiveData of panel state, also exposed as read-only LiveData; it holds no value
 * until first set.
 */
package app.ui;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

public final class PanelStateHolder {

    public static final MutableLiveData<PanelState> mutableState = new MutableLiveData<>();

    public static final LiveData<PanelState> state = PanelStateHolder.mutableState;
}
