package de.gardarix.frostedglass;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Draws into a BufferedImage through a graphics created from it, and also exposes the image's
 * pixel array for direct pixel access.
 */
public class BufferedGraphics extends DelegatingGraphics
{
  protected BufferedImage bufferImage;

   /**
   * Creates a new buffered graphics instance.
   * 
   * @param bufferImage the graphics buffer
   */
  public BufferedGraphics(BufferedImage bufferImage)
  {
    super(null);
    setBuffer(bufferImage);
  }

  /**
   * Sets the buffer image.
   * 
   * @param bufferImage the buffer image
   */
  public void setBuffer(BufferedImage bufferImage)
  {
    // Disposes the graphics of the previous buffer before switching. A null buffer leaves no
    // delegate at all.
    if (delegate != null)
    {
      delegate.dispose();
      delegate = null;
    }
    this.bufferImage = bufferImage;
    if (this.bufferImage != null)
    {
      delegate = this.bufferImage.createGraphics();
    }
  }

  /**
   * Gets the buffered image.
   * 
   * @return the buffered image
   */
  public BufferedImage getBufferImage()
  {
    return bufferImage;
  }

  /**
   * Gets the buffer width.
   * 
   * @return the buffer width in pixels
   */
  public int getBufferWidth()
  {
    return bufferImage.getWidth();
  }

  /**
   * Gets the buffer height.
   * 
   * @return the buffer height in pixels
   */
  public int getBufferHeight()
  {
    return bufferImage.getHeight();
  }

  /**
   * Gets the pixel array of the internal image.
   * 
   * @return the pixel array
   */
  public int[] getPixels()
  {
    return FrostedGlassGuiUtil.getPixels(bufferImage);
  }

  /**
   * Gets the stride per line for the pixel array.
   * 
   * @return the stride
   */
  public int getPixelLineStride()
  {
    // Rows are taken to lie exactly width pixels apart in the pixel array.
    return bufferImage.getWidth();
  }

  public Graphics create()
  {
    BufferedGraphics g = (BufferedGraphics) super.create();
    // The copy shares this buffer image, so pixel access through it reaches the same pixels.
    g.bufferImage = bufferImage;

    return g;
  }

  @Override
  public void dispose()
  {
    // After dispose, the buffer getters and getPixels can no longer be used.
    bufferImage = null;
    super.dispose();
  }

  /**
   * Copies an sWidth x sHeight block without scaling. With dx=10 and sWidth=5, the target spans x
   * 10..15.
   */
  public void drawImage(Image image, int dx, int dy, int sx, int sy, int sWidth, int sHeight)
  {
    drawImage(image, dx, dy, dx+sWidth, dy+sHeight, sx, sy, sx+sWidth, sy+sHeight, null);
  }
}
