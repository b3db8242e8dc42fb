package com.google.firebase.database;

/**
 * Replacement for a Firebase Realtime Database error: the data file could not be read or parsed.
 */
public class DatabaseError {
    DatabaseError() {
    }
}
