/*
 * Builds a real desktop and internal frame through the factory, then checks the frosted title
 * pane's buttons, title label and layout. setUp installs the factory's frame UI directly and makes
 * the desktop displayable without a window, so buttons and layout work in a headless test. The
 * tests then click the buttons and compare each state change, the title icon taken from a client
 * property, and the laid-out bounds with fixed numbers.
 */
package de.gardarix.frostedglass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import org.junit.Before;
import org.junit.Test;

public class FrostedGlassTitlePaneTest
{
  protected JDesktopPane desktop;
  protected JInternalFrame frame;
  protected FrostedGlassTitlePane titlePane;

  @Before
  public void createFrame()
  {
    // The desktop needs a size, because maximizing makes the frame fill it (see the 400x300
    // assert).
    desktop = FrostedGlassDesktopFactory.getInstance().createDesktopPane();
    desktop.setSize(400, 300);
    frame = new JInternalFrame("Title", true, true, true, true);
    // The UI is set explicitly because these tests do not register the factory with UIManager.
    frame.setUI(FrostedGlassDesktopFactory.getInstance().createInternalFrameUI());
    frame.setBounds(10, 20, 200, 150);
    frame.setVisible(true);
    // Maximizing selects the frame, whose focus move needs a window unless the policy is plain.
    frame.setFocusTraversalPolicy(new ContainerOrderFocusTraversalPolicy());
    desktop.add(frame);
    // addNotify makes the tree displayable without a real window, and validate then runs the
    // layout that the bounds asserts depend on.
    desktop.addNotify();
    desktop.validate();
    // The title pane is the UI's north pane; the cast fails if the factory installs any other
    // kind.
    titlePane = (FrostedGlassTitlePane) ((BasicInternalFrameUI) frame.getUI()).getNorthPane();
  }

  @Test
  public void buttonsShowTheirImagesAndIconifyMaximizeRestoreAndClose()
  {
    for (JButton button : new JButton[] { titlePane.getIconButton(), titlePane.getMaxButton(),
        titlePane.getCloseButton() })
    {
      assertEquals(new Dimension(16, 16), button.getSize());
      assertNotNull(button.getIcon());
      assertNotNull(button.getRolloverIcon());
      assertNotNull(button.getPressedIcon());
    }
    // Each click toggles the frame: the first iconifies it and the second restores it.
    titlePane.getIconButton().doClick();
    assertTrue(frame.isIcon());
    titlePane.getIconButton().doClick();
    assertFalse(frame.isIcon());

    titlePane.getMaxButton().doClick();
    assertTrue(frame.isMaximum());
    // Maximized bounds equal the whole desktop. Restoring brings back the bounds set in setUp.
    assertEquals(new Rectangle(0, 0, 400, 300), frame.getBounds());
    titlePane.getMaxButton().doClick();
    assertFalse(frame.isMaximum());
    assertEquals(new Rectangle(10, 20, 200, 150), frame.getBounds());
    titlePane.getCloseButton().doClick();
    assertTrue(frame.isClosed());
  }

  @Test
  public void titleLabelShowsTitleAndTitleIconProperty()
  {
    assertEquals("Title", titlePane.getTitleComponent().getText());
    Icon first = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB));
    Icon second = new ImageIcon(new BufferedImage(6, 6, BufferedImage.TYPE_INT_ARGB));
    frame.putClientProperty(FrostedGlassFrameUI.CLIENTPROPERTY_TITLE_ICON, first);
    assertSame(first, titlePane.getTitleComponent().getIcon());
    frame.putClientProperty(FrostedGlassFrameUI.CLIENTPROPERTY_TITLE_ICON, second);
    assertSame(second, titlePane.getTitleComponent().getIcon());
    // A value that is not an Icon clears the label's icon instead of leaving the old one.
    frame.putClientProperty(FrostedGlassFrameUI.CLIENTPROPERTY_TITLE_ICON, "no icon");
    assertNull(titlePane.getTitleComponent().getIcon());
  }

  @Test
  public void layoutSizesAndPlacesThePartsAsDocumented()
  {
    Dimension title = titlePane.getTitleComponent().getPreferredSize();
    assertEquals(16, frame.getFrameIcon().getIconWidth());
    // Icon plus three 16x16 buttons beside each other, the title below both.
    assertEquals(new Dimension(Math.max(16 + 3 * 16, title.width), 5 + 16 + title.height),
        titlePane.getLayout().minimumLayoutSize(titlePane));

    int width = titlePane.getWidth();
    // The width depends on the frame's border insets. Changing the frame border changes this
    // number and every bounds below.
    assertEquals(154, width);
    // The buttons line up from the right edge in steps of 16: with width 154, close sits at 138,
    // maximize at 122 and iconify at 106. The title starts at y 21, which is 5 + 16, and takes the
    // rest of the height.
    assertEquals(new Rectangle(0, 5, 16, 16), titlePane.getMenuBar().getBounds());
    assertEquals(new Rectangle(width - 16, 0, 16, 16), titlePane.getCloseButton().getBounds());
    assertEquals(new Rectangle(width - 32, 0, 16, 16), titlePane.getMaxButton().getBounds());
    assertEquals(new Rectangle(width - 48, 0, 16, 16), titlePane.getIconButton().getBounds());
    assertEquals(new Rectangle(0, 21, width, titlePane.getHeight() - 21),
        titlePane.getTitleComponent().getBounds());
  }
}
