// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

/** Data source of a chart data view: series i is the pair (getXSeries(i), getYSeries(i)). */
public interface ChartDataModel {
  int getNumSeries();
  double[] getXSeries(int index);
  double[] getYSeries(int index);
}
