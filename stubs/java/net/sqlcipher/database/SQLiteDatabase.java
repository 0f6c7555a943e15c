/*
 * Stand-in for SQLCipher's SQLiteDatabase: the served SQLCipher needs its Android-only native
 * library, which can't load on the JVM. Only getBytes, the pass-phrase conversion that
 * DatabaseManager calls, is here.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SQLiteDatabase {
    private SQLiteDatabase() {}

    /** The UTF-8 bytes of the pass-phrase. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
