package com.bellavo.daojia.ui.home.model;

/**
 * Share data of the new-user exclusive activity; no caller reads a member of it.
 */
public class NewUserExclusiveActivityShareInfo {
}
