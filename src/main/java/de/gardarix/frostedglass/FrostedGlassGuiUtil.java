package de.gardarix.frostedglass;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.WritableRaster;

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
    final WritableRaster raster = image.getRaster();
    final int[] pixels = ((DataBufferInt) raster.getDataBuffer()).getData();
    return pixels;
  }
}
