package com.google.android.gms.tasks;

/*
 * Stand-in for Play Services' Task: the pending result of an asynchronous call, handed to the
 * listeners on the main looper once it is there.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
