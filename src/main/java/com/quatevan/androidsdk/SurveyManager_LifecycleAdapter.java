/*
 * Relays lifecycle events to a SurveyManager. Only an ON_STOP event, delivered outside the
 * catch-all pass, calls its onBackground; every other event does nothing.
 */
package com.quatevan.androidsdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SurveyManager_LifecycleAdapter implements GeneratedAdapter {

    final SurveyManager mReceiver;

    SurveyManager_LifecycleAdapter(SurveyManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // When a logger is given, onBackground runs only if the logger approves it, which it
            // does once for each dispatch.
            if (!hasLogger || logger.approveCall("onBackground", 1)) {
                mReceiver.onBackground();
            }
            return;
        }
    }
}
