// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

/** A data source that also names its series and its points. */
public interface LabelledChartDataModel {
  int getNumSeries();
  String[] getPointLabels();
  String[] getSeriesLabels();
  String getDataSourceName();
}
