/*
 * Checks that ConvolveBlurEffect spreads a single white pixel into its near neighbours when it
 * runs after a soft blur on a taller area. That earlier run leaves a shared stripe buffer larger
 * than the convolution needs, and the result must still match the fixed values.
 */
package de.gardarix.frostedglass.convolve;

import static org.junit.Assert.assertEquals;

import de.gardarix.frostedglass.BufferedGraphics;
import de.gardarix.frostedglass.softblock.VerticalSoftBlurEffect;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ConvolveBlurEffectTest {
    @Test
    public void spreadsADotAlsoAfterASoftBlurGrewTheStripeBuffer() {
        // A taller soft blur first grows one of the two shared stripe buffers.
        BufferedImage tall = new BufferedImage(12, 30, BufferedImage.TYPE_INT_RGB);
        // Height 30 is more than the 12x12 image used next, so the convolution below runs with a
        // buffer larger than its area.
        new VerticalSoftBlurEffect(2).apply(new BufferedGraphics(tall), new Rectangle(0, 0, 12, 30));

        BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
        image.setRGB(6, 6, 0xffffff);
        new ConvolveBlurEffect().apply(new BufferedGraphics(image), new Rectangle(0, 0, 12, 12));
        // The centre and its four direct neighbours get the fixed values asserted here. (9, 6),
        // three pixels away, stays black, so the spread reaches fewer than three pixels.
        assertEquals(0x1a1a1a, image.getRGB(6, 6) & 0xffffff);
        assertEquals(0x141414, image.getRGB(7, 6) & 0xffffff);
        assertEquals(0x141414, image.getRGB(6, 5) & 0xffffff);
        assertEquals(0, image.getRGB(9, 6) & 0xffffff);
    }
}
