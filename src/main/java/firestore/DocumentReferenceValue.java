/*
 * Pairs a document key with the FirebaseFirestore instance it belongs to; both are fixed at
 * construction.
 */
package firestore;

import com.google.firebase.firestore.FirebaseFirestore;

import model.DocumentKey;

/**
 * A reference to a document, read from another document.
 */
public final class DocumentReferenceValue {
    public final DocumentKey key;
    public final FirebaseFirestore firestore;

    public DocumentReferenceValue(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }
}
