package app.db;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public final class CipherHook implements SQLiteDatabaseHook {
    @Override
    public void postKey(SQLiteDatabase database) {
        database.rawExecSQL("PRAGMA cipher_memory_security = ON");
    }

    @Override
    public void preKey(SQLiteDatabase database) {
    }
}
