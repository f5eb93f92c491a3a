/*
 * Writes a number plus a suffix character into a label.
 */
package formatting;

import android.widget.TextView;

public final class ProgressTextFormatter {
    private ProgressTextFormatter() {
    }

    /** Shows value followed by suffix, e.g. "42%". */
    public static void setTextWithSuffix(int value, char suffix, TextView label) {
        // valueOf makes the char text, not an added char code.
        label.setText(value + String.valueOf(suffix));
    }
}
