/*
 * Each received broadcast builds a NotificationHelper, whose constructor reschedules the alarm and
 * runs one notification check.
 */
package ru.beldador.otk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new NotificationHelper();
    }

}
