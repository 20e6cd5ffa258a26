/*
 * Minimal response whose only state is a public success flag, read and set directly.
 */
package com.bellavo.daojia.data.response;

public class NoResp {

    public boolean success;

}
