// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.io.Serializable;

/** Binds a mouse-drag action to a set of modifier keys (java.awt.Event masks: SHIFT=1 CTRL=2 META=4 ALT=8). */
public class EventTrigger implements Serializable {
  // define the actions
  public static final int ZOOM = 1;
  public static final int TRANSLATE = 2;

  int modifiers;
  int action;

  public EventTrigger(int modifiers, int action) {
    this.modifiers = modifiers;
    this.action = action;
  }
}
