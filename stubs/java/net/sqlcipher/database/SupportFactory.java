/*
 * Stand-in for SQLCipher's SupportFactory: the served SQLCipher needs its Android-only native
 * library, which can't load on the JVM. This factory takes the pass-phrase and hands the
 * database on to the framework's SQLite, unencrypted.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        // no cipher on the framework's SQLite: the pass-phrase is not used
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
