// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/**
 * Point symbol. Shapes: NONE=0 DOT=1 BOX=2 TRIANGLE=3 DIAMOND=4 STAR=5 VERT_LINE=6 HORIZ_LINE=7
 * CROSS=8 CIRCLE=9 SQUARE=10. A null colour means the series line colour.
 */
public class JCSymbolStyle implements Serializable {
  int shape;
  Color color;
  int size;

  public JCSymbolStyle(int shape, Color color, int size) {
    this.shape = shape;
    this.color = color;
    this.size = size;
  }

  public int getShape() {
    return shape;
  }

  public Color getColor() {
    return color;
  }

  public int getSize() {
    return size;
  }

  // define whether the symbol is filled (the others are drawn as outlines)
  boolean isFilled() {
    return shape >= 1 && shape <= 4;
  }

  // define the symbol centred on (0,0), or null for NONE
  Shape toShape() {
    double h = Math.max(2, size) / 2.0;
    Path2D.Double p = new Path2D.Double();
    switch (shape) {
      case 1: case 9: return new Ellipse2D.Double(-h, -h, 2 * h, 2 * h);
      case 2: case 10: return new Rectangle2D.Double(-h, -h, 2 * h, 2 * h);
      case 3: p.moveTo(0, -h); p.lineTo(h, h); p.lineTo(-h, h); p.closePath(); return p;
      case 4: p.moveTo(0, -h); p.lineTo(h, 0); p.lineTo(0, h); p.lineTo(-h, 0); p.closePath(); return p;
      case 5: p.moveTo(0, -h); p.lineTo(0, h); p.moveTo(-h, 0); p.lineTo(h, 0);
              p.moveTo(-h, -h); p.lineTo(h, h); p.moveTo(-h, h); p.lineTo(h, -h); return p;
      case 6: p.moveTo(0, -h); p.lineTo(0, h); return p;
      case 7: p.moveTo(-h, 0); p.lineTo(h, 0); return p;
      case 8: p.moveTo(-h, -h); p.lineTo(h, h); p.moveTo(-h, h); p.lineTo(h, -h); return p;
    }
    return null;
  }
}
