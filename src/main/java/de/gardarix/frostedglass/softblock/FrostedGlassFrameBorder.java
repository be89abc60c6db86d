/*
 * Paints a frame's border band as frosted glass by blurring and then frosting pixels already in a
 * BufferedGraphics; with any other Graphics, paintBorder does nothing. The optional corner
 * decoration is prepared before the effect passes and painted after them. The band is the
 * configured insets plus, for a JInternalFrame, the sizes of its UI's side panes, so the title bar
 * is covered too. Scratch rectangles and insets are fields reused on every paint, so what the
 * calculate methods return holds only until their next call.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphics;
import de.gardarix.frostedglass.BufferedGraphicsEffect;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class FrostedGlassFrameBorder extends AbstractBorder
{
	private static final long	serialVersionUID	= 1L;

	protected Insets							insets;
	protected BufferedGraphicsEffect				horizontalBlurEffect;
	protected BufferedGraphicsEffect				verticalBlurEffect;
	/**
	 * Zero or less skips blurring, which leaves only the frost pass.
	 */
	protected int									blurIterations;
	protected BufferedGraphicsEffect				frostEffect;
	protected AbstractCornerDecoration				cornerDecoration;

	/**
	 * The calculate methods return these arrays and refill them with new rectangles on each call.
	 */
	protected Rectangle[]						tempHorizontalGlassRectangles;
	protected Rectangle[]						tempVerticalGlassRectangles;
	protected Rectangle							tempClip;
	protected Insets							tempInsets;

	public FrostedGlassFrameBorder(Insets insets,
			BufferedGraphicsEffect horizontalBlurEffect,
			BufferedGraphicsEffect verticalBlurEffect, int blurIterations,
			BufferedGraphicsEffect frostEffect,
			AbstractCornerDecoration cornerDecoration)
	{
		this.insets = insets;
		this.horizontalBlurEffect = horizontalBlurEffect;
		this.verticalBlurEffect = verticalBlurEffect;
		this.blurIterations = blurIterations;
		this.frostEffect = frostEffect;
		this.cornerDecoration = cornerDecoration;

		tempClip = new Rectangle();
		tempInsets = new Insets(0, 0, 0, 0);
		tempHorizontalGlassRectangles = new Rectangle[4];
		for(int i = 0; i < tempHorizontalGlassRectangles.length; i++)
			tempHorizontalGlassRectangles[i] = new Rectangle();
		tempVerticalGlassRectangles = new Rectangle[4];
		for(int i = 0; i < tempVerticalGlassRectangles.length; i++)
			tempVerticalGlassRectangles[i] = new Rectangle();
	}

	public int getBlurIterations()
	{
		return blurIterations;
	}

	public void setBlurIterations(int blurIterations)
	{
		this.blurIterations = blurIterations;
	}

	public BufferedGraphicsEffect getHorizontalBlurEffect()
	{
		return horizontalBlurEffect;
	}

	public void setHorizontalBlurEffect(
			BufferedGraphicsEffect horizontalBlurEffect)
	{
		this.horizontalBlurEffect = horizontalBlurEffect;
	}

	public BufferedGraphicsEffect getVerticalBlurEffect()
	{
		return verticalBlurEffect;
	}

	public void setVerticalBlurEffect(BufferedGraphicsEffect verticalBlurEffect)
	{
		this.verticalBlurEffect = verticalBlurEffect;
	}

	public AbstractCornerDecoration getCornerDecoration()
	{
		return cornerDecoration;
	}

	public void setCornerDecoration(
			AbstractCornerDecoration cornerDecoration)
	{
		this.cornerDecoration = cornerDecoration;
	}

	public BufferedGraphicsEffect getFrostEffect()
	{
		return frostEffect;
	}

	public void setFrostEffect(BufferedGraphicsEffect frostEffect)
	{
		this.frostEffect = frostEffect;
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return (Insets)insets.clone();
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		// Overwriting all four fields is what resets tempInsets in calculateGlassInsets; a null
		// target falls back to a fresh copy.
		if(insets == null)
			return getBorderInsets(c);
		else
		{
			insets.left = this.insets.left;
			insets.top = this.insets.top;
			insets.right = this.insets.right;
			insets.bottom = this.insets.bottom;
			return insets;
		}
	}

	@Override
	public void paintBorder(Component c, Graphics g,
			int x, int y, int width, int height)
	{
		if(!(g instanceof BufferedGraphics))
			return;
		BufferedGraphics bufferedGraphics = (BufferedGraphics)g;
		if(cornerDecoration != null)
			cornerDecoration.prepare(c, bufferedGraphics, x, y, width, height);
		paintBorder(c, bufferedGraphics, x, y, width, height);
		if(cornerDecoration != null)
			cornerDecoration.paint(c, bufferedGraphics, x, y, width, height);
	}

	protected void paintBorder(Component c, BufferedGraphics g,
			int x, int y, int width, int height)
	{
		Rectangle[] horizontalGlassRectangles = calculateHorizontalGlassRectangles(
				c, g, x, y, width, height);
		Rectangle[] verticalGlassRectangles = calculateVerticalGlassRectangles(
				c, g, x, y, width, height);
		// Each iteration runs every horizontal rectangle and then every vertical one, so two
		// iterations give H, V, H, V; a null effect just drops its half.
		for(int blurIteration = 0; blurIteration < blurIterations; blurIteration++)
		{
			if(horizontalBlurEffect != null)
				for(int rectIndex = 0; rectIndex < horizontalGlassRectangles.length; rectIndex++)
					horizontalBlurEffect.apply(g, horizontalGlassRectangles[rectIndex]);
			if(verticalBlurEffect != null)
				for(int rectIndex = 0; rectIndex < verticalGlassRectangles.length; rectIndex++)
					verticalBlurEffect.apply(g, verticalGlassRectangles[rectIndex]);

		}
		// Frost runs once after all blurring and only over the horizontal set, since both sets
		// tile the same band.
		if(frostEffect != null)
			for(int rectIndex = 0; rectIndex < horizontalGlassRectangles.length; rectIndex++)
				frostEffect.apply(g, horizontalGlassRectangles[rectIndex]);
	}

	protected Rectangle[] calculateHorizontalGlassRectangles(Component c,
			BufferedGraphics g,
			int x, int y, int width, int height)
	{
		// Full-width top and bottom strips with side strips between them give the horizontal blur
		// long rows; e.g. insets 24/8/8/8 (top/left/bottom/right) on 200 by 150 at 0,0 give,
		// before clipping, (0,0,200,24), (0,24,8,118), (192,24,8,118), (0,142,200,8).
		Insets glassInsets = calculateGlassInsets(c);
		tempHorizontalGlassRectangles[0] = new Rectangle(x, y, width, glassInsets.top);
		tempHorizontalGlassRectangles[3] = new Rectangle(x, y + height - glassInsets.bottom,
				width, glassInsets.bottom);
		int sideY = tempHorizontalGlassRectangles[0].y
				+ tempHorizontalGlassRectangles[0].height;
		int sideHeight = tempHorizontalGlassRectangles[3].y - sideY;
		tempHorizontalGlassRectangles[1] = new Rectangle(x, sideY, glassInsets.left,
				sideHeight);
		tempHorizontalGlassRectangles[2] = new Rectangle(x + width - glassInsets.right,
				sideY, glassInsets.right, sideHeight);
		clipRectangles(tempHorizontalGlassRectangles, g, x, y, width, height);
		return tempHorizontalGlassRectangles;
	}

	protected Rectangle[] calculateVerticalGlassRectangles(Component c,
			BufferedGraphics g, int x, int y, int width, int height)
	{
		// Full-height side strips with top and bottom strips between them give long columns; the
		// same example gives, before clipping, (8,0,184,24), (0,0,8,150), (192,0,8,150),
		// (8,142,184,8).
		Insets glassInsets = calculateGlassInsets(c);
		tempVerticalGlassRectangles[1] = new Rectangle(x, y, glassInsets.left,
				height);
		tempVerticalGlassRectangles[2] = new Rectangle(
				x + width - glassInsets.right, y, glassInsets.right,
				height);
		int sideX = tempVerticalGlassRectangles[1].x
				+ tempVerticalGlassRectangles[1].width;
		int sideWidth = tempVerticalGlassRectangles[2].x - sideX;
		tempVerticalGlassRectangles[0] = new Rectangle(sideX, y, sideWidth,
				glassInsets.top);
		tempVerticalGlassRectangles[3] = new Rectangle(sideX, y + height
				- glassInsets.bottom, sideWidth, glassInsets.bottom);
		clipRectangles(tempVerticalGlassRectangles, g, x, y, width, height);
		return tempVerticalGlassRectangles;
	}

	protected void clipRectangles(Rectangle[] rectangles, BufferedGraphics g,
			int x, int y, int width, int height)
	{
		// This is preset to the border area, which under the default
		// Graphics.getClipBounds(Rectangle) remains when no clip is set.
		tempClip.x = x;
		tempClip.y = y;
		tempClip.width = width;
		tempClip.height = height;
		tempClip = g.getClipBounds(tempClip);
		// Each rectangle shrinks in place to its part inside the clip; one wholly outside becomes
		// 0 by 0, which both soft blur effects skip.
		for(int i = 0; i < rectangles.length; i++)
			SwingUtilities.computeIntersection(tempClip.x, tempClip.y,
					tempClip.width, tempClip.height, rectangles[i]);
	}

	public Insets calculateGlassInsets(Component c)
	{
		// It starts from the configured insets each time, so pane sizes never pile up across the
		// two calls made per paint.
		Insets insets = getBorderInsets(c, tempInsets);
		if(!(c instanceof JInternalFrame))
			return insets;
		JInternalFrame frame = (JInternalFrame)c;
		// Any UI other than a BasicInternalFrameUI makes this cast throw ClassCastException.
		BasicInternalFrameUI frameUi = (BasicInternalFrameUI)frame.getUI();
		// E.g. a 24 pixel tall title pane turns a top inset of 0 into 24.
		JComponent pane = frameUi.getNorthPane();
		if(pane != null)
			insets.top += pane.getHeight();
		pane = frameUi.getSouthPane();
		if(pane != null)
			insets.bottom += pane.getHeight();
		pane = frameUi.getWestPane();
		if(pane != null)
			insets.left += pane.getWidth();
		pane = frameUi.getEastPane();
		if(pane != null)
			insets.right += pane.getWidth();
		return insets;
	}
}
