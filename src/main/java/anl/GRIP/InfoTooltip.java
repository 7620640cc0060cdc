package anl.GRIP;

import java.awt.Point;
import java.io.Serializable;

/**
 * One tooltip placed on a graph: its text, its chart label anchor
 * (8 = south-west, 9 = centre), the pixel it points at and the offset
 * it was dragged by.
 **/
public class InfoTooltip implements Serializable {

  static final long serialVersionUID = 1068295226871889286L;

  public String text;
  public int anchor;
  public Point coord;
  public Point offset;

  public InfoTooltip(String newText, int newAnchor, Point newCoord) {
    this(newText, newAnchor, newCoord, new Point(0, 0));
  }

  public InfoTooltip(String newText, int newAnchor, Point newCoord, Point newOffset) {
    text = newText;
    anchor = newAnchor;
    coord = newCoord;
    offset = newOffset;
  }
}
