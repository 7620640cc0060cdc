// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

/** Type-specific settings of a data view (see ChartDataView.getChartFormat). */
public interface JCChartTypeFormat {
}
