package com.google.firebase.database;

/**
 * Replacement for the Firebase Realtime Database client, which no registry here serves and whose
 * server can't be had. It serves a JSON tree in the database's export format from the file that
 * the system property "database.file" names, stubs/database.json when none is set.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** The data is a local file already, so there is nothing to keep offline. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
