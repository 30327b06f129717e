// Stand-in for Google Play services' Google+ API (sign-in is not rebuilt): the person is the
// identity this machine is set to (system properties stub.google.id, stub.google.name,
// stub.google.avatar).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static final class PlusOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    public static final class People {
        public Person getCurrentPerson(GoogleApiClient client) {
            if (!client.isConnected()) {
                return null;
            }
            return new Person(System.getProperty("stub.google.id", "200000000000001"),
                    System.getProperty("stub.google.name", "Google Player"),
                    System.getProperty("stub.google.avatar", "http://127.0.0.1/avatar/google.png?sz=50"));
        }
    }

    public static final class Account {
        public String getAccountName(GoogleApiClient client) {
            return System.getProperty("stub.google.account", "player@example.com");
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            GoogleApiClient.setAccountChosen(false);
        }

        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
            // Nothing is revoked on any server: the shared account flag is cleared and success
            // comes back at once.
            GoogleApiClient.setAccountChosen(false);
            client.disconnect();
            return new PendingResult<>(new Status(0));
        }
    }
}
