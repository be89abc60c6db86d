package de.gardarix.frostedglass;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;

import javax.swing.border.AbstractBorder;

/**
 * A general purpose resolution independent image border. This border class uses an
 * ImageSkinPainter to paint the border and presupposes that this class can cut the image in more
 * or less equal parts.
 */
public class ImageSkinBorder extends AbstractBorder
{
  private static final long serialVersionUID = 1L;

  protected ImageSkinPainter imageSkinPainter;
  protected Insets borderInsets;

  /**
   * Creates a new image skin border with the given insets.
   * 
   * @param imageUrl the URL of the source image file
   * @param imageInsets the insets to separate the image properly
   */
  public ImageSkinBorder(URL imageUrl, Insets imageInsets)
  {
    // The same insets both slice the image and set the space kept around the content.
    this(imageUrl, imageInsets, imageInsets);
  }

  /**
   * Creates a new image skin border with the given insets.
   * 
   * @param imageUrl the URL of the source image file
   * @param imageInsets the insets to separate the image properly
   * @param borderInsets the insets the border holds towards its internal content
   */
  public ImageSkinBorder(URL imageUrl, Insets imageInsets, Insets borderInsets)
  {
    this.imageSkinPainter = new ImageSkinPainter(imageUrl, imageInsets);
    this.borderInsets = borderInsets;
  }

  /**
   * Returns the insets of the border.
   * 
   * @param c the component for which this border is being used
   * @return a clone of the border insets object
   */
  @Override
  public Insets getBorderInsets(Component c)
  {
      // Returns a copy so callers can change the result without altering this border.
      return (Insets) borderInsets.clone();
  }

  /**
   * Returns the insets of the border in the given insets struct.
   * 
   * @param c the component for which this border is being used
   * @param insets Structure to store border insets
   * @return reference to the input insets
   */
  @Override
  public Insets getBorderInsets(Component c, Insets insets)
  {
    // A null struct falls back to a fresh copy instead of failing.
    if (insets == null)
      return getBorderInsets(c);

    insets.left   = borderInsets.left;
    insets.top    = borderInsets.top;
    insets.right  = borderInsets.right;
    insets.bottom = borderInsets.bottom;

    return insets;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    // Painted entirely by the painter. If no image loaded, nothing is drawn, but the insets still
    // apply.
    imageSkinPainter.paint(g, x, y, width, height);
  }
}
