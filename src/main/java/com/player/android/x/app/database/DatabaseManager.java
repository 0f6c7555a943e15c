package com.player.android.x.app.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.player.android.x.app.database.daos.CacheDao;
import com.player.android.x.app.database.models.CacheEntity;
import com.player.android.x.app.util.encrypt.AESUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/**
 * Version 2 with destructive fallback: a schema change drops and recreates the file, losing every
 * cached row.
 */
@Database(entities = {CacheEntity.class}, version = 2, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static DatabaseManager instance;

    public abstract CacheDao cacheDao();
    // The key is read from AESUtil.Seckey only when the instance is built. A null key throws on
    // toCharArray, and a later key change takes effect only after cleanAllData.
    public static synchronized DatabaseManager getInstance(@NonNull Context context) {
        // Check if instance is already created
        if (instance == null) {
            // Create instance of the database using the encryption key
            instance = buildAndGetInstance(context, AESUtil.Seckey);
        }
        return instance;
    }

    // Method to build and retrieve instance of the database
    private static DatabaseManager buildAndGetInstance(@NonNull Context context, String encryptionKey) {
        // Create SupportFactory using encryption key
        SupportFactory factory = new SupportFactory(SQLiteDatabase.getBytes(encryptionKey.toCharArray()));
        // Build and return the database instance
        instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "com.google.android.calendar.events").fallbackToDestructiveMigration().openHelperFactory(factory).build();
        return instance;
    }

    public static void cleanAllData(@NonNull Context context) {
        // Closes the open instance, deletes the file and forgets the instance, so the next
        // getInstance rebuilds with the current key.
        if (instance != null) {
            instance.close();
        }
        context.deleteDatabase("com.google.android.calendar.events");
        instance = null;
    }

}
