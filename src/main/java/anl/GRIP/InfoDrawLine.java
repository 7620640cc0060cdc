/*
 * Draws one straight segment between two stored endpoints on a Swing component, with a stroke
 * width that can be changed, and reports the pixel box that the segment covers.
 */
package anl.GRIP;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import javax.swing.JComponent;

  public class InfoDrawLine
  extends JComponent
  {
  protected int x1;
  protected int y1;
  protected int x2;
  protected int y2;
  protected int lineWidth;

    public InfoDrawLine(int x, int y, int xx, int yy)
    {
      x1 = x; y1 = y; x2 = xx; y2 = yy; lineWidth = 1;
    }

  //The bounding box is right regardless of the direction of the line.
    public Rectangle getBoundingBox()
    {
      return getBoundingBox(x1, y1, x2, y2);
    }
    public static Rectangle getBoundingBox(int x, int y, int x2, int y2)
    {
      // Adding 1 makes the box include both end pixels: endpoints (5,2) and (2,2) give x 2, width
      // 4 and height 1.
      return new Rectangle (Math.min(x,x2), Math.min(y,y2),
                            Math.abs(x - x2) + 1, Math.abs(y - y2) + 1);
    }

    public int getLineWidth()
    {
      return lineWidth;
    }

    public void paint(Graphics g)
    {
      Line2D.Float line = new Line2D.Float(x1, y1, x2, y2);
      ((Graphics2D) g).setStroke(new BasicStroke(lineWidth));
      ((Graphics2D) g).draw(line);
    }

    public void setLineWidth(int w)
    {
      lineWidth = w;
    }
  }
