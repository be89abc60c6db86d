/*
 * Checks how a frame border with insets of 30 at the top and 8 on the other sides splits a 100x80
 * area into four glass rectangles. One split has the top and bottom rectangles spanning the full
 * width, the other has the sides spanning the full height, and a test checks how a graphics clip
 * trims them.
 */
package de.gardarix.frostedglass.softblock;

import static org.junit.Assert.assertArrayEquals;

import de.gardarix.frostedglass.BufferedGraphics;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class FrostedGlassFrameBorderTest
{
  protected FrostedGlassFrameBorder border = new FrostedGlassFrameBorder(new Insets(30, 8, 8, 8),
      null, null, 0, null, null);
  protected BufferedGraphics g = new BufferedGraphics(new BufferedImage(100, 80,
      BufferedImage.TYPE_INT_RGB));

  @Test
  public void glassRectanglesTileTheRingBothWays()
  {
    // The sides are 42 high, 80 minus the 30 top and 8 bottom, and the bottom starts at 80 - 8 =
    // 72.
    assertArrayEquals(new Rectangle[] { new Rectangle(0, 0, 100, 30),
        new Rectangle(0, 30, 8, 42), new Rectangle(92, 30, 8, 42), new Rectangle(0, 72, 100, 8) },
        border.calculateHorizontalGlassRectangles(new JPanel(), g, 0, 0, 100, 80));
    // The top and bottom are 84 wide here, 100 minus both 8-pixel sides.
    assertArrayEquals(new Rectangle[] { new Rectangle(8, 0, 84, 30), new Rectangle(0, 0, 8, 80),
        new Rectangle(92, 0, 8, 80), new Rectangle(8, 72, 84, 8) },
        border.calculateVerticalGlassRectangles(new JPanel(), g, 0, 0, 100, 80));
  }

  @Test
  public void glassRectanglesAreClippedToTheGraphicsClip()
  {
    g.setClip(0, 0, 50, 80);
    // The right side at x = 92 lies wholly outside the 50-wide clip, so it is expected as an empty
    // rectangle at the origin.
    assertArrayEquals(new Rectangle[] { new Rectangle(0, 0, 50, 30), new Rectangle(0, 30, 8, 42),
        new Rectangle(0, 0, 0, 0), new Rectangle(0, 72, 50, 8) },
        border.calculateHorizontalGlassRectangles(new JPanel(), g, 0, 0, 100, 80));
  }
}
