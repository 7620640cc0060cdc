// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * An axis of the chart. Its range is either explicit (setMin/setMax, zoom, pan) or automatic
 * (isDefault): then getMin/getMax return the range the last drawing chose from the data.
 * Annotation methods: VALUE=0 VALUE_LABELS=1 TIME_LABELS=2 POINT_LABELS=3.
 * Annotation rotation: ROTATE_NONE=0 ROTATE_90=1 ROTATE_180=2 ROTATE_270=3.
 */
public class JCAxis implements Serializable {
  private boolean isX;
  double min, max;
  boolean minIsDefault = true, maxIsDefault = true;
  // define the automatic range found by the last drawing
  double autoMin, autoMax;

  int annotationMethod = 0;
  int annotationRotation = 0;
  double numSpacing = 0;
  boolean numSpacingIsDefault = true;
  JCLabelGenerator labelGenerator = null;
  TreeMap valueLabels = new TreeMap();
  private int gap = 0;
  boolean gridVisible = false;
  private JCChartStyle gridStyle = new JCChartStyle();
  JCAxisTitle title = new JCAxisTitle();

  JCAxis(boolean isX) {
    this.isX = isX;
  }

  public double getMin() {
    return minIsDefault ? autoMin : min;
  }

  public double getMax() {
    return maxIsDefault ? autoMax : max;
  }

  public void setMin(double newMin) {
    min = newMin;
    minIsDefault = false;
  }

  public void setMax(double newMax) {
    max = newMax;
    maxIsDefault = false;
  }

  public void setMinIsDefault(boolean b) {
    minIsDefault = b;
  }

  public void setMaxIsDefault(boolean b) {
    maxIsDefault = b;
  }

  public void setAnnotationMethod(int m) {
    annotationMethod = m;
  }

  public void setAnnotationRotation(int r) {
    annotationRotation = r;
  }

  public void setLabelGenerator(JCLabelGenerator g) {
    labelGenerator = g;
  }

  public void setNumSpacing(double s) {
    numSpacing = s;
  }

  public void setNumSpacingIsDefault(boolean b) {
    numSpacingIsDefault = b;
  }

  public void addValueLabel(JCValueLabel label) {
    // Keyed by value: a label added again for the same value replaces the old one.
    valueLabels.put(new Double(label.value), label.text);
  }

  public void setValueLabels(JCValueLabel[] labels) {
    valueLabels.clear();
    for (int i = 0; labels != null && i < labels.length; i++)
      addValueLabel(labels[i]);
  }

  public int getGap() {
    return gap;
  }

  public void setGap(int newGap) {
    gap = newGap;
  }

  public void setPlacement(int p) {
    // The axes are always drawn at the low side of the plot (MIN=1, the placement GRIP uses).
  }

  public void setVertical(boolean v) {
    // The direction follows the chart: X is vertical only in an inverted view (ChartDataView.setInverted).
  }

  public void setGridVisible(boolean v) {
    gridVisible = v;
  }

  public JCChartStyle getGridStyle() {
    return gridStyle;
  }

  public JCAxisTitle getTitle() {
    return title;
  }

  /** The chart's own axes are named "Default X" and "Default Y" (literals, so == comparisons hold). */
  public String toString() {
    return isX ? "Default X" : "Default Y";
  }
}
