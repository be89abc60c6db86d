package de.gardarix.frostedglass.softblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.gardarix.frostedglass.FrostEffect;
import de.gardarix.frostedglass.FrostedGlassDesktopFactory;
import de.gardarix.frostedglass.convolve.ConvolveFactory;

import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A desktop from the factory with black and white stripes behind a frame at (42, 30), 200x150,
 * whose UI is registered with the UIManager. In frame coordinates the glass spans (13, 13) to
 * (187, 137): the 56-pixel title area, 8-pixel sides and bottom, the content lying inside.
 */
public class FrostedGlassDesktopPaneTest
{
  protected JDesktopPane desktop;
  protected JInternalFrame frame;

  @Before
  public void registerFrameUI()
  {
    UIManager.put("InternalFrameUI", FrostedGlassDesktopFactory.class.getName());
  }

  @After
  public void resetFactory()
  {
    FrostedGlassDesktopFactory.setInstance(null);
  }

  protected static int stripe(int x)
  {
    return (x / 3) % 2 == 0 ? 0x000000 : 0xffffff;
  }

  protected void createDesktop()
  {
    desktop = FrostedGlassDesktopFactory.getInstance().createDesktopPane();
    desktop.setSize(300, 220);
    JComponent background = new JComponent()
    {
      private static final long serialVersionUID = 1L;

      @Override
      protected void paintComponent(Graphics g)
      {
        for (int x = 0; x < getWidth(); x++)
        {
          g.setColor(new java.awt.Color(stripe(x)));
          g.fillRect(x, 0, 1, getHeight());
        }
      }
    };
    background.setBounds(0, 0, 300, 220);
    desktop.add(background, JLayeredPane.FRAME_CONTENT_LAYER);
    frame = new JInternalFrame("Glass", true, true, true, true);
    frame.setBounds(42, 30, 200, 150);
    frame.setVisible(true);
    // Selection moves the focus, which needs a window unless the policy is a plain one.
    frame.setFocusTraversalPolicy(new ContainerOrderFocusTraversalPolicy());
    desktop.add(frame);
    desktop.addNotify();
    desktop.validate();
  }

  protected BufferedImage paint(int x, int y, int width, int height)
  {
    BufferedImage image = new BufferedImage(300, 220, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setClip(x, y, width, height);
    desktop.paint(g);
    g.dispose();
    return image;
  }

  protected static int rgb(BufferedImage image, int frameX, int frameY)
  {
    return image.getRGB(42 + frameX, 30 + frameY) & 0xffffff;
  }

  protected static void assertFrosted(int rgb)
  {
    for (int shift = 0; shift < 24; shift += 8)
    {
      int channel = (rgb >> shift) & 0xff;
      assertTrue(Integer.toHexString(rgb), channel > 0x80 && channel < 0xff);
    }
  }

  @Test
  public void glassIsBlurredAndFrostedAroundUntouchedContent()
  {
    createDesktop();
    // A paint of a small clip first: the next paint translates the same buffered graphics anew.
    BufferedImage clipped = paint(130, 45, 30, 20);
    BufferedImage image = paint(0, 0, 300, 220);
    assertEquals(rgb(image, 100, 20), rgb(clipped, 100, 20));
    // The clip is padded by 8 pixels: 5 to its left is painted, 10 to its left is not.
    assertFrosted(rgb(clipped, 83, 20));
    assertEquals(0, rgb(clipped, 78, 20));
    assertFrosted(rgb(image, 100, 20));
    assertFrosted(rgb(image, 16, 100));
    assertFrosted(rgb(image, 100, 129));
    assertEquals(frame.getContentPane().getBackground().getRGB() & 0xffffff, rgb(image, 100, 100));
    // Outside the rounded corner the stripe comes back unblurred.
    assertEquals(stripe(42 + 13), rgb(image, 13, 13));

    BufferImageManager.getSharedInstance().release(
        BufferImageManager.getSharedInstance().allocateMainBufferImage(1, 1));
  }

  @Test
  public void shadowIsFainterWhenNotSelected() throws Exception
  {
    createDesktop();
    int unselected = rgb(paint(0, 0, 300, 220), 5, 60) & 0xff;
    frame.setSelected(true);
    int selected = rgb(paint(0, 0, 300, 220), 5, 60) & 0xff;
    assertEquals(0xff, stripe(42 + 5) & 0xff);
    assertTrue(selected + " < " + unselected, selected < unselected && unselected < 0xff);
  }

  @Test
  public void frostPresetAppliedToFrameDarkensItsGlass()
  {
    createDesktop();
    FrostEffect.createDark().apply(frame);
    int rgb = rgb(paint(0, 0, 300, 220), 100, 20);
    assertTrue(Integer.toHexString(rgb), (rgb & 0x808080) == 0 && rgb != 0);
  }

  @Test
  public void createUIAnswersNullForOtherComponents()
  {
    assertNull(FrostedGlassDesktopFactory.createUI(new JPanel()));
  }

  @Test
  public void convolveFactoryBlursFramesByConvolution()
  {
    createDesktop();
    int softBlurred = rgb(paint(0, 0, 300, 220), 100, 20);
    FrostedGlassDesktopFactory.setInstance(new ConvolveFactory());
    createDesktop();
    int convolved = rgb(paint(0, 0, 300, 220), 100, 20);
    assertFrosted(convolved);
    assertNotEquals(softBlurred, convolved);
  }
}
