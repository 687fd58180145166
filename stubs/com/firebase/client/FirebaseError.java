// Stand-in for the legacy Firebase client: the in-memory database (see Firebase) never fails.
package com.firebase.client;

public class FirebaseError {
}
