package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the Realtime Database replacement: a path in the tree of the data file.
 */
public class DatabaseReference {

    /** The listeners added and not removed since; a removed one gets no further snapshot. */
    private static final Set<ValueEventListener> listeners = new HashSet<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(this.path + "/" + path);
    }

    /**
     * Reads the data file again and delivers the snapshot at this path later on the main thread,
     * or the reason that the file can't be read or parsed to onCancelled, unless the listener has
     * been removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            DataSnapshot snapshot;
            try {
                String file = System.getProperty("database.file", "stubs/database.json");
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                snapshot = new DataSnapshot(null, DataSnapshot.fromJson(new JSONTokener(json).nextValue()));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    snapshot = snapshot.child(key);
                }
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
