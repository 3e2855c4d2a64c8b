/*
 * Reads the time of the last backup from this app's separate "_timestamps" preference file, giving
 * 0 when none has been stored.
 */
package jp.selmelor.support;

import android.content.Context;

public final class BackupTimestamps
{
    public static long getBackupTimestamp(final Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_timestamps", Context.MODE_MULTI_PROCESS).getLong(context.getString(jp.selmelor.installbuttonunlocker.ResourceIds.StringIds.key_backup), 0L);
    }
}
