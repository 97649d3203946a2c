// Stands in for the Firestore client (com.google.firebase.firestore), which is not served here.
// Only the database id that the handler reads.
package com.google.firebase.firestore;

import model.DatabaseId;

/**
 * A Firestore client, reduced to the database it talks to.
 */
public class FirebaseFirestore {
    private final DatabaseId databaseId;

    public FirebaseFirestore(DatabaseId databaseId) {
        this.databaseId = databaseId;
    }

    public DatabaseId getDatabaseId() {
        return this.databaseId;
    }
}
