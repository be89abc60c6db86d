/*
 * Internal frame UI that gives its frame a fixed border, non-opaque painting and a
 * FrostedGlassTitlePane as north pane.
 */
package de.gardarix.frostedglass;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class FrostedGlassFrameUI extends BasicInternalFrameUI
{
  public static final String CLIENTPROPERTY_TITLE_ICON = "titleIcon";
  protected Border frameBorder;
  protected JComponent frameTitlePane;

  public FrostedGlassFrameUI(Border border)
  {
    super(null);
    frameBorder = border;
  }

  @Override
  public void installUI(JComponent component)
  {
    final JInternalFrame frame = (JInternalFrame) component;

    // Must exist before super.installUI, which asks createNorthPane for the title pane while
    // installing components.
    frameTitlePane = new FrostedGlassTitlePane(frame);

    super.installUI(frame);

    frame.setOpaque(false);
    frame.setBorder(frameBorder);
  }

  @Override
  protected JComponent createNorthPane(JInternalFrame frame)
  {
    return frameTitlePane;
  }
}
