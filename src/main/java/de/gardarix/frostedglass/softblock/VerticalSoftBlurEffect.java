/*
 * Column counterpart of HorizontalSoftBlurEffect: blurs each column of a rectangle into a shared
 * scratch image and draws the result back.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphics;
import de.gardarix.frostedglass.FrostedGlassGuiUtil;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class VerticalSoftBlurEffect extends AbstractSoftBlurEffect
{

	public VerticalSoftBlurEffect(int intensity)
	{
		super(intensity);
	}

	@Override
	public void apply(BufferedGraphics g, Rectangle rectangle)
	{
		// Columns shorter than 2 to the power of intensity are skipped; e.g. intensity 2 needs a
		// height of at least 4.
		if(rectangle.width == 0 || rectangle.height < (1 << intensity))
			return;
		int[] pixels = g.getPixels();
		int pixelLineStride = g.getPixelLineStride();
		BufferedImage bufferImage = BufferImageManager.getSharedInstance().allocateStripeBufferImage(
				rectangle.width, rectangle.height);
		int[] bufferPixels = FrostedGlassGuiUtil.getPixels(bufferImage);
		int bufferPixelLineStride = bufferImage.getWidth();
		try
		{
			int srcIndex0 = (rectangle.y + g.getTranslationY()) * pixelLineStride
					+ rectangle.x + g.getTranslationX();
			int destIndex0 = 0;
			int xIndex = rectangle.width;
			while(xIndex > 0)
			{
				// The line strides make the run go down a column, one line per step in each array.
				blurBlock(pixels, srcIndex0, pixelLineStride, bufferPixels,
						destIndex0, bufferPixelLineStride, rectangle.height);
				blurEdge(pixels, srcIndex0, pixelLineStride, bufferPixels,
						destIndex0, bufferPixelLineStride);
				// The bottom edge starts at the last row and uses negated strides to walk upward.
				blurEdge(pixels, srcIndex0 + (rectangle.height - 1)
						* pixelLineStride, -pixelLineStride, bufferPixels,
						destIndex0 + (rectangle.height - 1)
								* bufferPixelLineStride, -bufferPixelLineStride);
				srcIndex0++;
				destIndex0++;
				xIndex--;
			}
			g.drawImage(bufferImage, rectangle.x, rectangle.y, 0, 0,
					rectangle.width, rectangle.height);
		}
		finally
		{
			// Release happens in finally, so the shared buffer returns even when an exception is
			// thrown.
			BufferImageManager.getSharedInstance().release(bufferImage);
		}
	}
}
