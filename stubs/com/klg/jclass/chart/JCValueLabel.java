// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

/** A tick label placed at a given axis value (axis annotation method VALUE_LABELS). */
public class JCValueLabel {
  double value;
  String text;

  public JCValueLabel(double value, String text) {
    this.value = value;
    this.text = text;
  }
}
