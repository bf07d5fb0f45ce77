package com.calbedor.tvcast.screenmirroring.filepicker.filter.callback;

import java.util.List;

public interface FilterResultCallback<T>
{
    /**
     * Callers that use the raw type get a raw List and cast the elements themselves.
     */
    void onResult(final List<T> files);
}
