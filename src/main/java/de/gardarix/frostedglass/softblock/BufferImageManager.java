/*
 * Lends out one RGB image per holder index and allows only one borrower per holder: allocate
 * throws while a holder is in use, and release finds the holder by image reference and clears its
 * flag. Images only grow, so a borrower may receive a larger image than asked and must use its
 * top-left part. The stripe methods pick the horizontal or vertical pair by shape, so a horizontal
 * and a vertical pair can be held at once.
 */
package de.gardarix.frostedglass.softblock;

import java.awt.image.BufferedImage;

/**
 * Manages shared BufferedImages.
 *
 * Each kind of buffer is held once and reused for every allocation of that kind.
 */
public class BufferImageManager {
    protected static BufferImageManager sharedInstance;

    /**
     * The static block numbers the holders 0 to 4 in order and leaves holderCount at 5, which
     * sizes the holder array.
     */
    protected final static int MAIN, HORIZONTAL_STRIPE, HORIZONTAL_STRIPE2, VERTICAL_STRIPE, VERTICAL_STRIPE2;
    protected static int holderCount = 0;
    static {
        MAIN = holderCount++;
        HORIZONTAL_STRIPE = holderCount++;
        HORIZONTAL_STRIPE2 = holderCount++;
        VERTICAL_STRIPE = holderCount++;
        VERTICAL_STRIPE2 = holderCount++;
    }

    protected BufferHolder[] bufferHolders = new BufferHolder[holderCount];

    public static BufferImageManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new BufferImageManager();
        }
        return sharedInstance;
    }

    protected BufferImageManager() {
        for (int i = 0; i < bufferHolders.length; i++) {
            bufferHolders[i] = new BufferHolder();
        }
    }

    public BufferedImage allocateMainBufferImage(int width, int height) {
        return bufferHolders[MAIN].allocate(width, height);
    }

    public BufferedImage allocateStripeBufferImage(int width, int height) {
        // Wider than tall counts as horizontal; a square, like 20x20, goes to the vertical holder.
        if (width > height) {
            return allocateHorizontalStripeBufferImage(width, height);
        } else {
            return allocateVerticalStripeBufferImage(width, height);
        }
    }

    public BufferedImage allocateStripe2BufferImage(int width, int height) {
        if (width > height) {
            return allocateHorizontalStripe2BufferImage(width, height);
        } else {
            return allocateVerticalStripe2BufferImage(width, height);
        }
    }

    public BufferedImage allocateHorizontalStripeBufferImage(int width, int height) {
        return bufferHolders[HORIZONTAL_STRIPE].allocate(width, height);
    }

    public BufferedImage allocateHorizontalStripe2BufferImage(int width, int height) {
        return bufferHolders[HORIZONTAL_STRIPE2].allocate(width, height);
    }

    public BufferedImage allocateVerticalStripeBufferImage(int width, int height) {
        return bufferHolders[VERTICAL_STRIPE].allocate(width, height);
    }

    public BufferedImage allocateVerticalStripe2BufferImage(int width, int height) {
        return bufferHolders[VERTICAL_STRIPE2].allocate(width, height);
    }

    public void release(BufferedImage bufferImage) {
        for (int i = 0; i < bufferHolders.length; i++) {
            BufferHolder bufferHolder = bufferHolders[i];
            // Matched by identity, not by size or content.
            if(bufferHolder.getBufferImage() == bufferImage) {
                // A second release of the same image throws.
                if (!bufferHolder.isInUse()) {
                    throw new IllegalStateException("Buffer is not allocated.");
                }
                bufferHolder.release();
                return;
            }
        }
        // An image that no holder currently holds lands here.
        throw new IllegalArgumentException("Can't release an unknown buffer.");
    }

    protected static class BufferHolder {
        protected BufferedImage bufferImage;
        protected boolean inUse;

        public BufferedImage allocate(int width, int height) {
            if (inUse) {
                throw new IllegalStateException("Buffer is already in use.");
            }
            inUse = true;
            ensureBufferSize(width, height);
            return bufferImage;
        }

        public void ensureBufferSize(int width, int height) {
            // Each dimension keeps the larger of old and requested size: a 300x50 image asked for
            // 100x80 is replaced by 300x80.
            if (bufferImage == null || bufferImage.getWidth() < width || bufferImage.getHeight() < height) {
                if (bufferImage != null) {
                    width = Math.max(width, bufferImage.getWidth());
                    height = Math.max(height, bufferImage.getHeight());
                    // flush frees the old image's cached resources before it is dropped.
                    bufferImage.flush();
                }
                bufferImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            }
        }

        public BufferedImage getBufferImage() {
            return bufferImage;
        }

        public boolean isInUse() {
            return inUse;
        }

        protected void release() {
            inUse = false;
        }
    }
}
