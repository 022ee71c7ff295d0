/*
 * Lets a child page ask the hosting menu sheet to close; MenuFragment answers by dismissing
 * itself.
 */
package com.sylevio.skytj;

public interface MenuInterface {
    public void sendStatus();
}
