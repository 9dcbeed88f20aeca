package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play services' data buffer: a list that close() releases. */
public abstract class AbstractDataBuffer<T> {
    private final List<T> mItems;

    protected AbstractDataBuffer(List<T> items) {
        mItems = new ArrayList<>(items);
    }

    public int getCount() {
        return mItems.size();
    }

    public T get(int position) {
        return mItems.get(position);
    }

    public void close() {
        mItems.clear();
    }
}
