// Stand-in for the Flutter engine (a host not served by Maven Central, not rebuilt): only the members this app calls.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

/** A plain container screen: where the Flutter view would draw the page, it shows the page as text. */
public class FlutterActivity extends ComponentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getPageText());
        setContentView(page);
    }

    /** The initial route the intent names ("route" extra), "/" without one. */
    protected CharSequence getPageText() {
        String route = getIntent().getStringExtra("route");
        return route == null ? "/" : route;
    }
}
