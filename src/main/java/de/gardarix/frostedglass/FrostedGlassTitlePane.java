/*
 * Builds the title bar of an internal frame: a centered white title label below a row holding an
 * icon slot on the left and iconify, maximize and close buttons on the right. The pane listens to
 * its frame for the titleIcon client property and shows any Icon value in the label.
 * TitlePaneLayout sizes and places the parts, copying the frame title into the label on each pass,
 * and the pane paints no background of its own.
 */
package de.gardarix.frostedglass;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

public class FrostedGlassTitlePane extends BasicInternalFrameTitlePane implements
    PropertyChangeListener
{
  private static final long serialVersionUID = 1L;

  protected TitleComponent titleComponent;

  public FrostedGlassTitlePane(JInternalFrame frame)
  {
    super(frame);

    frame.addPropertyChangeListener(this);
    // Replaces the layout that the superclass constructor installed through installTitlePane.
    setLayout(new TitlePaneLayout());
  }

  @Override
  protected void uninstallListeners()
  {
    super.uninstallListeners();
    frame.removePropertyChangeListener(this);
  }

  @Override
  protected void installTitlePane()
  {
    // Runs from the superclass constructor before this class's constructor body, so the label is
    // built here; frame is already set by then, and the label exists before addSubComponents adds
    // it.
    titleComponent = new TitleComponent();
    updateTitleIcon();
    super.installTitlePane();
  }

  @Override
  protected void addSubComponents()
  {
    super.addSubComponents();
    add(titleComponent);
  }

  @Override
  protected void assembleSystemMenu()
  {
    // Only the menu bar is created, with no system menu added; the layout uses the bar as the
    // frame icon slot.
    menuBar = createSystemMenuBar();
  }

  public void propertyChange(PropertyChangeEvent pce)
  {
    // Reacts only to the titleIcon property of its own frame; other frame properties are left to
    // the superclass listeners.
    if ((pce.getSource() == getFrame())
        && (FrostedGlassFrameUI.CLIENTPROPERTY_TITLE_ICON.equals(pce.getPropertyName())))
      updateTitleIcon();
  }

  protected void updateTitleIcon()
  {
    Object titleIconValue = getFrame().getClientProperty(
        FrostedGlassFrameUI.CLIENTPROPERTY_TITLE_ICON);
    Icon titleIcon = titleIconValue instanceof Icon ? (Icon) titleIconValue : null;
    titleComponent.setIcon(titleIcon);
  }

  /**
   * Left empty so the pane draws no background; child components still paint themselves.
   */
  @Override
  public void paintComponent(Graphics g)
  {
  }

  @Override
  protected void createButtons()
  {
    // Each button takes its icons from resource images and keeps a UIManager key for its
    // accessible name, which is read on first use.
    iconButton = new TitlePaneButton("MinimizeWindowButton",
        "InternalFrameTitlePane.iconifyButtonAccessibleName");
    iconButton.addActionListener(iconifyAction);
    iconButton.setToolTipText("Iconify");
    // Keeps its normal icon when disabled, so it looks the same as when enabled.
    iconButton.setDisabledIcon(iconButton.getIcon());

    maxButton = new TitlePaneButton("MaximizeWindowButton",
        "InternalFrameTitlePane.maximizeButtonAccessibleName");
    maxButton.addActionListener(maximizeAction);
    maxButton.setToolTipText("Maximize");

    closeButton = new TitlePaneButton("CloseWindowButton",
        "InternalFrameTitlePane.closeButtonAccessibleName");
    closeButton.addActionListener(closeAction);
    closeButton.setToolTipText("Close");
  }

  /**
   * Left empty so the resource icons set in TitlePaneButton stay in place instead of being
   * replaced with look-and-feel icons.
   */
  @Override
  protected void setButtonIcons()
  {
  }

  protected JInternalFrame getFrame()
  {
    return frame;
  }

  protected JButton getIconButton()
  {
    return iconButton;
  }

  protected JButton getMaxButton()
  {
    return maxButton;
  }

  protected JButton getCloseButton()
  {
    return closeButton;
  }

  protected JMenuBar getMenuBar()
  {
    return menuBar;
  }

  protected JLabel getTitleComponent()
  {
    return titleComponent;
  }

  protected static class TitleComponent extends JLabel
  {
    private static final long serialVersionUID = 1L;

    public TitleComponent()
    {
      // Starts with empty text; the layout copies the frame title in before each measure and
      // layout.
      super("", JLabel.CENTER);
      setFont(new Font("Tahoma", Font.BOLD, 12));
      setForeground(Color.WHITE);
      setBorder(new EmptyBorder(10, 5, 10, 5));
    }
  }

  protected class TitlePaneButton extends JButton
  {
    protected static final long serialVersionUID = 1L;

    protected String uiKey;
    @SuppressWarnings("unused")
    protected Image normalImage;
    @SuppressWarnings("unused")
    protected Image moverImage;
    @SuppressWarnings("unused")
    protected Image pressedImage;

    protected TitlePaneButton(String imagePrefix, String uiKey)
    {
      this.uiKey = uiKey;
      setIcon(loadIcon(imagePrefix, "Normal"));
      setRolloverIcon(loadIcon(imagePrefix, "Rollover"));
      setPressedIcon(loadIcon(imagePrefix, "Pressed"));
      setRolloverEnabled(true);
      setFocusPainted(false);
      setFocusable(false);
      // With no border, margin or filled content area, only the icon is drawn.
      setBorder(null);
      setMargin(new Insets(0, 0, 0, 0));
      setOpaque(false);
      setContentAreaFilled(false);
    }

    protected Icon loadIcon(String prefix, String type)
    {
      Icon icon = null;
      // Resolves resource/<prefix><type>.png relative to this class's package, for example
      // MinimizeWindowButtonRollover.png; a missing file yields null and leaves that icon state
      // unset.
      final URL iconUrl = FrostedGlassTitlePane.class.getResource("resource/" + prefix + type
          + ".png");
      if (iconUrl != null)
        icon = new ImageIcon(iconUrl);
      return icon;
    }

    @Override
    public AccessibleContext getAccessibleContext()
    {
      final AccessibleContext ac = super.getAccessibleContext();
      if (uiKey != null)
      {
        // The name is set on the first call only; clearing uiKey keeps later calls from
        // overwriting a name set since.
        ac.setAccessibleName(UIManager.getString(uiKey));
        uiKey = null;
      }
      return ac;
    }
  }

  public static class TitlePaneLayout implements LayoutManager
  {
    protected static int ICON_TOP_PADDING = 5;

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container c)
    {
      return minimumLayoutSize(c);
    }

    public Dimension minimumLayoutSize(Container c)
    {
      // Width is the larger of icon plus visible buttons and the title's preferred width; height
      // is the taller of icon with padding and buttons, plus title height, plus border insets. For
      // a 16x16 icon, three 20x18 buttons and a 100x35 title: width max(16+60, 100) = 100, height
      // max(5+16, 18) + 35 = 56.
      Dimension size = new Dimension();

      FrostedGlassTitlePane titlePane = (FrostedGlassTitlePane) c;
      JInternalFrame f = titlePane.getFrame();

      Icon icon = f.getFrameIcon();
      if (icon != null)
      {
        // The icon should be 16x16, larger icons are limited to that size
        size.width += Math.min(16, icon.getIconWidth());
        size.height = Math.max(size.height, ICON_TOP_PADDING + Math.min(16, icon.getIconHeight()));
      }

      addButtonSize(size, titlePane.getIconButton(), titlePane);
      addButtonSize(size, titlePane.getMaxButton(), titlePane);
      addButtonSize(size, titlePane.getCloseButton(), titlePane);

      final JLabel titleComponent = titlePane.getTitleComponent();
      final String frameTitle = f.getTitle();
      // Sets the current title first so the preferred size measured next matches it.
      titleComponent.setText(frameTitle);

      final Dimension titleSize = titleComponent.getPreferredSize();
      size.width = Math.max(size.width, titleSize.width);
      size.height += titleSize.height;
      
      // Include insets
      Border border = titlePane.getBorder();
      if (border != null)
      {
        Insets insets = border.getBorderInsets(titlePane);
        size.height += insets.top + insets.bottom;
        size.width += insets.left + insets.right;
      }

      return size;
    }

    protected void addButtonSize(Dimension size, JButton button, Container parent)
    {
      if (isButtonAvailable(button, parent))
      {
        Dimension prefSize = button.getPreferredSize();
        size.width += prefSize.width;
        size.height = Math.max(size.height, prefSize.height);
      }
    }

    protected boolean isButtonAvailable(JButton button, Container c)
    {
      // A button counts only if it exists, belongs to this pane and is visible.
      return button != null && button.getParent() == c && button.isVisible();
    }

    public void layoutContainer(Container c)
    {
      FrostedGlassTitlePane titlePane = (FrostedGlassTitlePane) c;
      JInternalFrame f = titlePane.getFrame();

      int w = c.getWidth();
      int h = c.getHeight();
      int x = 0;
      int y = 0;
      int yTitle = 0;
      Border border = titlePane.getBorder();

      if (border != null)
      {
        Insets insets = border.getBorderInsets(titlePane);
        x += insets.left;
        y += insets.top;
        w -= insets.left + insets.right;
        h -= insets.top + insets.bottom;
      }

      // Without a frame icon the slot keeps the default 16x16 size.
      int iconWidth = 16;
      int iconHeight = 16;

      //
      // Define the icon bounds
      //
      Icon icon = f.getFrameIcon();
      if (icon != null)
      {
        iconWidth = Math.min(16, icon.getIconWidth());
        iconHeight = Math.min(16, icon.getIconHeight());
      }

      //
      // Place the menu bar
      //
      JMenuBar menuBar = titlePane.getMenuBar();
      // The menu bar fills the icon slot at the left, ICON_TOP_PADDING pixels below the top inset.
      menuBar.setBounds(x, y + ICON_TOP_PADDING, iconWidth, iconHeight);
      
      // The title starts below the lowest of the icon slot and the buttons placed next.
      yTitle = menuBar.getY()+menuBar.getHeight();
      
      //
      // Place the buttons to the upper right side
      //
      int buttonX = x + w;
      // Buttons go right to left from the inner right edge in the order close, maximize, iconify;
      // with width 200, no border and 20-pixel buttons they land at x 180, 160 and 140.
      JButton btn = titlePane.getCloseButton();
      if (isButtonAvailable(btn, titlePane))
      {
        buttonX = layoutButton(titlePane, btn, buttonX, y);
        yTitle = Math.max(yTitle, btn.getY()+btn.getHeight());
      }
      btn = titlePane.getMaxButton();
      if (isButtonAvailable(btn, titlePane))
      {
        buttonX = layoutButton(titlePane, btn, buttonX, y);
        yTitle = Math.max(yTitle, btn.getY()+btn.getHeight());
      }
      btn = titlePane.getIconButton();
      if (isButtonAvailable(btn, titlePane))
      {
        buttonX = layoutButton(titlePane, btn, buttonX, y);
        yTitle = Math.max(yTitle, btn.getY()+btn.getHeight());
      }

      //
      // Place the title
      //
      final JLabel titleComponent = titlePane.getTitleComponent();
      final String frameTitle = f.getTitle();
      titleComponent.setText(frameTitle);
      // The title spans the full inner width from yTitle down to the bottom inset.
      titleComponent.setBounds(x, yTitle, w, y+h-yTitle);
    }

    /**
     * Sizes the button to its preferred size, puts its left edge that far left of x, and returns
     * that edge as the x for the next button.
     */
    protected int layoutButton(Container c, JButton btn, int x, int y)
    {
      Dimension prefSize = btn.getPreferredSize();
      btn.setSize(prefSize);
      x -= prefSize.width;
      btn.setLocation(x, y);
      return x;
    }
  }
}
