/*
 * Checks the two corner decorations against each other. prepare is called before the glass area is
 * overdrawn and paint after it, and together they leave the original black pixels in the very
 * corners while the rest of the 40x30 area stays white. The area sits at a translation of (2, 1),
 * so the translated position must be used. setMasks must refuse anything but four masks.
 */
package de.gardarix.frostedglass.softblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.gardarix.frostedglass.BufferedGraphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class CornerDecorationTest
{
  protected static Dimension[] corners()
  {
    // Four 8x8 corner sizes.
    return new Dimension[] { new Dimension(8, 8), new Dimension(8, 8), new Dimension(8, 8),
        new Dimension(8, 8) };
  }

  @Test
  public void unblurredPixelsComeBackOutsideTheRoundedCorners()
  {
    AbstractCornerDecoration[] decorations = {
        new CornerDecorationRounded(corners()),
        new CornerDecorationImageMask(
            SoftblockFactory.class.getResource("resource/CornerMask1.png"), corners()) };
    for (AbstractCornerDecoration decoration : decorations)
    {
      // The area 40x30 lies at (2, 1) in the buffer; black stands for what lies under the glass.
      BufferedImage image = new BufferedImage(44, 32, BufferedImage.TYPE_INT_RGB);
      BufferedGraphics g = new BufferedGraphics(image);
      g.translate(2, 1);
      // prepare must run before the white fill and paint after it, because the black corner pixels
      // are no longer in the image once the fill has run.
      decoration.prepare(null, g, 0, 0, 40, 30);
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, 40, 30);
      decoration.paint(null, g, 0, 0, 40, 30);
      // The outermost pixel of each corner lies outside the rounding and must come back black.
      int[][] outside = { { 0, 0 }, { 39, 0 }, { 0, 29 }, { 39, 29 } };
      for (int[] p : outside)
        assertEquals(0, image.getRGB(2 + p[0], 1 + p[1]) & 0xffffff);
      // Pixels at (7, 7) and its mirrored positions are the inner ends of each 8x8 corner square,
      // and (20, 0) and (0, 15) are edge midpoints; all of them stay white.
      int[][] inside = { { 7, 7 }, { 32, 7 }, { 7, 22 }, { 32, 22 }, { 20, 0 }, { 0, 15 } };
      for (int[] p : inside)
        assertEquals(0xffffff, image.getRGB(2 + p[0], 1 + p[1]) & 0xffffff);
    }
  }

  @Test
  public void anythingButFourMasksIsRefused()
  {
    AbstractCornerDecoration decoration = new CornerDecorationRounded(corners());
    // Both null and an array of three are refused with IllegalArgumentException.
    for (BufferedImage[] masks : new BufferedImage[][] { null, new BufferedImage[3] })
    {
      try
      {
        decoration.setMasks(masks);
        fail();
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
  }
}
