/*
 * Blurs a rectangle of the buffer behind a BufferedGraphics: the region is copied into one shared
 * stripe buffer, convolved into a second and drawn back at the same place. The op is built once in
 * the constructor through the overridable createConvolveOp and createKernelData. Both buffers are
 * borrowed from BufferImageManager and handed back in a finally block, so an exception mid-filter
 * still frees them.
 */
package de.gardarix.frostedglass.convolve;

import de.gardarix.frostedglass.BufferedGraphics;
import de.gardarix.frostedglass.BufferedGraphicsEffect;
import de.gardarix.frostedglass.softblock.BufferImageManager;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Blurs a region with a normalized 5x5 convolution kernel.
 */
public class ConvolveBlurEffect implements BufferedGraphicsEffect {
    protected ConvolveOp convolveOp;

    public ConvolveBlurEffect() {
        convolveOp = createConvolveOp();
    }

    protected ConvolveOp createConvolveOp() {
        Kernel kernel = new Kernel(5, 5, createKernelData());
        // EDGE_NO_OP copies the outermost two rows and columns of the region unfiltered, since the
        // 5x5 kernel cannot be centred there.
        return new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
    }

    protected float[] createKernelData() {
        float[] matrix = new float[] {
                0, 1, 2, 1, 0,
                1, 3, 4, 3, 1,
                2, 4, 5, 4, 2,
                1, 3, 4, 3, 1,
                0, 1, 2, 1, 0,
        };

        // The weights add up to 49, so each becomes weight/49 (centre 5/49) and a uniform area
        // keeps its brightness.
        float sum = 0.0f;
        for (int i = 0; i < matrix.length; i++) {
            sum += matrix[i];
        }
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] /= sum;
        }
        return matrix;
    }


    public void apply(BufferedGraphics bufferedGraphics, Rectangle region) {
        // An empty region has nothing to blur and borrows no buffers.
        if (region.isEmpty()) {
            return;
        }

        // These are two different shared holders, since ConvolveOp cannot filter in place. Both
        // may be larger than the region and differ in size, so equal-sized views of their top-left
        // region.width x region.height are filtered and read back.
        BufferedImage stripeBufferImage = BufferImageManager.getSharedInstance().allocateStripeBufferImage(region.width, region.height);
        BufferedImage stripe2BufferImage = BufferImageManager.getSharedInstance().allocateStripe2BufferImage(region.width, region.height);

        try {
            // determine top-left corner of 'region' in buffered image
            int region_x = region.x + bufferedGraphics.getTranslationX();
            int region_y = region.y + bufferedGraphics.getTranslationY();

            BufferedImage imageToBlur = bufferedGraphics.getBufferImage();

            Graphics2D stripeG2d = stripeBufferImage.createGraphics();
            stripeG2d.clipRect(0, 0, region.width, region.height);
            // Drawing at the negated corner puts the region's top-left at (0,0); the clip limits
            // the copy to the part that will be filtered.
            stripeG2d.drawImage(imageToBlur, -region_x, -region_y, null);
            stripeG2d.dispose();
            stripeG2d = null;

            convolveOp.filter(stripeBufferImage.getSubimage(0, 0, region.width, region.height),
                    stripe2BufferImage.getSubimage(0, 0, region.width, region.height));

            // Drawn through bufferedGraphics, the translation is applied again, so the result
            // lands on the pixels it was read from.
            bufferedGraphics.drawImage(stripe2BufferImage,
                    region.x, region.y,
                    region.x + region.width, region.y + region.height,
                    0, 0,
                    region.width, region.height,
                    null
            );
        } finally {
            BufferImageManager.getSharedInstance().release(stripeBufferImage);
            BufferImageManager.getSharedInstance().release(stripe2BufferImage);
        }
    }
}
