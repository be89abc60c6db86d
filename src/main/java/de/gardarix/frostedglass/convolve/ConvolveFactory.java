/*
 * Configures the inherited factory to use the 5x5 convolution blur as its horizontal blur, run
 * once.
 */
package de.gardarix.frostedglass.convolve;

import de.gardarix.frostedglass.softblock.SoftblockFactory;

public class ConvolveFactory extends SoftblockFactory {
    protected void init() {
        horizontalBlurEffect = new ConvolveBlurEffect();
        blurIterations = 1;
    }
}
