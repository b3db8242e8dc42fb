package com.google.firebase.database;

/**
 * Replacement for the Firebase Realtime Database client, which no registry here serves. The
 * database is a local JSON file whose path the system property {@value #DATA_FILE_PROPERTY} names.
 */
public class FirebaseDatabase {
    public static final String DATA_FILE_PROPERTY = "firebase.database.file";

    public static FirebaseDatabase getInstance() {
        // A new one per call; the real client returns one shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
