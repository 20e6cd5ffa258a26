/*
 * Pairs a request key with a DgResult.Result status in two public fields.
 */
package com.bellavo.daojia.data.response;

public class BindBankData {
    public String requestKey;
    public DgResult.Result result;
}
