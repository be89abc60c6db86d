/*
 * Checks BufferImageManager's lending rules. The main buffer and the stripe buffer for each
 * orientation are each lent out at most once until released. Releasing an unknown buffer or
 * releasing twice throws. Buffers keep the largest width and height ever asked for.
 */
package de.gardarix.frostedglass.softblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class BufferImageManagerTest
{
  protected BufferImageManager manager = new BufferImageManager();

  @Test
  public void eachKindIsHandedOutOnceUntilReleased()
  {
    BufferedImage main = manager.allocateMainBufferImage(10, 10);
    // Stripes are held by orientation, so a horizontal and a vertical one can be held together.
    assertNotSame(manager.allocateStripeBufferImage(20, 10),
        manager.allocateStripeBufferImage(10, 20));
    try
    {
      // A second main buffer while the first is still held throws IllegalStateException instead of
      // waiting.
      manager.allocateMainBufferImage(10, 10);
      fail();
    }
    catch (IllegalStateException expected)
    {
    }
    manager.release(main);
    // Once released, the same image comes back even for a smaller request.
    assertSame(main, manager.allocateMainBufferImage(5, 5));
  }

  @Test
  public void releaseRefusesUnknownAndReleasedBuffers()
  {
    try
    {
      // An image the manager did not create throws IllegalArgumentException; releasing the same
      // buffer twice throws IllegalStateException.
      manager.release(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
      fail();
    }
    catch (IllegalArgumentException expected)
    {
    }
    BufferedImage main = manager.allocateMainBufferImage(1, 1);
    manager.release(main);
    try
    {
      manager.release(main);
      fail();
    }
    catch (IllegalStateException expected)
    {
    }
  }

  @Test
  public void buffersOnlyGrow()
  {
    // Each dimension grows on its own: 200x50 followed by 100x80 gives one 200x80 buffer, which is
    // then reused for 10x10.
    manager.release(manager.allocateMainBufferImage(200, 50));
    BufferedImage grown = manager.allocateMainBufferImage(100, 80);
    assertEquals(200, grown.getWidth());
    assertEquals(80, grown.getHeight());
    manager.release(grown);
    assertSame(grown, manager.allocateMainBufferImage(10, 10));
  }
}
