/*
 * Keeps a static supplier of the current setting; volatile makes a newly set supplier visible to
 * other threads.
 */
package settings;

import androidx.core.util.Supplier;

/**
 * Holds where the current setting comes from; whoever provides the setting sets the supplier.
 */
public final class SettingsHolder {
    public static volatile Supplier<Setting> supplier;

    public interface Setting {
        long getValue();
    }
}
