package com.google.android.gms.tasks;

/*
 * Stand-in for Play Services' OnSuccessListener: called with the result of a successful Task.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
