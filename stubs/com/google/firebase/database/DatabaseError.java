package com.google.firebase.database;

/**
 * Part of the Realtime Database replacement: why the data could not be delivered.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
