// Stand-in for the Facebook SDK: the token of the identity the login stand-in signed in.
package com.facebook;

public final class AccessToken {
    /**
     * Held in memory only, so it is null after a restart; the SDK restores its cached token.
     */
    private static AccessToken current;
    private final String userId;
    private final String userName;

    AccessToken(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * The identity this machine signs in with: system properties stub.facebook.id and
     * stub.facebook.name.
     */
    public static AccessToken forConfiguredIdentity() {
        return new AccessToken(System.getProperty("stub.facebook.id", "100000000000001"),
                System.getProperty("stub.facebook.name", "Facebook Player"));
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    String getUserName() {
        return userName;
    }
}
