// Stand-in for Google Play services.
package com.google.android.gms.common.api;

public final class Status implements Result {
    /**
     * The code is dropped; the library's Status keeps it.
     */
    public Status(int statusCode) {
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
