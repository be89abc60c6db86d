/*
 * Tests the horizontal and vertical soft blur effects by writing grey values along one row or
 * column of a small image. The strip is blurred through a translated buffered graphics and
 * compared with expected greys. The blur helper yields the actual RGB values and the greys helper
 * builds the expected ones.
 */
package de.gardarix.frostedglass.softblock;

import static org.junit.Assert.assertArrayEquals;

import de.gardarix.frostedglass.BufferedGraphics;
import de.gardarix.frostedglass.BufferedGraphicsEffect;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SoftBlurEffectTest
{
  /**
   * A dark run of three pixels between bright ones, so both a falling and a rising edge get
   * blurred.
   */
  protected static final int[] EDGE = { 0xff, 0, 0, 0, 0xff, 0xff, 0xff, 0xff };

  /**
   * Writes the grey values along a row (horizontal) or column of a 10x10 image at offset 1, blurs
   * them through a graphics translated by (1, 1) and reads them back.
   */
  protected static int[] blur(BufferedGraphicsEffect effect, boolean horizontal, int[] greys)
  {
    BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < greys.length; i++)
      image.setRGB(horizontal ? 1 + i : 1, horizontal ? 1 : 1 + i, greys[i] * 0x010101);
    BufferedGraphics g = new BufferedGraphics(image);
    // The effect gets rectangles starting at (0, 0), so the result lands at offset 1 only if the
    // effect honours this translation.
    g.translate(1, 1);
    effect.apply(g, horizontal ? new Rectangle(0, 0, greys.length, 1)
        : new Rectangle(0, 0, 1, greys.length));
    int[] result = new int[greys.length];
    for (int i = 0; i < greys.length; i++)
      result[i] = image.getRGB(horizontal ? 1 + i : 1, horizontal ? 1 : 1 + i) & 0xffffff;
    return result;
  }

  /**
   * Multiplies the array in place, turning each grey into equal RGB channels, so greys(0x7f) gives
   * 0x7f7f7f.
   */
  protected static int[] greys(int... greys)
  {
    for (int i = 0; i < greys.length; i++)
      greys[i] *= 0x010101;
    return greys;
  }

  @Test
  public void horizontalBlurAveragesBlocksAndEdges()
  {
    // Edges average the outer 2 and 4 pixels, inside each pixel is the mean of a 4-pixel window.
    assertArrayEquals(greys(0x7f, 0x3f, 0x3f, 0x3f, 0x7f, 0xbf, 0xff, 0xff),
        blur(new HorizontalSoftBlurEffect(2), true, EDGE));
    assertArrayEquals(greys(0x33, 0x33, 0x33, 0x33),
        blur(new HorizontalSoftBlurEffect(2), true, new int[] { 0x33, 0x33, 0x33, 0x33 }));
  }

  @Test
  public void verticalBlurAveragesAlongColumns()
  {
    assertArrayEquals(greys(0x7f, 0x3f, 0x3f, 0x3f, 0x7f, 0xbf, 0xff, 0xff),
        blur(new VerticalSoftBlurEffect(2), false, EDGE));
  }

  @Test
  public void stripsNarrowerThanTheBlockAreLeftAlone()
  {
    // Three pixels with a block of 2, and seven with a block of 3, are expected back unchanged.
    assertArrayEquals(greys(0xff, 0, 0xff), blur(new HorizontalSoftBlurEffect(2), true,
        new int[] { 0xff, 0, 0xff }));
    assertArrayEquals(greys(0xff, 0, 0, 0, 0xff, 0xff, 0xff), blur(new VerticalSoftBlurEffect(3),
        false, new int[] { 0xff, 0, 0, 0, 0xff, 0xff, 0xff }));
  }
}
