// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.util.EventObject;

/** An axis of the chart was changed by the user. */
public class JCChartEvent extends EventObject {
  private JCAxis axis;

  public JCChartEvent(Object source, JCAxis modifiedAxis) {
    super(source);
    axis = modifiedAxis;
  }

  public JCAxis getModifiedAxis() {
    return axis;
  }
}
