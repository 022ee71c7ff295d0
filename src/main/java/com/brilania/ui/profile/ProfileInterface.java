/*
 * Declares one callback, sendStatus, taking no arguments and returning nothing.
 */
package com.brilania.ui.profile;

public interface ProfileInterface {
     void sendStatus();
}
