/*
 * Paints the inherited image-skin border faded by a constant alpha: fully opaque for a selected
 * internal frame and at 0.6 for an unselected one. Any other component, or graphics that is not a
 * Graphics2D, gets the inherited painting unchanged.
 */
package de.gardarix.frostedglass.softblock;

import de.gardarix.frostedglass.ImageSkinBorder;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JInternalFrame;

public class FrameShadowBorder extends ImageSkinBorder {
    private static final long serialVersionUID = 1L;

    public FrameShadowBorder(URL image, Insets imageInsets, Insets borderInsets) {
        super(image, imageInsets, borderInsets);
    }

    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        Graphics2D fade = null;
        if (component instanceof JInternalFrame && g instanceof Graphics2D) {
            // A copy takes the composite, so the caller's graphics keeps its own; the copy is
            // disposed after painting.
            fade = (Graphics2D) g.create();
            JInternalFrame internalFrame = (JInternalFrame) component;
            float alpha = internalFrame.isSelected() ? 1.0f : 0.6f;
            fade.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g = fade;
        }
        super.paintBorder(component, g, x, y, width, height);
        if (fade != null) {
            fade.dispose();
        }
    }
}
