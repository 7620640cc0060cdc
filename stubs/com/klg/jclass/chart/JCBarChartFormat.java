// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.io.Serializable;

/** Bar settings of a data view: cluster width in percent of the slot (100 = the bars touch). */
public class JCBarChartFormat implements JCChartTypeFormat, Serializable {
  int clusterWidth = 80;

  public void setClusterOverlap(int overlap) {
    // The bars of a cluster are always drawn side by side (overlap 0, the only value GRIP uses).
  }

  public void setClusterWidth(int width) {
    clusterWidth = Math.max(1, Math.min(100, width));
  }
}
