/*
 * Darkens, brightens or tints a rectangle of a BufferedGraphics buffer, and can attach itself to
 * an internal frame's frosted glass border. apply(BufferedGraphics, Rectangle) either fills the
 * area with a fixed color or rewrites each pixel in place with a right shift, an and mask and an
 * or mask fixed at construction; the static factories supply preset combinations.
 * apply(JInternalFrame) hands this effect to the frame's FrostedGlassFrameBorder and repaints the
 * frame.
 */
package de.gardarix.frostedglass;

import de.gardarix.frostedglass.softblock.FrostedGlassFrameBorder;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JInternalFrame;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class FrostEffect implements BufferedGraphicsEffect
{
  protected Color color;
  protected int shift;
  protected int and;
  protected int or;

  /**
   * Shift and masks are unused here, because a non-null color always selects the fill path in
   * apply.
   */
  public static FrostEffect createColored(Color color)
  {
    return new FrostEffect(color, 0, 0, 0);
  }

  public static FrostEffect createBright()
  {
    // Shift 1 halves each channel and or 0x808080 sets its top bit, so channels land in 128..255;
    // a channel 0x60, for example, becomes 0x30 | 0x80 = 0xb0.
    return new FrostEffect(null, 1, 0x7f7f7f, 0x808080);
  }

  public static FrostEffect createDirtyBright()
  {
    return new FrostEffect(null, 2, 0x3f3f3f, 0x808080);
  }

  public static FrostEffect createExtraDirtyBright()
  {
    return new FrostEffect(null, 3, 0x1f1f1f, 0x808080);
  }

  public static FrostEffect createLightBright()
  {
    return new FrostEffect(null, 2, 0x3f3f3f, 0xc0c0c0);
  }

  public static FrostEffect createExtraLightBright()
  {
    return new FrostEffect(null, 3, 0x1f1f1f, 0xe0e0e0);
  }

  public static FrostEffect createDark()
  {
    return new FrostEffect(null, 1, 0x7f7f7f, 0x000000);
  }

  public static FrostEffect createDeepDark()
  {
    return new FrostEffect(null, 2, 0x3f3f3f, 0x000000);
  }

  protected FrostEffect(Color color, int shift, int and, int or)
  {
    this.color = color;
    this.shift = shift;
    this.and = and;
    this.or = or;
  }

  public void apply(JInternalFrame frame) throws IllegalArgumentException
  {
    if (frame == null)
      throw new IllegalArgumentException("Internal frame must not be null.");

    FrostedGlassFrameBorder frostedGlassFrameBorder = getFrostedGlassFrameBorder(frame);
    if (frostedGlassFrameBorder == null)
      throw new IllegalArgumentException("Internal frame does not have frosted glass border.");

    frostedGlassFrameBorder.setFrostEffect(this);
    frame.repaint();
  }

  /**
   * Returns null unless the border is an OverlayCompoundBorder whose bottom border is a
   * CompoundBorder whose inside border is a FrostedGlassFrameBorder.
   */
  protected FrostedGlassFrameBorder getFrostedGlassFrameBorder(JInternalFrame frame)
  {
    Border border = frame.getBorder();
    if (!(border instanceof OverlayCompoundBorder))
      return null;

    border = ((OverlayCompoundBorder) border).getBottomBorder();
    if (!(border instanceof CompoundBorder))
      return null;

    border = ((CompoundBorder) border).getInsideBorder();
    if (!(border instanceof FrostedGlassFrameBorder))
      return null;

    return (FrostedGlassFrameBorder) border;
  }

  public void apply(BufferedGraphics g, Rectangle rectangle)
  {
    if (color != null)
      applyColor(g, rectangle);
    else
      applyParameters(g, rectangle);
  }

  protected void applyColor(BufferedGraphics g, Rectangle rectangle)
  {
    Color oldColor = g.getColor();
    g.setColor(color);
    g.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    // Restores the previous color so the caller's graphics state is unchanged.
    g.setColor(oldColor);
  }

  protected void applyParameters(BufferedGraphics g, Rectangle rectangle)
  {
    int[] pixels = g.getPixels();
    int pixelLineStride = g.getPixelLineStride();
    // Turns the area, given relative to the graphics, into a start index in the row-major pixel
    // array by adding the graphics translation; the area must lie inside the buffer or the array
    // access fails.
    int rowIndex = (rectangle.y + g.getTranslationY()) * pixelLineStride + rectangle.x
        + g.getTranslationX();

    for (int yIndex = rectangle.height; yIndex > 0; yIndex--)
    {
      int index = rowIndex;
      for (int xIndex = rectangle.width; xIndex > 0; xIndex--)
      {
        int rgb = pixels[index];
        rgb = rgb >> shift;
        // The mask keeps the low bits of each byte and drops the bits the shift carried in from
        // the channel above; for every preset the top byte of the result ends up zero.
        rgb = rgb & and;
        rgb = rgb | or;
        pixels[index] = rgb;
        index++;
      }
      rowIndex += pixelLineStride;
    }
  }
}
