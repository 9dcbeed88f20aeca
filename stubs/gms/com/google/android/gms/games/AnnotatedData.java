package com.google.android.gms.games;

/** Stand-in for Play Games' loaded data. */
public final class AnnotatedData<T> {
    private final T mData;

    AnnotatedData(T data) {
        mData = data;
    }

    public T get() {
        return mData;
    }
}
