package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Replacement for a Firebase Realtime Database reference: one node of the tree in the JSON file
 * that FirebaseDatabase names.
 */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file and hands the listener this node on the main thread, as the real client
     * calls back there. A file that can't be read or parsed gives onCancelled.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        // Calls back once only; the real listener is called again on every later change.
        Handler mainThread = new Handler(Looper.getMainLooper());
        try {
            String file = System.getProperty(FirebaseDatabase.DATA_FILE_PROPERTY);
            final DataSnapshot node = new DataSnapshot(new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))).child(path);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(node);
                }
            });
        } catch (Exception e) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError());
                }
            });
        }
    }
}
