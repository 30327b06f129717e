// Stand-in for Google Play services.
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String uri) {
    }
}
