/*
 * Turns keyboard visibility changes in a root view into OPEN or CLOSED values posted to the shared
 * PanelStateHolder.mutableState. A global-layout listener posts only when visibility differs from
 * the last state it saw. As a lifecycle observer, the holder attaches that listener on resume and
 * removes it on pause.
 */
package com.pelnolia.ecommerce.utils;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ecommerce.listener.ViewStateListener;
import app.ui.PanelState;
import app.ui.PanelStateHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ViewGroupHolder implements LifecycleEventObserver {
    public final ViewGroup root;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ViewGroupHolder (ViewGroup root){
        super();

        this.root = root;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeded at construction, so a keyboard that is already open then does not cause a
            // post on the first layout pass.
            public boolean wasOpen = ViewStateListener.ViewExtensionsKt.isKeyboardVisible$default(root, 0.0f, 1);


            // Publishes the panel state whenever the keyboard visibility flips.
            @Override
            public void onGlobalLayout() {
                boolean isVisible = ViewStateListener.ViewExtensionsKt.isKeyboardVisible$default(root, 0.0f, 1);
                if (isVisible != wasOpen) {
                    PanelState state;

                    if (isVisible){
                        state = PanelState.OPEN;
                    } else{
                        state = PanelState.CLOSED;
                    }
                    PanelStateHolder.mutableState.postValue(state);
                    // Flipping the flag gives the same result as assigning isVisible, because this
                    // branch runs only when the two differ.
                    wasOpen = !wasOpen;
                }
            }
        };
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event){
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_PAUSE) {
            // wasOpen is kept while paused, so a change made during the pause is posted on the
            // first layout pass after resume.
            this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }else if (event == Lifecycle.Event.ON_RESUME){
            this.root.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }
}
