package com.bellavo.daojia.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
