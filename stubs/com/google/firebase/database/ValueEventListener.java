package com.google.firebase.database;

/**
 * Part of the Realtime Database replacement: receives the data at a reference.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
