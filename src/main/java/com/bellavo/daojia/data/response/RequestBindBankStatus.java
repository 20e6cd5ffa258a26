/*
 * Pairs a DgResult.Result with a URL in public fields, without accessors.
 */
package com.bellavo.daojia.data.response;

public class RequestBindBankStatus {
    public DgResult.Result result;
    public String url;
}
