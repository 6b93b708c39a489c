package com.google.android.gms.time;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/*
 * Stand-in for Play Services' TrustedTime: createClient gives, on the main looper, a client that
 * answers from the device clock, since this host has no Google time signal.
 */
public final class TrustedTime {
    private TrustedTime() {
    }

    public static Task<TrustedTimeClient> createClient(Context context) {
        TrustedTimeClient client = System::currentTimeMillis;
        return new Task<TrustedTimeClient>() {
            @Override
            public Task<TrustedTimeClient> addOnSuccessListener(OnSuccessListener<? super TrustedTimeClient> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(client));
                return this;
            }
        };
    }
}
