/*
 * Holds a replaceable global factory for the desktop pane and internal frame UI, creating a
 * SoftblockFactory on the first getInstance call unless setInstance supplied one.
 */
package de.gardarix.frostedglass;

import de.gardarix.frostedglass.softblock.SoftblockFactory;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InternalFrameUI;

public abstract class FrostedGlassDesktopFactory
{
  protected static FrostedGlassDesktopFactory instance;

  public static FrostedGlassDesktopFactory getInstance()
  {
    if (instance == null)
      instance = new SoftblockFactory();
    return instance;
  }

  public static void setInstance(FrostedGlassDesktopFactory instance)
  {
    FrostedGlassDesktopFactory.instance = instance;
  }

  /**
   * Static entry point in the form Swing uses to create a component UI; gives null for anything
   * but an internal frame.
   */
  public static ComponentUI createUI(JComponent component)
  {
    if (component instanceof JInternalFrame)
      return getInstance().createInternalFrameUI();
    else
      return null;
  }

  public abstract JDesktopPane createDesktopPane();

  public abstract InternalFrameUI createInternalFrameUI();
}
