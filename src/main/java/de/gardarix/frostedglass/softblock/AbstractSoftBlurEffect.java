/*
 * Box-blurs one line of packed RGB ints with a window of 2^intensity pixels using running sums, so
 * each output costs one add and one subtract whatever the window size. The increments let the same
 * loops walk a row (step 1) or a column (step equal to the line stride). blurEdge fills the first
 * half-window of outputs, which blurBlock leaves unwritten.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphicsEffect;

public abstract class AbstractSoftBlurEffect implements BufferedGraphicsEffect {
    protected int intensity;

    public AbstractSoftBlurEffect(int intensity) {
        this.intensity = intensity;
    }

    /**
     * Blurs a line of a stripe.
     */
    protected void blurBlock(int[] srcBuffer, int srcOffset, int srcInc, int[] dstBuffer, int dstOffset, int dstInc, int length) {
        int blockSize = 1 << intensity;
        // With window 4 and length 10, 7 full windows fit and outputs go to destination slots 2 to
        // 8.
        length -= blockSize - 1;
        int lastSrcOffset = srcOffset;
        int r_sum = 0;
        int g_sum = 0;
        int b_sum = 0;
        for (int j = blockSize - 1; j > 0; j--) {
            int pixel = srcBuffer[srcOffset];
            // Channels are summed in place at their bit positions; masking after the shift drops
            // bits carried in from the channel below, and the output alpha bits are always zero.
            r_sum += pixel & 0x00ff0000;
            g_sum += pixel & 0x0000ff00;
            b_sum += pixel & 0x000000ff;
            srcOffset += srcInc;
        }

        dstOffset += (blockSize / 2) * dstInc;
        for (int i = length; i != 0; i--) {
            int pixel = srcBuffer[srcOffset];
            r_sum += pixel & 0x00ff0000;
            g_sum += pixel & 0x0000ff00;
            b_sum += pixel & 0x000000ff;
            int blured = (r_sum >> intensity) & 0x00ff0000
                    | (g_sum >> intensity) & 0x0000ff00
                    | (b_sum >> intensity) & 0x000000ff;
            dstBuffer[dstOffset] = blured;
            pixel = srcBuffer[lastSrcOffset];
            r_sum -= pixel & 0x00ff0000;
            g_sum -= pixel & 0x0000ff00;
            b_sum -= pixel & 0x000000ff;
            srcOffset += srcInc;
            dstOffset += dstInc;
            lastSrcOffset += srcInc;
        }
    }

    /**
     * Blurs leading edge of a stripe.
     */
    protected void blurEdge(int[] srcBuffer, int srcOffset, int srcInc, int[] dstBuffer, int dstOffset, int dstInc) {
        int blockSize = 1 << intensity;
        int r_sum = 0;
        int g_sum = 0;
        int b_sum = 0;
        // For window 4 this writes two pixels, the mean of the first 2 sources and then of the
        // first 4; division is used because j is not always a power of two.
        for (int j = 2; j <= blockSize; j += 2) {
            for (int i = 0; i < 2; i++) {
                int pixel = srcBuffer[srcOffset];
                srcOffset += srcInc;
                r_sum += pixel & 0x00ff0000;
                g_sum += pixel & 0x0000ff00;
                b_sum += pixel & 0x000000ff;
            }
            int blured = (r_sum / j) & 0x00ff0000
                    | (g_sum / j) & 0x0000ff00
                    | (b_sum / j) & 0x000000ff;
            dstBuffer[dstOffset] = blured;
            dstOffset += dstInc;
        }
    }
}
