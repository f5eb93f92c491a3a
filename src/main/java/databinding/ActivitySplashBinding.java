/*
 * Inflates the splash layout and keeps its RelativeLayout root and the one TextView found in it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.batterycharging.charginganimationtheme.micro.R;

/** View binding of res/layout/activity_splash.xml, written by hand as the build has no generator. */
public final class ActivitySplashBinding {
    private final RelativeLayout rootView;
    public final TextView textView;

    private ActivitySplashBinding(RelativeLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root comes back standalone, and the layout's top element
        // must be a RelativeLayout for the cast.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_splash, null, false);
        // If the layout lacks this id, textView is null.
        return new ActivitySplashBinding(root, root.findViewById(R.id.textView));
    }
}
