/*
 * Blurs a rectangle of a BufferedGraphics' pixel array row by row into a shared scratch image,
 * then draws that image back over the rectangle.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphics;
import de.gardarix.frostedglass.FrostedGlassGuiUtil;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class HorizontalSoftBlurEffect extends AbstractSoftBlurEffect
{

	public HorizontalSoftBlurEffect(int intensity)
	{
		super(intensity);
	}

	@Override
	public void apply(BufferedGraphics g, Rectangle rectangle)
	{
		// Rows narrower than 2 to the power of intensity are left alone; e.g. intensity 2 needs at
		// least 4 pixels.
		if(rectangle.height == 0 || rectangle.width < (1 << intensity))
			return;
		int[] pixels = g.getPixels();
		int pixelLineStride = g.getPixelLineStride();
		BufferedImage bufferImage = BufferImageManager.getSharedInstance().allocateStripeBufferImage(
				rectangle.width, rectangle.height);
		int[] bufferPixels = FrostedGlassGuiUtil.getPixels(bufferImage);
		int bufferPixelLineStride = bufferImage.getWidth();
		try
		{
			// Adding the translation turns the rectangle's logical position into an index in the
			// backing array.
			int srcIndex0 = (rectangle.y + g.getTranslationY()) * pixelLineStride
					+ rectangle.x + g.getTranslationX();
			int destIndex0 = 0;
			int yIndex = rectangle.height;
			while(yIndex > 0)
			{
				// blurBlock covers the row; the blurEdge calls then handle its start and, stepping
				// -1 from its last pixel, its end.
				blurBlock(pixels, srcIndex0, 1, bufferPixels, destIndex0, 1,
						rectangle.width);
				blurEdge(pixels, srcIndex0, 1, bufferPixels, destIndex0, 1);
				blurEdge(pixels, srcIndex0 + rectangle.width - 1, -1, bufferPixels,
						destIndex0 + rectangle.width - 1, -1);
				srcIndex0 += pixelLineStride;
				destIndex0 += bufferPixelLineStride;
				yIndex--;
			}
			g.drawImage(bufferImage, rectangle.x, rectangle.y, 0, 0,
					rectangle.width, rectangle.height);
		}
		finally
		{
			// Release happens in finally, so the shared buffer goes back even if blurring or
			// drawing throws.
			BufferImageManager.getSharedInstance().release(bufferImage);

		}
	}
}
