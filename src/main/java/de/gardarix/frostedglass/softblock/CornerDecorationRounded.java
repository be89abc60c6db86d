/*
 * Builds four elliptical corner masks: each corner's mask is filled in opaque black with the
 * quarter of an ellipse, twice the corner's size, that lies inside it.
 */
package de.gardarix.frostedglass.softblock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class CornerDecorationRounded extends  AbstractCornerDecoration {
    public CornerDecorationRounded(Dimension[] cornerSizes) {
        BufferedImage[] masks = new BufferedImage[4];
        for (int position = 0; position < 4; position++) {
            masks[position] = new BufferedImage(cornerSizes[position].width, cornerSizes[position].height, BufferedImage.TYPE_INT_ARGB);
        }
        // The masks array is stored by reference, so drawing into it afterwards still reaches the
        // stored masks.
        super.setMasks(masks);

        for (int position = 0; position < 4; position++) {
            int width = cornerSizes[position].width;
            int height = cornerSizes[position].height;

            Graphics2D bufferGraphics = masks[position].createGraphics();
            // Antialiasing leaves partial alpha along the arc, giving soft edges through the
            // DST_OUT cut.
            bufferGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            bufferGraphics.setColor(Color.BLACK);
            switch (position) {
                case POSITION_TOP_LEFT:
                    bufferGraphics.fillOval(0, 0, 2*width, 2*height);
                    break;
                case POSITION_TOP_RIGHT:
                    // For width 10 the oval spans x from -10 to 10, so only its right half lands
                    // in the mask.
                    bufferGraphics.fillOval(-width, 0, 2*width, 2*height);
                    break;
                case POSITION_BOTTOM_LEFT:
                    bufferGraphics.fillOval(0, -height, 2*width, 2*height);
                    break;
                case POSITION_BOTTOM_RIGHT:
                    bufferGraphics.fillOval(-width, -height, 2 * width, 2 * height);
                    break;
            }
            bufferGraphics.dispose();
        }
    }

}
