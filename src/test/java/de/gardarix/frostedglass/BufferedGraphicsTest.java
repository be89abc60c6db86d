/*
 * Checks BufferedGraphics against a real BufferedImage. One test confirms that translations show
 * up in getTranslationX/Y and in the exposed pixel array, and that create(x, y, w, h) shares the
 * image while adding its offset and clip. Another confirms that setBuffer starts again
 * untranslated on the new image. A third confirms that the block form of drawImage copies pixels
 * one to one.
 */
package de.gardarix.frostedglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BufferedGraphicsTest
{
  @Test
  public void drawsIntoItsImageAndExposesThePixels()
  {
    BufferedImage image = new BufferedImage(10, 8, BufferedImage.TYPE_INT_RGB);
    BufferedGraphics g = new BufferedGraphics(image);
    g.translate(3, 2);
    assertEquals(3, g.getTranslationX());
    assertEquals(2, g.getTranslationY());
    g.setColor(Color.RED);
    g.fillRect(0, 0, 1, 1);
    // A pixel's index is row times line stride plus column. With translation (3, 2), local (0, 0)
    // is device (3, 2), so the index is 2 * stride + 3.
    assertEquals(0xff0000, g.getPixels()[2 * g.getPixelLineStride() + 3] & 0xffffff);

    // Copies share the buffer and keep the translation, create(x, y, w, h) adds to it.
    BufferedGraphics copy = (BufferedGraphics) g.create(2, 1, 4, 4);
    assertSame(image, copy.getBufferImage());
    assertEquals(5, copy.getTranslationX());
    assertEquals(3, copy.getTranslationY());
    copy.setColor(Color.GREEN);
    copy.fillRect(0, 0, 10, 10);
    copy.dispose();
    assertEquals(0x00ff00, image.getRGB(8, 6) & 0xffffff);
    assertEquals(0, image.getRGB(9, 7) & 0xffffff);
  }

  @Test
  public void setBufferStartsAgainUntranslatedOnTheNewImage()
  {
    BufferedImage first = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
    BufferedImage second = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
    BufferedGraphics g = new BufferedGraphics(first);
    g.translate(2, 2);
    // The translation set on the first image does not carry over, so drawing at (0, 0) reaches the
    // new image's pixel (0, 0) and leaves the old image untouched.
    g.setBuffer(second);
    assertEquals(0, g.getTranslationX());
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 1, 1);
    assertEquals(0xffffff, second.getRGB(0, 0) & 0xffffff);
    assertEquals(0, first.getRGB(0, 0) & 0xffffff);
  }

  @Test
  public void drawImageCopiesABlockUnscaled()
  {
    BufferedImage source = new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 6; x++)
      for (int y = 0; y < 6; y++)
        source.setRGB(x, y, x * 16 + y);
    BufferedImage target = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
    // The asserts show the argument order: target position (5, 4), source position (1, 2), and
    // size 3x2. Target (5, 4) gets source (1, 2), which is 18, and the last pixel (7, 5) gets
    // source (3, 3), which is 51. One step past either side stays black.
    new BufferedGraphics(target).drawImage(source, 5, 4, 1, 2, 3, 2);
    assertEquals(1 * 16 + 2, target.getRGB(5, 4) & 0xffffff);
    assertEquals(3 * 16 + 3, target.getRGB(7, 5) & 0xffffff);
    assertEquals(0, target.getRGB(8, 5) & 0xffffff);
    assertEquals(0, target.getRGB(7, 6) & 0xffffff);
  }
}
