/*
 * Cuts four corner masks out of one mask image: each corner gets a mask of the size given in
 * cornerSizes, filled with the matching corner of the image. The same offset rules used when
 * painting are applied to the image's size.
 */
package de.gardarix.frostedglass.softblock;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

public class CornerDecorationImageMask extends AbstractCornerDecoration {
    public CornerDecorationImageMask(URL maskFile, Dimension[] cornerSizes) {
        Image maskImage = new ImageIcon(maskFile).getImage();
        Dimension imageSize = new Dimension(maskImage.getWidth(null), maskImage.getHeight(null));

        BufferedImage[] masks = new BufferedImage[4];
        for (int position = 0; position < 4; position++) {
            masks[position] = new BufferedImage(cornerSizes[position].width, cornerSizes[position].height, BufferedImage.TYPE_INT_ARGB);
        }

        // Must come before the offsets below, which read the mask widths and heights.
        super.setMasks(masks);

        for (int position = 0; position < 4; position++) {
            Graphics2D maskGraphics = masks[position].createGraphics();
            int x = getXOffsetForPosition(position, imageSize.width);
            int y = getYOffsetForPosition(position, imageSize.height);
            maskGraphics.drawImage(maskImage, -x, -y, null);
            maskGraphics.dispose();
        }
    }
}
