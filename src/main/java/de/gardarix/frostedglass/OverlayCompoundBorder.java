/*
 * Combines two optional Swing borders over the same area instead of nesting one inside the other.
 * Both are painted with identical coordinates, bottom first, so the top one covers it where they
 * overlap. A null border is skipped when painting and contributes zero insets.
 */
package de.gardarix.frostedglass;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Compound border that paints a top border over a bottom border.
 *
 * The insets are the largest of both borders' insets.
 */
public class OverlayCompoundBorder extends AbstractBorder {
    private static final long serialVersionUID = 1L;

    protected Border bottomBorder;
    protected Border topBorder;

    public OverlayCompoundBorder(Border aBottomBorder, Border aTopBorder) {
        bottomBorder = aBottomBorder;
        topBorder = aTopBorder;
    }

    public Border getBottomBorder() {
        return bottomBorder;
    }

    public void setBottomBorder(Border border) {
        bottomBorder = border;
    }

    public Border getTopBorder() {
        return topBorder;
    }

    public void setTopBorder(Border border) {
        topBorder = border;
    }

    /**
     * Opaque only when each border present is opaque, because either may reach further than the
     * other.
     */
    public boolean isBorderOpaque() {
        // With an opaque bottom, the result depends on the top being absent or opaque too.
        if (bottomBorder != null && bottomBorder.isBorderOpaque()) {
            return topBorder == null || topBorder.isBorderOpaque();
        }
        // Reached when the bottom is missing or not opaque, so an opaque top only counts if there
        // is no bottom at all; two null borders give false.
        if (topBorder != null && topBorder.isBorderOpaque()) {
            return bottomBorder == null;
        }
        return false;
    }

    /**
     * Overwrites and returns the caller's Insets; for example, bottom insets (2,2,2,2) and top
     * insets (6,0,6,0) give (6,2,6,2).
     */
    public Insets getBorderInsets(Component component, Insets insets) {
        if (bottomBorder != null) {
            Insets compoundInsets = bottomBorder.getBorderInsets(component);
            insets.top = compoundInsets.top;
            insets.left = compoundInsets.left;
            insets.bottom = compoundInsets.bottom;
            insets.right = compoundInsets.right;
        } else {
            // Zeroing is needed because the passed object may hold old values that the maxima
            // below would otherwise keep.
            insets.top = 0;
            insets.left = 0;
            insets.right = 0;
            insets.bottom = 0;
        }
        if (topBorder != null) {
            Insets compoundInsets = topBorder.getBorderInsets(component);
            insets.top = Math.max(insets.top, compoundInsets.top);
            insets.left = Math.max(insets.left, compoundInsets.left);
            insets.bottom = Math.max(insets.bottom, compoundInsets.bottom);
            insets.right = Math.max(insets.right, compoundInsets.right);
        }
        return insets;
    }

    public Insets getBorderInsets(Component component) {
        // A new Insets per call, so the caller may change the result.
        return getBorderInsets(component, new Insets(0, 0, 0, 0));
    }

    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        if (bottomBorder != null) {
            bottomBorder.paintBorder(component, g, x, y, width, height);
        }
        if (topBorder != null) {
            topBorder.paintBorder(component, g, x, y, width, height);
        }
    }
}
