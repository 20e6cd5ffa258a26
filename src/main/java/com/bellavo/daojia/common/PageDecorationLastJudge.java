/*
 * Three boolean queries about an item position: whether it is in the last column, in the last row,
 * or last on its page.
 */
package com.bellavo.daojia.common;

public interface PageDecorationLastJudge {
    boolean isLastColumn(int position);

    boolean isLastRow(int position);

    boolean isPageLast(int position);
}
