package com.aries.software.dmv.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Reads files bundled in the app's assets.
 */
public class AssetsResource {
    private final AssetManager assets;

    public AssetsResource(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Copies the asset to the database path unless a database is there, so progress survives.
     */
    public void importDatabaseFromAsset(Context context, String name) {
        File db = context.getDatabasePath(name);
        if (db.exists()) {
            return;
        }
        db.getParentFile().mkdirs();
        try (InputStream in = assets.open(name)) {
            Files.copy(in, db.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot import " + name, e);
        }
    }
}
