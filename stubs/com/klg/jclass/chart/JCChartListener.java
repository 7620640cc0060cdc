// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.util.EventListener;

/** Told when the user changed an axis (zoom, pan) and after each paint of the chart. */
public interface JCChartListener extends EventListener {
  void changeChart(JCChartEvent e);
  void paintChart(JCChart chart);
}
