// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.io.Serializable;

/** One series of a data view: its values (read from the view's data source) and its style. */
public class ChartDataViewSeries implements Serializable {
  private ChartDataView view;
  private int index;
  private JCChartStyle style = new JCChartStyle();
  boolean visibleInLegend = true;

  ChartDataViewSeries(ChartDataView view, int index) {
    this.view = view;
    this.index = index;
  }

  public JCChartStyle getStyle() {
    return style;
  }

  public double getX(int i) {
    return view.getModel().getXSeries(index)[i];
  }

  public double getY(int i) {
    return view.getModel().getYSeries(index)[i];
  }

  /** Index of the point whose x is nearest to the given value (0 when there is no point). */
  public int getX(double x) {
    double[] xs = view.getModel() == null ? null : view.getModel().getXSeries(index);
    int best = 0;
    for (int i = 1; xs != null && i < xs.length; i++)
      if (Math.abs(xs[i] - x) < Math.abs(xs[best] - x))
        best = i;
    return best;
  }

  /** The series label from the data source, or null. */
  public String getLabel() {
    if (!(view.getModel() instanceof LabelledChartDataModel))
      return null;
    String[] labels = ((LabelledChartDataModel) view.getModel()).getSeriesLabels();
    return labels != null && index < labels.length ? labels[index] : null;
  }

  public void setVisibleInLegend(boolean b) {
    visibleInLegend = b;
  }
}
