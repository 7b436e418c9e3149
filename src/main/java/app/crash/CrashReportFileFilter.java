/*
 * Adapts a java.io.FilenameFilter to one of two static checks on CrashlyticsReportPersistence,
 * chosen once by the kind given to the constructor.
 */
package app.crash;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashReportFileFilter implements FilenameFilter {
    // 0 picks the first persistence filter, any other value the second
   	public final int kind;

    public CrashReportFileFilter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(final File file, final String s) {
        // The directory and file name reach the chosen check unchanged; a negative or any other
        // nonzero kind takes the default branch.
        switch (kind) {
            case 0:
                return CrashlyticsReportPersistence.b(file, s);
            default:
                return CrashlyticsReportPersistence.d(file, s);
        }
    }
}
