package de.gardarix.frostedglass;

import java.awt.Rectangle;

/**
 * Effects that shall be applied to a buffered graphics must implement this interface.
 */
public interface BufferedGraphicsEffect
{
  /**
   * Applies the effect to the given area of the given buffered graphics.
   * 
   * @param g the buffered graphics
   * @param area the area to apply the effect to, this is relative to the graphics region
   *        
   */
  public void apply(BufferedGraphics g, Rectangle area);
}
