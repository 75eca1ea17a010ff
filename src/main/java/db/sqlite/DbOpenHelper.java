/*
 * Builds a single OpenHelper lazily under a lock and forwards close, writable-database and
 * write-ahead-logging calls to it. The database name is used as given unless the no-backup flag is
 * set and a name exists; in that case it becomes an absolute path inside the context's no-backup
 * directory. The write-ahead-logging choice is also kept in a field, so a setting made before the
 * delegate exists is applied when the delegate is built.
 */
package db.sqlite;

import android.content.Context;

import callback.OpenHelperCallback;
import support.SupportDatabase;

import java.io.File;

public final class DbOpenHelper implements SupportDatabase {
    public final Context context;
    public final String databaseName;
    public final OpenHelperCallback callback;
    public final boolean useNoBackupDir;
    /**
     * Guards delegate and writeAheadLoggingEnabled, which are read and written only inside blocks
     * synchronized on this object.
     */
    public final Object lock = new Object();
    public OpenHelper delegate;
    public boolean writeAheadLoggingEnabled;

    public DbOpenHelper(Context context, String databaseName, OpenHelperCallback callback, boolean useNoBackupDir) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.useNoBackupDir = useNoBackupDir;
    }

    public final OpenHelper getDelegate() {
        synchronized (this.lock) {
            if (this.delegate != null) return this.delegate;
            SqliteWrapper[] wrapperHolder = new SqliteWrapper[1];
            // A null name takes the first branch, because new File(dir, null) throws
            // NullPointerException.
            if (this.databaseName == null || !this.useNoBackupDir) {
                // name used as given
                this.delegate = new OpenHelper(
                    this.context,
                    this.databaseName,
                    wrapperHolder,
                    this.callback
                );
            } else {
                // file inside the no-backup directory
                this.delegate = new OpenHelper(
                    this.context,
                    new File(this.context.getNoBackupFilesDir(), this.databaseName).getAbsolutePath(),
                    wrapperHolder,
                    this.callback
                );
            }
            // Applies any write-ahead-logging setting stored before the delegate existed.
            this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled);
            return this.delegate;
        }
    }

    @Override
    public final void close() {
        // Goes through getDelegate, so a close before any other use first builds the helper and
        // then closes it.
        this.getDelegate().close();
    }

    @Override
    public final SqliteWrapper getWritableDatabase() {
        return this.getDelegate().writableWrapper();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this.lock) {
            // Updates a live delegate at once and also records the value, so the field and the
            // delegate stay in step.
            if (this.delegate != null) {
                this.delegate.setWriteAheadLoggingEnabled(enabled);
            }
            this.writeAheadLoggingEnabled = enabled;
            return;
        }
    }
}
