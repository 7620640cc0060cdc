// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 * Title of an axis. Rotation: DEG_0=0 DEG_90=1 DEG_180=2 DEG_270=3 (1 and 3 give vertical text).
 * Placement uses compass values (SOUTH=32 WEST=2).
 */
public class JCAxisTitle implements Serializable {
  String text = null;
  int rotation = 0;
  boolean visible = true;
  Color foreground = Color.black;

  public void setText(String newText) {
    text = newText;
  }

  public void setRotation(int newRotation) {
    rotation = newRotation;
  }

  public void setPlacement(int newPlacement) {
    // The title is always drawn beside its axis (SOUTH of X, WEST of Y: what GRIP asks for).
  }

  public void setVisible(boolean newVisible) {
    visible = newVisible;
  }

  public void setForeground(Color c) {
    foreground = c;
  }
}
