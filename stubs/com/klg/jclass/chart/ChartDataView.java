// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A set of series drawn one way (chart type) over the chart's shared X and Y axes.
 * Chart types are the JCChart constants (PLOT=0 ... STACKING_AREA=12).
 */
public class ChartDataView implements Serializable {
  JCChart chart = null;
  JCAxis xAxis = new JCAxis(true), yAxis = new JCAxis(false);
  private int chartType = JCChart.PLOT;
  private JCBarChartFormat barFormat = new JCBarChartFormat();
  private ChartDataModel model = null;
  private ArrayList series = new ArrayList();
  private double holeValue = Double.MAX_VALUE;
  Color outlineColor = null;
  boolean inverted = false;

  public JCAxis getXAxis() {
    return xAxis;
  }

  public JCAxis getYAxis() {
    return yAxis;
  }

  public void setChartType(int type) {
    chartType = type;
  }

  public int getChartType() {
    return chartType;
  }

  /** The bar format of this view (used by BAR and STACKING_BAR), whatever the argument. */
  public JCChartTypeFormat getChartFormat(int type) {
    return barFormat;
  }

  JCBarChartFormat getBarFormat() {
    return barFormat;
  }

  public void setDataSource(ChartDataModel newModel) {
    model = newModel;
    // new data: lay the chart out again (a subclass may label its axes from the data there) and redraw
    if (chart != null) {
      chart.revalidate();
      chart.repaint();
    }
  }

  ChartDataModel getModel() {
    return model;
  }

  public int getNumSeries() {
    return model == null ? 0 : Math.max(0, model.getNumSeries());
  }

  /** Series k; its style stays the same across data source changes. */
  public ChartDataViewSeries getSeries(int k) {
    while (series.size() <= k)
      series.add(new ChartDataViewSeries(this, series.size()));
    return (ChartDataViewSeries) series.get(k);
  }

  public void setHoleValue(double v) {
    holeValue = v;
  }

  public double getHoleValue() {
    return holeValue;
  }

  /** Converts a pixel of the chart into data coordinates, using the last drawing. */
  public JCDataCoord coordToDataCoord(int x, int y) {
    double[] d = chart == null ? null : chart.toData(x, y);
    return d == null ? new JCDataCoord(0, 0) : new JCDataCoord(d[0], d[1]);
  }

  public void setName(String name) {
    // The view name is never shown.
  }

  public void setAutoLabel(boolean b) {
    // No automatic labels are made (see JCChartLabelManager.removeAutoLabels).
  }

  public void setOutlineColor(Color c) {
    outlineColor = c;
  }

  /** Inverted: X runs vertically and Y horizontally (taken from the first view). */
  public void setInverted(boolean b) {
    inverted = b;
  }
}
