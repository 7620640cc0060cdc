// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A text label placed on the chart at a pixel (attach method ATTACH_COORD=1), moved by an offset.
 * Anchor = side of that point where the label sits: NORTHEAST=1 NORTH=2 NORTHWEST=3 EAST=4 WEST=5
 * SOUTHEAST=6 SOUTH=7 SOUTHWEST=8 CENTER=9. Its bounds are kept up to date by every setter.
 */
public class JCChartLabel implements Serializable {
  private JLabel label;
  private int anchor = 9;
  private Point coord = new Point();
  private Point offset = new Point();

  public JCChartLabel(String text) {
    label = new JLabel(text);
    // an opaque label stays readable over the data
    label.setOpaque(true);
    label.setBackground(Color.white);
    recalc();
  }

  public void setDwellLabel(boolean b) {
    // Labels are always shown (GRIP only uses non-dwell labels).
  }

  public void setAttachMethod(int m) {
    // Labels are always attached to a pixel (ATTACH_COORD=1, the method GRIP uses).
  }

  public void setAnchor(int a) {
    anchor = a;
    recalc();
  }

  public void setCoord(Point p) {
    coord = new Point(p);
    recalc();
  }

  public void setOffset(Point p) {
    offset = new Point(p);
    recalc();
  }

  public Point getOffset() {
    return offset;
  }

  public JComponent getComponent() {
    return label;
  }

  /** Places the component from its preferred size, coord, offset and anchor. */
  public void recalc() {
    Dimension d = label.getPreferredSize();
    double fx = (anchor == 1 || anchor == 4 || anchor == 6) ? 0 : (anchor == 3 || anchor == 5 || anchor == 8) ? 1 : 0.5;
    double fy = (anchor >= 1 && anchor <= 3) ? 1 : (anchor >= 6 && anchor <= 8) ? 0 : 0.5;
    label.setBounds(coord.x + offset.x - (int) (fx * d.width), coord.y + offset.y - (int) (fy * d.height),
                    d.width, d.height);
  }
}
