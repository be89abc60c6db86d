/*
 * Shapes the four corners of an area by saving the buffer pixels under each corner, letting other
 * painting happen, then drawing the saved pixels back through per-corner masks. Subclasses supply
 * the masks via setMasks, and each mask's size is its corner's size. prepare must run before every
 * paint, because paint erases masked parts of the saved copies in place and a second paint would
 * erase them again.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphics;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public abstract class AbstractCornerDecoration {
    public final static int POSITION_TOP_LEFT = 0;
    public final static int POSITION_TOP_RIGHT = 1;
    public final static int POSITION_BOTTOM_LEFT = 2;
    public final static int POSITION_BOTTOM_RIGHT = 3;

    protected BufferedImage[] masks;
    protected BufferedImage[] buffers;

    protected void setMasks(BufferedImage[] aMasks) {
        // Indices 0 to 3 must match the POSITION constants; any other count is rejected.
        if (aMasks == null || aMasks.length != 4) {
            throw new IllegalArgumentException("Four corner masks must be provided.");
        }
        masks = aMasks;
        // ARGB is needed because paint turns masked pixels transparent.
        buffers = new BufferedImage[4];
        for (int position = 0; position < 4; position++) {
            buffers[position] = new BufferedImage(masks[position].getWidth(), masks[position].getHeight(), BufferedImage.TYPE_INT_ARGB);
        }
    }

    /**
     * Prepares the corners by copying the underlying buffer content.
     */
    public void prepare(Component component, BufferedGraphics bufferedGraphics, int x, int y, int width, int height) {
        for (int position = 0; position < 4; position++) {
            Graphics2D bufferGraphics = buffers[position].createGraphics();
            // Corner origin in buffer pixels: the graphics' translation plus the corner offset.
            int x_o = x + bufferedGraphics.getTranslationX() + getXOffsetForPosition(position, width);
            int y_o = y + bufferedGraphics.getTranslationY() + getYOffsetForPosition(position, height);
            bufferGraphics.drawImage(bufferedGraphics.getBufferImage(), -x_o, -y_o, null);
            bufferGraphics.dispose();
        }
    }

    /**
     * Paints the prepared corners, cut out by the masks.
     */
    public void paint(Component component, BufferedGraphics bufferedGraphics, int x, int y, int width, int height) {
        for (int position = 0; position < 4; position++) {
            Graphics2D bufferGraphics = buffers[position].createGraphics();
            // DST_OUT scales each saved pixel's alpha by one minus the mask's alpha. Where the
            // mask is opaque the saved pixel vanishes and the newly painted content stays visible;
            // where it is transparent the saved content is restored.
            bufferGraphics.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_OUT));
            bufferGraphics.drawImage(masks[position], 0, 0, null);
            bufferGraphics.dispose();

            // No translation here, because bufferedGraphics applies its own when drawing.
            int x_offset = x + getXOffsetForPosition(position, width);
            int y_offset = y + getYOffsetForPosition(position, height);

            bufferedGraphics.drawImage(buffers[position], x_offset, y_offset, null);
        }
    }

    protected int getXOffsetForPosition(int position, int width) {
        switch (position) {
            case POSITION_TOP_LEFT:
            case POSITION_BOTTOM_LEFT:
                return 0;
            case POSITION_TOP_RIGHT:
            case POSITION_BOTTOM_RIGHT:
                // Right and bottom corners sit flush with the far edge: width 200 with a
                // 12-pixel-wide top-right mask gives x 188.
                return width - getCornerWidth(position);
        }
        return 0;
    }

    protected int getYOffsetForPosition(int position, int height) {
        switch (position) {
            case POSITION_TOP_LEFT:
            case POSITION_TOP_RIGHT:
                return 0;
            case POSITION_BOTTOM_LEFT:
            case POSITION_BOTTOM_RIGHT:
                return height - getCornerHeight(position);
        }
        return 0;
    }

    protected int getCornerWidth(int position) {
        return masks[position].getWidth();
    }

    protected int getCornerHeight(int position) {
        return masks[position].getHeight();
    }
}
