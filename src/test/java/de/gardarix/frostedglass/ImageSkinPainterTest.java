/*
 * Checks that the nine-patch skin painters copy corners one to one and either stretch or tile the
 * edges, using a generated 30x30 skin with 10-pixel insets. Each part of the skin has its own
 * colour, and each edge changes colour halfway along, so stretching and tiling can be told apart.
 * Painting goes into a grey 110x60 image at (5, 5) with size 100x50, and rgb reads pixels relative
 * to that origin. Grey in the middle shows that neither painter fills the centre.
 */
package de.gardarix.frostedglass;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSkinPainterTest
{
  /**
   * Colours chosen so that each skin part can be told apart in the painted result; GREY is the
   * background painted before the skin.
   */
  protected static final int CORNER = 0xff0000, EDGE_START = 0x00ff00, EDGE_END = 0x0000ff,
      CENTRE = 0xffff00, GREY = 0x808080;

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * A 30x30 skin with insets of 10: red corners, edges green in their first and blue in their
   * second half, a yellow centre.
   */
  protected URL createSkin() throws Exception
  {
    BufferedImage skin = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 30; x++)
      for (int y = 0; y < 30; y++)
      {
        // A pixel is a corner when it lies in the outer 10 pixels on both axes, centre when it
        // lies in neither, and edge otherwise.
        boolean edgeX = x < 10 || x >= 20, edgeY = y < 10 || y >= 20;
        // Left and right edges change colour down their length (y), and top and bottom edges
        // change colour across their length (x). Position 15 is the middle of the skin, so each
        // 10-pixel edge piece is green for its first 5 pixels and blue for the last 5.
        int along = edgeX ? y : x;
        skin.setRGB(x, y, edgeX && edgeY ? CORNER : !edgeX && !edgeY ? CENTRE
            : along < 15 ? EDGE_START : EDGE_END);
      }
    File file = folder.newFile("skin.png");
    ImageIO.write(skin, "png", file);
    return file.toURI().toURL();
  }

  /** Paints 100x50 at (5, 5) of a grey image. */
  protected static BufferedImage paint(Consumer<Graphics> painter)
  {
    // The 5-pixel grey margin around the 100x50 area shows any painting that goes past the given
    // bounds.
    BufferedImage image = new BufferedImage(110, 60, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(new Color(GREY));
    g.fillRect(0, 0, 110, 60);
    painter.accept(g);
    g.dispose();
    return image;
  }

  protected static int rgb(BufferedImage image, int x, int y)
  {
    return image.getRGB(5 + x, 5 + y) & 0xffffff;
  }

  @Test
  public void borderPaintsCornersOneToOneAndStretchesEdges() throws Exception
  {
    ImageSkinBorder border = new ImageSkinBorder(createSkin(), new Insets(10, 10, 10, 10));
    BufferedImage image = paint(g -> border.paintBorder(new JPanel(), g, 5, 5, 100, 50));
    // (0, 0) and (9, 9) span the top-left 10x10 corner; (90, 0), (99, 49) and (0, 40) lie in the
    // other three corners.
    for (int[] p : new int[][] { { 0, 0 }, { 9, 9 }, { 90, 0 }, { 99, 49 }, { 0, 40 } })
      assertEquals(CORNER, rgb(image, p[0], p[1]));
    // The 10-pixel edge piece spans 80 pixels: its first half takes the first 40.
    assertEquals(EDGE_START, rgb(image, 17, 0));
    // The top edge runs from x 10 to 89, 80 pixels, so the green half takes x 10..49 and blue
    // starts at 50. The left edge stretches 10 pixels over 30 (y 10..39), so y 10 is green and y
    // 39 is blue.
    assertEquals(EDGE_START, rgb(image, 49, 9));
    assertEquals(EDGE_END, rgb(image, 50, 49));
    assertEquals(EDGE_START, rgb(image, 0, 10));
    assertEquals(EDGE_END, rgb(image, 99, 39));
    assertEquals(GREY, rgb(image, 50, 25));
    // (10, 10) is the first pixel inside all the insets, so the border leaves it grey.
    assertEquals(GREY, rgb(image, 10, 10));
  }

  @Test
  public void tiledEdgesRepeatThePieceAndCutTheLast() throws Exception
  {
    // In tiled mode each 10-pixel edge piece repeats at its own size: x 10..14 green, 15..19 blue,
    // 20..24 green, and so on.
    ImageSkinPainter painter = new ImageSkinPainter(createSkin(), new Insets(10, 10, 10, 10),
        ImageSkinPainter.REPETITION_MODE_TILED);
    BufferedImage image = paint(g -> painter.paint(g, 5, 5, 100, 50));
    assertEquals(EDGE_START, rgb(image, 12, 0));
    assertEquals(EDGE_END, rgb(image, 17, 0));
    assertEquals(EDGE_START, rgb(image, 22, 0));
    // Bottom edge x 89 is 79 past the start, and 79 % 10 = 9 falls in the blue half. x 90 is
    // already the corner.
    assertEquals(EDGE_END, rgb(image, 89, 49));
    assertEquals(CORNER, rgb(image, 90, 49));
    assertEquals(GREY, rgb(image, 50, 25));
  }
}
