/*
 * Checks the frost presets on a BufferedGraphics and the guards on the frame form of apply. The
 * bright preset must change exactly the translated rectangle and nothing else. The coloured preset
 * must fill its area while leaving the graphics colour as it was. apply(JInternalFrame) must
 * refuse both null and a frame whose border holds no glass.
 */
package de.gardarix.frostedglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class FrostEffectTest
{
  @Test
  public void brightPresetRewritesExactlyTheTranslatedArea()
  {
    BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
    BufferedGraphics g = new BufferedGraphics(image);
    g.translate(3, 2);
    // With translation (3, 2), the 2x2 area covers device x 3..4 and y 2..3. The loop checks that
    // only those four pixels change from black to the grey value.
    FrostEffect.createBright().apply(g, new Rectangle(0, 0, 2, 2));
    for (int y = 0; y < 6; y++)
      for (int x = 0; x < 8; x++)
      {
        boolean inside = x >= 3 && x <= 4 && y >= 2 && y <= 3;
        assertEquals(x + "," + y, inside ? 0x808080 : 0, image.getRGB(x, y) & 0xffffff);
      }
  }

  @Test
  public void coloredPresetFillsAndKeepsTheGraphicsColor()
  {
    BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
    BufferedGraphics g = new BufferedGraphics(image);
    g.setColor(Color.BLUE);
    // The rectangle (1, 1, 2, 2) covers pixels 1..2 on each axis, so (2, 2) is filled and (3, 3)
    // stays black.
    FrostEffect.createColored(Color.RED).apply(g, new Rectangle(1, 1, 2, 2));
    assertEquals(0xff0000, image.getRGB(2, 2) & 0xffffff);
    assertEquals(0, image.getRGB(3, 3) & 0xffffff);
    assertEquals(Color.BLUE, g.getColor());
  }

  @Test
  public void applyToFrameRefusesNullAndFramesWithoutGlass()
  {
    JInternalFrame plain = new JInternalFrame();
    // A plain EmptyBorder has no glass for the effect to work on, so it must be refused just like
    // null.
    plain.setBorder(new EmptyBorder(1, 1, 1, 1));
    for (JInternalFrame frame : new JInternalFrame[] { null, plain })
    {
      try
      {
        FrostEffect.createDark().apply(frame);
        fail();
      }
      catch (IllegalArgumentException expected)
      {
      }
    }
  }
}
