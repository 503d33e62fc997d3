// Stands in for com.all.utils.BooleanCallback (also named VersionCheckCallback) of an outside
// library that is not available.
package com.all.utils;

public interface BooleanCallback {
    void onResult(boolean result);
}
