package com.dorlazo.dora.data.network;

import android.content.Context;

import com.birbit.android.jobqueue.network.NetworkUtilImpl;

/**
 * The job queue's own connectivity check (0 disconnected, 1 metered, 2 unmetered), which also
 * wakes the queue when connectivity changes. Subclasses adjust the status it reports.
 */
public class CustomNetworkUtil extends NetworkUtilImpl {

    public CustomNetworkUtil(Context context) {
        super(context);
    }
}
