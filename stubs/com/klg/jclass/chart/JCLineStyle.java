// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.io.Serializable;

/**
 * Line attributes. Patterns: NONE=0 SOLID=1 LONG_DASH=2 SHORT_DASH=3 LSL_DASH=4 DASH_DOT=5.
 * Caps are the BasicStroke ones (BUTT=0 ROUND=1 SQUARE=2).
 */
public class JCLineStyle implements Serializable {
  Color color = null;
  int width = 1;
  int pattern = 1;
  int cap = BasicStroke.CAP_BUTT;

  public void setCap(int newCap) {
    cap = newCap;
  }

  public void setColor(Color newColor) {
    color = newColor;
  }

  // define the stroke of this style (dash lengths grow with the width)
  Stroke toStroke() {
    float w = Math.max(1, width);
    float[] dash = null;
    switch (pattern) {
      case 2: dash = new float[] {12 * w, 6 * w}; break;
      case 3: dash = new float[] {4 * w, 4 * w}; break;
      case 4: dash = new float[] {12 * w, 4 * w, 4 * w, 4 * w}; break;
      case 5: dash = new float[] {8 * w, 4 * w, 2 * w, 4 * w}; break;
    }
    return new BasicStroke(w, cap, BasicStroke.JOIN_MITER, 10, dash, 0);
  }
}
