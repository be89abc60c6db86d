/*
 * Wraps another Graphics2D and forwards every drawing, state and transform call to it unchanged,
 * so the delegate holds all colour, font, clip and transform state and this object holds none of
 * its own. Subclasses can point the protected delegate at a new target between calls, and
 * everything after that goes to the new graphics. getTranslationX and getTranslationY read the
 * delegate's current transform, so they show every translate made so far, including those made
 * through create(x, y, w, h). create copies this object's own class and gives the copy its own
 * copy of the delegate, so work done through a copy does not change the original's state.
 */
package de.gardarix.frostedglass;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A Graphics2D that passes every call on to a delegate graphics, which subclasses may replace.
 * It also reports where its origin lies in the delegate's device pixels.
 */
public class DelegatingGraphics extends Graphics2D implements Cloneable
{
  /**
   * The target of every call. It is the only place state is kept, so assigning a different
   * graphics here drops the old colour, clip and transform. Every method but dispose calls it
   * directly, so while it is null they throw NullPointerException.
   */
  protected Graphics2D delegate;

  /**
   * Creates a new delegating graphics.
   * 
   * @param delegate the graphics all calls are passed on to, may be set later
   */
  public DelegatingGraphics(Graphics2D delegate)
  {
    // No check is made here; a null delegate is allowed until the first call that uses it.
    this.delegate = delegate;
  }

  /**
   * Gets the horizontal translation of this graphics in device pixels.
   * 
   * @return the x translation
   */
  public int getTranslationX()
  {
    // Reads the translation part of the delegate's full transform and casts it to int, which cuts
    // toward zero: an offset of 2.7 gives 2 and -2.7 gives -2. With a scale or rotation in the
    // transform, this is where the user-space origin lands in device pixels, not the sum of the
    // translate arguments.
    return (int) delegate.getTransform().getTranslateX();
  }

  /**
   * Gets the vertical translation of this graphics in device pixels.
   * 
   * @return the y translation
   */
  public int getTranslationY()
  {
    // Same as getTranslationX for the y offset, with the same cut toward zero.
    return (int) delegate.getTransform().getTranslateY();
  }

  /**
   * Creates a copy of the same class over a copy of the delegate, so it keeps the translation,
   * clip and other state.
   */
  @Override
  public Graphics create()
  {
    try
    {
      // clone makes a shallow copy, so at this point the copy still shares this object's delegate.
      // The next line must replace it, or translate and clip calls on the copy would change the
      // original as well.
      DelegatingGraphics g = (DelegatingGraphics) clone();
      // The delegate's own create gives an independent graphics that starts from the same
      // transform, clip, colour and font. Disposing the copy then frees only this new graphics.
      g.delegate = (Graphics2D) delegate.create();
      return g;
    }
    catch (CloneNotSupportedException e)
    {
      // Cannot happen in practice: this class implements Cloneable and subclasses inherit that, so
      // Object.clone does not throw here.
      throw new IllegalStateException(e);
    }
  }

  /**
   * The null check lets an object whose delegate was never set be disposed without error.
   * Disposing a copy from create frees only the copy's delegate.
   */
  @Override
  public void dispose()
  {
    if (delegate != null)
      delegate.dispose();
  }

  /**
   * Translations add up in the delegate's transform. For example, translate(3, 2) followed by
   * translate(2, 1) makes getTranslationX return 5 and getTranslationY return 3.
   */
  @Override
  public void translate(int x, int y)
  {
    delegate.translate(x, y);
  }

  @Override
  public void translate(double tx, double ty)
  {
    delegate.translate(tx, ty);
  }

  @Override
  public void rotate(double theta)
  {
    delegate.rotate(theta);
  }

  @Override
  public void rotate(double theta, double x, double y)
  {
    delegate.rotate(theta, x, y);
  }

  @Override
  public void scale(double sx, double sy)
  {
    delegate.scale(sx, sy);
  }

  @Override
  public void shear(double shx, double shy)
  {
    delegate.shear(shx, shy);
  }

  @Override
  public void transform(AffineTransform tx)
  {
    delegate.transform(tx);
  }

  @Override
  public void setTransform(AffineTransform tx)
  {
    // Replaces the whole transform and does not combine it with the current one, so any
    // translation made before is lost and getTranslationX/Y report only what the new transform
    // holds.
    delegate.setTransform(tx);
  }

  @Override
  public AffineTransform getTransform()
  {
    return delegate.getTransform();
  }

  /**
   * This and the getters and setters below keep no copy here; a value set through this object
   * lives only in the current delegate.
   */
  @Override
  public Color getColor()
  {
    return delegate.getColor();
  }

  @Override
  public void setColor(Color c)
  {
    delegate.setColor(c);
  }

  @Override
  public void setPaintMode()
  {
    delegate.setPaintMode();
  }

  @Override
  public void setXORMode(Color c)
  {
    delegate.setXORMode(c);
  }

  @Override
  public Font getFont()
  {
    return delegate.getFont();
  }

  @Override
  public void setFont(Font font)
  {
    delegate.setFont(font);
  }

  @Override
  public FontMetrics getFontMetrics(Font f)
  {
    return delegate.getFontMetrics(f);
  }

  @Override
  public FontRenderContext getFontRenderContext()
  {
    return delegate.getFontRenderContext();
  }

  @Override
  public Paint getPaint()
  {
    return delegate.getPaint();
  }

  @Override
  public void setPaint(Paint paint)
  {
    delegate.setPaint(paint);
  }

  @Override
  public Composite getComposite()
  {
    return delegate.getComposite();
  }

  @Override
  public void setComposite(Composite comp)
  {
    delegate.setComposite(comp);
  }

  @Override
  public Stroke getStroke()
  {
    return delegate.getStroke();
  }

  @Override
  public void setStroke(Stroke s)
  {
    delegate.setStroke(s);
  }

  @Override
  public Color getBackground()
  {
    return delegate.getBackground();
  }

  @Override
  public void setBackground(Color color)
  {
    delegate.setBackground(color);
  }

  @Override
  public Object getRenderingHint(RenderingHints.Key hintKey)
  {
    return delegate.getRenderingHint(hintKey);
  }

  @Override
  public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue)
  {
    delegate.setRenderingHint(hintKey, hintValue);
  }

  @Override
  public RenderingHints getRenderingHints()
  {
    return delegate.getRenderingHints();
  }

  @Override
  public void setRenderingHints(Map<?, ?> hints)
  {
    delegate.setRenderingHints(hints);
  }

  @Override
  public void addRenderingHints(Map<?, ?> hints)
  {
    delegate.addRenderingHints(hints);
  }

  @Override
  public GraphicsConfiguration getDeviceConfiguration()
  {
    return delegate.getDeviceConfiguration();
  }

  @Override
  public Rectangle getClipBounds()
  {
    return delegate.getClipBounds();
  }

  @Override
  public Shape getClip()
  {
    return delegate.getClip();
  }

  /**
   * Clips are in user space, so they are moved by the current translation. For example, with a
   * translation of (5, 3), clipRect(0, 0, 4, 4) limits drawing to device pixels 5..8 by 3..6.
   */
  @Override
  public void clipRect(int x, int y, int width, int height)
  {
    delegate.clipRect(x, y, width, height);
  }

  @Override
  public void setClip(int x, int y, int width, int height)
  {
    delegate.setClip(x, y, width, height);
  }

  @Override
  public void setClip(Shape clip)
  {
    delegate.setClip(clip);
  }

  @Override
  public void clip(Shape s)
  {
    delegate.clip(s);
  }

  @Override
  public boolean hit(Rectangle rect, Shape s, boolean onStroke)
  {
    return delegate.hit(rect, s, onStroke);
  }

  @Override
  public void copyArea(int x, int y, int width, int height, int dx, int dy)
  {
    delegate.copyArea(x, y, width, height, dx, dy);
  }

  @Override
  public void drawLine(int x1, int y1, int x2, int y2)
  {
    delegate.drawLine(x1, y1, x2, y2);
  }

  @Override
  public void fillRect(int x, int y, int width, int height)
  {
    delegate.fillRect(x, y, width, height);
  }

  @Override
  public void clearRect(int x, int y, int width, int height)
  {
    delegate.clearRect(x, y, width, height);
  }

  @Override
  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    delegate.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  @Override
  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    delegate.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  @Override
  public void drawOval(int x, int y, int width, int height)
  {
    delegate.drawOval(x, y, width, height);
  }

  @Override
  public void fillOval(int x, int y, int width, int height)
  {
    delegate.fillOval(x, y, width, height);
  }

  @Override
  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    delegate.drawArc(x, y, width, height, startAngle, arcAngle);
  }

  @Override
  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    delegate.fillArc(x, y, width, height, startAngle, arcAngle);
  }

  @Override
  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
  {
    delegate.drawPolyline(xPoints, yPoints, nPoints);
  }

  @Override
  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    delegate.drawPolygon(xPoints, yPoints, nPoints);
  }

  @Override
  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    delegate.fillPolygon(xPoints, yPoints, nPoints);
  }

  @Override
  public void draw(Shape s)
  {
    delegate.draw(s);
  }

  @Override
  public void fill(Shape s)
  {
    delegate.fill(s);
  }

  @Override
  public void drawString(String str, int x, int y)
  {
    delegate.drawString(str, x, y);
  }

  @Override
  public void drawString(String str, float x, float y)
  {
    delegate.drawString(str, x, y);
  }

  @Override
  public void drawString(AttributedCharacterIterator iterator, int x, int y)
  {
    delegate.drawString(iterator, x, y);
  }

  @Override
  public void drawString(AttributedCharacterIterator iterator, float x, float y)
  {
    delegate.drawString(iterator, x, y);
  }

  @Override
  public void drawGlyphVector(GlyphVector g, float x, float y)
  {
    delegate.drawGlyphVector(g, x, y);
  }

  /**
   * Passes back the delegate's result unchanged.
   */
  @Override
  public boolean drawImage(Image img, int x, int y, ImageObserver observer)
  {
    return delegate.drawImage(img, x, y, observer);
  }

  @Override
  public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
  {
    return delegate.drawImage(img, x, y, width, height, observer);
  }

  @Override
  public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
  {
    return delegate.drawImage(img, x, y, bgcolor, observer);
  }

  @Override
  public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor,
      ImageObserver observer)
  {
    return delegate.drawImage(img, x, y, width, height, bgcolor, observer);
  }

  @Override
  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
      int sx2, int sy2, ImageObserver observer)
  {
    return delegate.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
  }

  @Override
  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
      int sx2, int sy2, Color bgcolor, ImageObserver observer)
  {
    return delegate.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor,
        observer);
  }

  @Override
  public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs)
  {
    return delegate.drawImage(img, xform, obs);
  }

  @Override
  public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y)
  {
    delegate.drawImage(img, op, x, y);
  }

  @Override
  public void drawRenderedImage(RenderedImage img, AffineTransform xform)
  {
    delegate.drawRenderedImage(img, xform);
  }

  @Override
  public void drawRenderableImage(RenderableImage img, AffineTransform xform)
  {
    delegate.drawRenderableImage(img, xform);
  }
}
