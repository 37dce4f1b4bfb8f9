/*
 * Stand-in for Play asset delivery's pack manager (Play is not served, nor rebuilt). Its store is
 * the folder asset_pack_store in the app's external files folder, a folder a pack. A fetch copies
 * the pack into assetpacks/<name> in the app's files folder, reporting to every registered
 * listener on the main looper pending, downloading (bytes done of total), then completed; failed
 * when the store lacks it. States come from what is installed; a location is null until it is.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetPackManager {
    private static final int PENDING = 1;
    private static final int DOWNLOADING = 2;
    private static final int COMPLETED = 4;
    private static final int FAILED = 5;
    private static final int NOT_INSTALLED = 8;
    private final File store;
    private final File installed;
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    AssetPackManager(Context context) {
        store = context.getExternalFilesDir("asset_pack_store");
        installed = new File(context.getFilesDir(), "assetpacks");
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Copies on the calling thread, so the files are in place when this returns; Play's fetch
     * downloads in the background and returns a Task.
     */
    public void fetch(List<String> packNames) {
        for (String name : packNames) {
            File from = new File(store, name);
            if (!from.isDirectory()) {
                report(new AssetPackState(name, FAILED, 0, 0));
                continue;
            }
            long total = size(from);
            report(new AssetPackState(name, PENDING, 0, total));
            try {
                copy(name, from, new File(installed, name), 0, total);
                // Goes from downloading straight to completed; Play also reports TRANSFERRING (3)
                // in between.
                report(new AssetPackState(name, COMPLETED, total, total));
            } catch (IOException e) {
                report(new AssetPackState(name, FAILED, 0, total));
            }
        }
    }

    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        Map<String, AssetPackState> states = new HashMap<>();
        for (String name : packNames) {
            File pack = new File(installed, name);
            long size = size(pack);
            states.put(name, pack.isDirectory() ? new AssetPackState(name, COMPLETED, size, size)
                    : new AssetPackState(name, NOT_INSTALLED, 0, 0));
        }
        return new Task<>(new AssetPackStates(states));
    }

    public AssetPackLocation getPackLocation(String packName) {
        File pack = new File(installed, packName);
        return pack.isDirectory() ? new AssetPackLocation(pack.getPath()) : null;
    }

    public void removePack(String packName) {
        // Deletes at once; Play's removePack works in the background and returns a Task.
        delete(new File(installed, packName));
    }

    private void report(AssetPackState state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
                listener.onStateUpdate(state);
            }
        });
    }

    private long copy(String name, File from, File to, long done, long total) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : from.listFiles()) {
                done = copy(name, child, new File(to, child.getName()), done, total);
            }
            return done;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        done += from.length();
        report(new AssetPackState(name, DOWNLOADING, done, total));
        return done;
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }
}
