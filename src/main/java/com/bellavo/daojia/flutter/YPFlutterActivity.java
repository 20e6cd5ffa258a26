/*
 * Subclass of FlutterActivity that adds nothing and keeps all inherited behavior.
 */
package com.bellavo.daojia.flutter;

import io.flutter.embedding.android.FlutterActivity;

public class YPFlutterActivity extends FlutterActivity {

}
