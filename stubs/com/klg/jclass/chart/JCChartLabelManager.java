// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.io.Serializable;
import java.util.ArrayList;

/** The labels placed on a chart; their components are children of the chart. */
public class JCChartLabelManager implements Serializable {
  private JCChart chart;
  private ArrayList labels = new ArrayList();

  JCChartLabelManager(JCChart chart) {
    this.chart = chart;
  }

  public void addChartLabel(JCChartLabel label) {
    if (label == null)
      return;
    labels.add(label);
    label.recalc();
    chart.add(label.getComponent());
    chart.repaint();
  }

  public void removeAllChartLabels() {
    for (int i = 0; i < labels.size(); i++)
      chart.remove(((JCChartLabel) labels.get(i)).getComponent());
    labels.clear();
    chart.repaint();
  }

  public void removeAutoLabels(ChartDataView view) {
    // This chart never makes automatic labels, so there are none to remove.
  }

  public int getNumChartLabels() {
    return labels.size();
  }

  public JCChartLabel getChartLabels(int i) {
    return (JCChartLabel) labels.get(i);
  }
}
