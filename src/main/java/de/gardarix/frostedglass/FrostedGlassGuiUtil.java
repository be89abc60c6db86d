package de.gardarix.frostedglass;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class FrostedGlassGuiUtil
{
  /**
   * Gets the pixel array of the given buffered image. This is done by getting the internal data
   * buffer of the image.
   * 
   * @param image the bufferd image
   * @return the pixel array
   */
  public static int[] getPixels(BufferedImage image)
  {
    // Only works for DataBufferInt images; others throw ClassCastException. The returned array is
    // the image's own storage, so writes change the image.
    return ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
  }
}
