// Stand-in for Firebase core (com.google.firebase.FirebaseOptions): the project values of an
// initialised FirebaseApp.
package com.google.firebase;

public final class FirebaseOptions {
    private final String gcmSenderId;

    FirebaseOptions(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
