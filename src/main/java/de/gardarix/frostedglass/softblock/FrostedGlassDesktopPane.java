/*
 * Widens the repaint clip by the padding on each side and clamps it to the pane. It then paints
 * the pane with its children into the borrowed main buffer through a BufferedGraphics translated
 * so the padded clip's corner is pixel (0,0), and copies the buffer onto the real graphics.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.BufferedGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

/**
 * Desktop pane that paints itself and its children into a shared buffer image,
 * using a clip area padded by PAINT_PADDING on each side.
 */
public class FrostedGlassDesktopPane extends JDesktopPane {
    private static final long serialVersionUID = 1L;

    protected final static int PAINT_PADDING = 8;

    protected BufferedGraphics bufferedGraphics = new BufferedGraphics(null);
    protected Dimension tempSize = new Dimension();
    protected Rectangle tempClip = new Rectangle();
    protected Rectangle tempClipPadded = new Rectangle();

    public FrostedGlassDesktopPane() {
        super();
        setOpaque(true);
    }

    public boolean isOptimizedDrawingEnabled() {
        // False tells Swing that children may overlap, so repaints inside the pane are painted
        // from the pane down rather than child alone.
        return false;
    }

    public void paint(Graphics g) {
        tempSize.width = getWidth();
        tempSize.height = getHeight();

        tempClip.x = 0;
        tempClip.y = 0;
        tempClip.width = tempSize.width;
        tempClip.height = tempSize.height;
        tempClip = g.getClipBounds(tempClip);
        // A clip of (50,40,100,30) becomes (42,32,116,46) before clamping to the pane's bounds.
        tempClipPadded.x = tempClip.x - PAINT_PADDING;
        tempClipPadded.y = tempClip.y - PAINT_PADDING;
        tempClipPadded.width = tempClip.width + 2 * PAINT_PADDING;
        tempClipPadded.height = tempClip.height + 2 * PAINT_PADDING;
        SwingUtilities.computeIntersection(0, 0, tempSize.width, tempSize.height, tempClipPadded);
        if (!tempClip.equals(tempClipPadded)) {
            g.setClip(tempClipPadded);
        }

        BufferedImage bufferImage = BufferImageManager.getSharedInstance().allocateMainBufferImage(tempClipPadded.width, tempClipPadded.height);
        try {
            bufferedGraphics.setBuffer(bufferImage);
            bufferedGraphics.translate(-tempClipPadded.x, -tempClipPadded.y);
            bufferedGraphics.setClip(tempClipPadded);
            super.paint(bufferedGraphics);
            // The buffer may be larger than the padded area, but the real graphics' clip hides the
            // excess.
            g.drawImage(bufferImage, tempClipPadded.x, tempClipPadded.y, null);
        } finally {
            // Released in finally so the next paint can borrow the main buffer again; a nested
            // paint while it is held would throw.
            bufferedGraphics.setBuffer(null);
            BufferImageManager.getSharedInstance().release(bufferImage);
        }
    }
}
