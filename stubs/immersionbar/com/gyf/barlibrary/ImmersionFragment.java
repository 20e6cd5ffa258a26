// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by Maven Central): only the members this app calls.
package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

/** Fragment that sets up the status bar (initImmersionBar) each time it comes into view. */
public abstract class ImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }
}
