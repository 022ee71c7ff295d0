/*
 * Callback for saving reading progress as one overall position value.
 */
package com.sylevio.skytj;

public interface ReadLocatorListener  {
    void saveReadLocator(double totalProgressionPosition);
}
