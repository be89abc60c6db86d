/*
 * Checks OverlayCompoundBorder with a red 2-pixel border on all sides as the bottom and a blue
 * 5-pixel band top and bottom as the top. Where both cover a pixel blue shows, and its insets are
 * the larger of the two on each side.
 */
package de.gardarix.frostedglass;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

import org.junit.Test;

public class OverlayCompoundBorderTest {
    protected OverlayCompoundBorder border = new OverlayCompoundBorder(
            new MatteBorder(2, 2, 2, 2, Color.RED), new MatteBorder(5, 0, 5, 0, Color.BLUE));

    @Test
    public void paintsTopOverBottom() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        border.paintBorder(new JPanel(), g, 0, 0, 20, 20);
        g.dispose();
        // (0, 0) is covered by both borders and shows blue, so the top border is painted last. (0,
        // 17) lies in the blue bottom band, rows 15..19.
        assertEquals(0x0000ff, image.getRGB(0, 0) & 0xffffff);
        assertEquals(0x0000ff, image.getRGB(0, 17) & 0xffffff);
        // The blue border has no left side, so the red left band shows here; the centre stays
        // unpainted.
        assertEquals(0xff0000, image.getRGB(1, 10) & 0xffffff);
        assertEquals(0, image.getRGB(10, 10) & 0xffffff);
    }

    @Test
    public void insetsAreTheLargerOfBothOnEachSide() {
        // Each side takes the larger of the two: top max(2, 5) = 5, left max(2, 0) = 2.
        assertEquals(new Insets(5, 2, 5, 2), border.getBorderInsets(new JPanel()));
        // With the red border removed, the insets come from the blue border alone.
        border.setBottomBorder(null);
        assertEquals(new Insets(5, 0, 5, 0), border.getBorderInsets(new JPanel()));
    }
}
