/*
 * Holds a key with its expiry and nonce as strings.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class PublicKey {
    String key;
    String expire;
    String nonce;
}
