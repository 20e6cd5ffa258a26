/*
 * A presenter with no behaviour of its own, for screens that need a BasePresenter but make no
 * requests.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.base.BasePresenter;

public class EmptyPresent extends BasePresenter {
    public EmptyPresent(Activity context, BaseIView view) {
        super(context, view);
    }
}
