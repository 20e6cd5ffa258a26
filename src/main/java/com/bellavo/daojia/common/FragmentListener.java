/*
 * Callback through which a selected type string is reported to a listener.
 */
package com.bellavo.daojia.common;

public interface FragmentListener {

    void onTypeClick(String type);

}
