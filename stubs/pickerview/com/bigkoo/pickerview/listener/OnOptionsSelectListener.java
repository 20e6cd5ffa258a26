// Stand-in for PickerView (com.bigkoo.pickerview, not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the chosen index of each column when the user confirms. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
