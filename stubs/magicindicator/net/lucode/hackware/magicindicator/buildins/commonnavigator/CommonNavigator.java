// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.widget.FrameLayout;

/** A navigator view; the app gives it no titles, so it shows nothing. */
public class CommonNavigator extends FrameLayout {
    public CommonNavigator(Context context) {
        super(context);
    }
}
