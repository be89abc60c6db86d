/*
 * Runs a desktop built by the library's factory, with a striped, lettered background and two
 * internal frames. The first frame shows an icon in its title, and the second is given the dark
 * frost effect. The convolution factory is installed and the UI class is registered with UIManager
 * before any component is built, so every internal frame made afterwards gets the frosted UI. All
 * building happens on the Swing event thread.
 */
package de.gardarix.frostedglass.example;

import de.gardarix.frostedglass.FrostEffect;
import de.gardarix.frostedglass.FrostedGlassDesktopFactory;
import de.gardarix.frostedglass.FrostedGlassFrameUI;
import de.gardarix.frostedglass.convolve.ConvolveFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Uses the library as a program does: registers the frame UI, makes the desktop and adds two
 * frosted frames over a striped background. The argument "convolve" selects the convolution blur.
 */
public class FrostedGlassExample
{
  public static void main(String[] args)
  {
    // Only the first argument is checked. The factory must be replaced before show runs, because
    // show asks getInstance for the desktop.
    if (args.length > 0 && "convolve".equals(args[0]))
      FrostedGlassDesktopFactory.setInstance(new ConvolveFactory());
    // Swing looks up the UI class for each new JInternalFrame under this key and calls its static
    // createUI, so from here on every internal frame is built through the factory class.
    UIManager.put("InternalFrameUI", FrostedGlassDesktopFactory.class.getName());
    // Builds and shows the window on the event dispatch thread, as Swing requires.
    SwingUtilities.invokeLater(() -> show());
  }

  protected static void show()
  {
    JDesktopPane desktop = FrostedGlassDesktopFactory.getInstance().createDesktopPane();
    // Anonymous component that paints a busy pattern, so the blur has something to work on.
    JComponent background = new JComponent()
    {
      private static final long serialVersionUID = 1L;

      @Override
      protected void paintComponent(Graphics g)
      {
        // Stripes and large text give the blur something to show.
        for (int x = 0; x < getWidth(); x += 12)
        {
          // x steps by 12, so x % 24 switches between 0 and 12: stripes at 0, 24, 48 take the
          // first colour and stripes at 12, 36 take the second.
          g.setColor(x % 24 == 0 ? new Color(0x2a5d8f) : new Color(0xe8c547));
          g.fillRect(x, 0, 12, getHeight());
        }
        g.setColor(Color.BLACK);
        g.setFont(new Font("Serif", Font.BOLD, 96));
        // The baselines fall at 120, 260, 400 and so on, 140 pixels apart, down to the component's
        // height.
        for (int y = 120; y < getHeight(); y += 140)
          g.drawString("Frosted Glass", 20, y);
      }
    };
    // A fixed size bigger than the 800x600 window, so the background still covers the desktop
    // after the window is enlarged.
    background.setBounds(0, 0, 2000, 1500);
    // FRAME_CONTENT_LAYER lies below the default layer that desktop.add(frame) uses, so both
    // frames are drawn over the background.
    desktop.add(background, JLayeredPane.FRAME_CONTENT_LAYER);

    JInternalFrame first = createFrame("Bright glass", 40, 40);
    first.putClientProperty(FrostedGlassFrameUI.CLIENTPROPERTY_TITLE_ICON,
        UIManager.getIcon("OptionPane.informationIcon"));
    desktop.add(first);
    JInternalFrame second = createFrame("Dark glass", 300, 200);
    desktop.add(second);
    // Applied after the frame has been added to the desktop, so the frame already carries the UI
    // it got when it was built.
    FrostEffect.createDark().apply(second);

    JFrame window = new JFrame("Frosted glass example");
    window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    window.setContentPane(desktop);
    window.setSize(800, 600);
    window.setVisible(true);
  }

  protected static JInternalFrame createFrame(String title, int x, int y)
  {
    // The four flags make the frame resizable, closable, maximizable and iconifiable, so the title
    // pane shows all three buttons.
    JInternalFrame frame = new JInternalFrame(title, true, true, true, true);
    frame.getContentPane().add(new JScrollPane(new JTextArea(
        "The title bar and the sides of this frame\nshow the desktop blurred and frosted.")));
    frame.setBounds(x, y, 380, 260);
    frame.setVisible(true);
    return frame;
  }
}
