/*
 * Passes lifecycle events from a LifecycleOwner on to AppOpenManager, and calls its onStart only
 * when an ON_START event arrives.
 */
package com.soldedor.englishbengalidict;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.mReceiver = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // When a call is flagged onAny, the method returns without dispatching anything.
        if (onAny) {
            return;
        }
        // When a logger is supplied, onStart runs only if approveCall allows it, which stops the
        // same method from being called twice for one event.
        if (event == Lifecycle.Event.ON_START && (!hasLogger || logger.approveCall("onStart", 1))) {
            mReceiver.onStart();
        }
    }
}
