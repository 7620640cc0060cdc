// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

/** Makes the tick label of an axis value. */
public interface JCLabelGenerator {
  Object makeLabel(double value, int precision);
}
