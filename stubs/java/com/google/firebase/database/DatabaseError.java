package com.google.firebase.database;

/**
 * Replacement for a Firebase Realtime Database error: why the data file could not be read.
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
