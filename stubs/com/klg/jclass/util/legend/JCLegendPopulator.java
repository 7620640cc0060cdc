// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.util.legend;

/** Decides the legend items of a chart: the text of series s of data view v, or null to leave it out. */
public interface JCLegendPopulator {
  String getItemText(int view, int series);
}
