package com.calbedor.tvcast.screenmirroring.filepicker.filter.callback;

import java.util.List;

public interface FilterResultCallback
{
    /**
     * The list is a raw type. Callers cast the elements themselves.
     */
    void onResult(final List files);
}
