/*
 * Desktop factory whose internal frame UIs wrap each frame in a frosted-glass border overlaid with
 * an image-based drop shadow, on a FrostedGlassDesktopPane.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphicsEffect;
import de.gardarix.frostedglass.FrostEffect;
import de.gardarix.frostedglass.FrostedGlassDesktopFactory;
import de.gardarix.frostedglass.FrostedGlassFrameUI;
import de.gardarix.frostedglass.OverlayCompoundBorder;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JDesktopPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.InternalFrameUI;

public class SoftblockFactory extends FrostedGlassDesktopFactory
{
	protected BufferedGraphicsEffect	horizontalBlurEffect;
	protected BufferedGraphicsEffect	verticalBlurEffect;
	protected int						blurIterations;

	public SoftblockFactory()
	{
		// init fills the blur settings before any border is built; a subclass can override it to
		// change them.
		init();
	}

	protected void init()
	{
		horizontalBlurEffect = new HorizontalSoftBlurEffect(2);
		verticalBlurEffect = new VerticalSoftBlurEffect(2);
		blurIterations = 2;

	}

	protected Border createShadowBorder()
	{
		return new FrameShadowBorder(
				SoftblockFactory.class.getResource("resource/Shadow1.png"),
				new Insets(24, 24, 26, 26), new Insets(12, 12, 16, 16));
	}

	protected Border createGlassBorder()
	{
		// The top glass inset is 0 because calculateGlassInsets adds the title pane's height at
		// paint time.
		Insets glassInsets = new Insets(0, 8, 8, 8);
		BufferedGraphicsEffect frostEffect = FrostEffect.createBright();
		Dimension[] cornerSizes = new Dimension[4];
		for(int i = 0; i < 4; i++)
			cornerSizes[i] = new Dimension(8, 8);
		AbstractCornerDecoration cornerDecoration = new CornerDecorationImageMask(
				SoftblockFactory.class.getResource("resource/CornerMask1.png"),
				cornerSizes);
		Border glassBorder = new FrostedGlassFrameBorder(glassInsets,
				horizontalBlurEffect, verticalBlurEffect, blurIterations,
				frostEffect, cornerDecoration);
		// The empty outer border places the glass band inside a 13/13/17/17 pixel margin.
		Border compoundBorder = new CompoundBorder(new EmptyBorder(13, 13, 17,
				17), glassBorder);
		return compoundBorder;
	}

	@Override
	public JDesktopPane createDesktopPane()
	{
		return new FrostedGlassDesktopPane();
	}

	@Override
	public InternalFrameUI createInternalFrameUI()
	{
		// Each call builds new borders, but all of them share the blur effect instances created in
		// init.
		return new FrostedGlassFrameUI(new OverlayCompoundBorder(
				createGlassBorder(), createShadowBorder()));
	}
}
