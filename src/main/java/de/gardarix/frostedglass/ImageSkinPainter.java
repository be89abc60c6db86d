package de.gardarix.frostedglass;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A general purpose resolution independent image painter, which is able to enhance an image with
 * arbitrarily sized corners and edges. This class can be reused to paint several borders, titles
 * or any other desired areas on a graphics.
 * 
 * Valid image areas are split into 8 possible areas and one center area which is just ignored:
 * 
 * <pre>
 * [0,0] . . . . . . . . . . . . . . . . . . . [width-1] [0,width-1]
 *  .                                             .                  .
 *  .       +---------+-----------------+---------+       .          .
 *  .       |         |[8]              |[7]      |       .          .
 *  .       |         |                 |         |       .          .
 *  .       |         |                 |         |       .          .        
 *  .       |[1]      |[2]              |[3]      |       .          .
 *  .       +-----+---+-----------------+---+-----+       .          .
 *  .             |                     |   |[4]          .          .
 *  .             |[0] = center         |   |             .          .    
 *  .             |                     |   |             .          .
 *  .       +-----+---+-----------------+---+-----+       .          .
 *  .       |[6]      |[5]              |[4]      |       .          .
 *  .       |         |                 |         |       .          .
 *  .       |         |                 |         |       .          .   
 *  .       |         |                 |         |       .          .   
 *  .       +---------+-----------------+---------+       .          .   
 *  .                                             .                  .   
 * [height-1,0] . . . . . . . . . . . . . . . . . . . [height-1, width-1]   
 * A positive <code>insets.left</code> implies that the area 1 starts at x=0 and ends at x=insets.left.
 * A positive <code>insets.right</code> implies that the area 3 starts at imageWidth-insets.right-1 and ends at x=imageWidth
 * A positive <code>insets.top</code> implies that the area 8 starts at y=0 and ends at y=insets.top.
 * A positive <code>insets.bottom</code> implies that the area 5 starts at imageHeight-insets.bottom-1 and ends at y=imageHeight
 * The sign of the insets is ignored. I just assume that you set them correctly.
 * </pre>
 */
public class ImageSkinPainter
{
  /** Paint border painters using a stretched image drawing **/
  public static final int REPETITION_MODE_STRETCHED = 1;

  /*
   * Paint border painters using a tiled image drawing. In doubt the image is cut at the end.
   */
  public static final int REPETITION_MODE_TILED = 2;

  /**
   * Any value other than REPETITION_MODE_STRETCHED tiles.
   */
  protected int repetitionMode;
  protected Image image;
  protected Insets insets;

  /**
   * Creates a new ImageSkinPainter.
   * 
   * @param imageUrl the image url
   * @param insets the image insets
   */
  public ImageSkinPainter(URL imageUrl, Insets insets)
  {
    this(imageUrl, insets, REPETITION_MODE_STRETCHED);
  }

  /**
   * @param imageUrl the image url
   */
  public ImageSkinPainter(URL imageUrl, Insets insets, int repetitionMode)
  {
    // A null URL leaves image null, which makes paint do nothing.
    if (imageUrl != null)
      this.image = new ImageIcon(imageUrl).getImage();
    this.insets = insets;
    this.repetitionMode = repetitionMode;
  }

  public Insets getInsets()
  {
    return insets;
  }

  /**
   * Paints the border on the given area of the graphics context.
   * 
   * @param g the graphics context
   * @param bounds the border bounds
   */
  public void paint(Graphics g, Rectangle bounds)
  {
    paint(g, bounds.x, bounds.y, bounds.width, bounds.height);
  }

  /**
   * Paints the border on the given area of the graphics context.
   * 
   * @param g the graphics context
   * @param x the upper left x location
   * @param y the upper left y location
   * @param width the area width
   * @param height the area height
   */
  public void paint(Graphics g, int x, int y, int width, int height)
  {
    // Corners are copied 1:1 at the size of the insets. Edges are stretched or tiled to span the
    // space between the corners, and the centre is never painted. With a 30x30 image, insets of 10
    // and a 100x50 area, the top edge takes source x 10..20 and fills target x+10..x+90.
    if (image == null)
      return;
      
    // ImageIcon loads the image fully, so both sizes are known here. The insets must fit both the
    // image and the area; left+right may not exceed either width, and top+bottom may not exceed
    // either height.
    final int imageWidth = image.getWidth(null);
    final int imageHeight = image.getHeight(null);

    // Upper left corner (example)
    if ((insets.left > 0) && (insets.top > 0))
      g.drawImage(image, x, y, x + insets.left, y + insets.top, 0, 0, insets.left, insets.top,
          null);

    // Top (example)
    if (insets.top > 0)
      drawRepetition(image, g, x + insets.left, y, x + width - insets.right, y + insets.top,
          insets.left, 0, imageWidth - insets.right, insets.top);

    // Upper right corner (example)
    if ((insets.right > 0) && (insets.top > 0))
      g.drawImage(image, x + width - insets.right, y, x + width, y + insets.top, imageWidth
          - insets.right, 0, imageWidth, insets.top, null);

    // Right (example)
    if (insets.right > 0)
      drawRepetition(image, g, x + width - insets.right, y + insets.top, x + width, y + height
          - insets.bottom, imageWidth - insets.right, insets.top, imageWidth, imageHeight
          - insets.bottom);

    // Bottom right corner (example)
    if ((insets.right > 0) && (insets.bottom > 0))
      g.drawImage(image, x + width - insets.right, y + height - insets.bottom, x + width, y
          + height, imageWidth - insets.right, imageHeight - insets.bottom, imageWidth, imageHeight,
          null);

    // Bottom line (example)
    if (insets.bottom > 0)
      drawRepetition(image, g, x + insets.left, y + height - insets.bottom, x + width - insets.right, y
          + height, insets.left, imageHeight - insets.bottom, imageWidth - insets.right,
          imageHeight);

    // Bottom left corner (example)
    if ((insets.left > 0) && (insets.bottom > 0))
      g.drawImage(image, x, y + height - insets.bottom, x + insets.left, y + height, 0, imageHeight
          - insets.bottom, insets.left, imageHeight, null);

    // Left (example)
    if (insets.left > 0)
      drawRepetition(image, g, x, y + insets.top, x + insets.left, y + height - insets.bottom, 0,
          insets.top, insets.left, imageHeight - insets.bottom);
  }
  
  protected void drawRepetition(Image image, Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2)
  {
    // Every mode other than stretched falls through to tiling.
    if (repetitionMode == REPETITION_MODE_STRETCHED)
      drawStretched(image, g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2);
    else
      drawTiled(image, g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2);
  }
  
  protected void drawStretched(Image image, Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2)
  {
    g.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
  }

  protected void drawTiled(Image image, Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2)
  {
    // Tiles have the size of the source piece. A zero size would never advance the loops, so the
    // method returns at once.
    final int xSize = sx2-sx1;
    final int ySize = sy2-sy1;
    if ((xSize == 0) || (ySize == 0))
      return;
    
    for (int y = dy1; y < dy2; y += ySize)
    {
      // The last row and column are cut rather than scaled. A 25 pixel span with 10 pixel tiles
      // draws 10, 10 and 5.
      final int height = Math.min(ySize, dy2-y);
      for (int x = dx1; x < dx2; x += xSize)
      {
        final int width = Math.min(xSize, dx2-x);
        g.drawImage(image, x, y, x+width, y+height, sx1, sy1, sx1+width, sy1+height, null);
      }
    }
  }
}
