// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCLegendPopulator;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JLabel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.DefaultDrawingSupplier;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.ClusteredXYBarRenderer;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer2;
import org.jfree.chart.renderer.xy.StackedXYBarRenderer;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYAreaRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.ui.RectangleEdge;
import org.jfree.chart.ui.TextAnchor;
import org.jfree.chart.util.TableOrder;
import org.jfree.data.Range;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.DefaultTableXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Builds the JFreeChart that draws a JCChart: one XYPlot with a dataset and a renderer per data view over
 * shared axes, or, when the first view is a PIE, one pie per point with a slice per series.
 * Values equal to the hole value (or not finite) are gaps, or 0 in stacked types.
 */
final class ChartBuilder {

  private ChartBuilder() {
  }

  static JFreeChart build(JCChart c) {
    ChartDataView first = c.getDataView(0);
    Plot plot;
    LegendItemSource source;
    if (first != null && first.getChartType() == JCChart.PIE) {
      LegendItemCollection items = new LegendItemCollection();
      plot = buildPie(c, first, items);
      source = new Items(items);
    } else
      source = plot = buildXY(c);
    plot.setBackgroundPaint(c.chartArea.getBackground());
    JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
    chart.setBackgroundPaint(c.getBackground());
    addText(chart, c.header, RectangleEdge.TOP);
    addText(chart, c.footer, RectangleEdge.BOTTOM);
    if (c.legend != null && c.legend.isVisible() && source.getLegendItems().getItemCount() > 0)
      chart.addLegend(c.legend.makeTitle(source));
    return chart;
  }

  private static void addText(JFreeChart chart, JLabel label, RectangleEdge edge) {
    if (label.isVisible() && label.getText() != null && label.getText().length() > 0) {
      TextTitle t = new TextTitle(label.getText());
      t.setPosition(edge);
      chart.addSubtitle(t);
    }
  }

  private static XYPlot buildXY(JCChart c) {
    JCAxis ax = c.chartArea.xAxis, ay = c.chartArea.yAxis;
    XYPlot plot = new XYPlot();
    plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
    TickAxis xa = new TickAxis(ax, pointLabels(c)), ya = new TickAxis(ay, null);
    xa.setAutoRangeIncludesZero(false);
    xa.setLowerMargin(0);
    xa.setUpperMargin(0);
    plot.setDomainAxis(xa);
    plot.setRangeAxis(ya);
    boolean zero = false;
    int n = 0;
    for (int v = 0; v < c.views.size(); v++) {
      ChartDataView dv = (ChartDataView) c.views.get(v);
      int type = dv.getChartType();
      if (type == JCChart.PIE)
        continue;
      if (n == 0 && dv.inverted)
        plot.setOrientation(PlotOrientation.HORIZONTAL);
      zero |= type == JCChart.AREA || type == JCChart.BAR || type == JCChart.STACKING_BAR || type == JCChart.STACKING_AREA;
      addView(c, plot, n++, v, dv);
    }
    ya.setAutoRangeIncludesZero(zero);
    boolean turned = plot.getOrientation() == PlotOrientation.HORIZONTAL;
    setUp(c, ax, xa, turned);
    setUp(c, ay, ya, !turned);
    plot.setDomainGridlinesVisible(ax.gridVisible);
    plot.setRangeGridlinesVisible(ay.gridVisible);
    if (ax.getGridStyle().line.color != null)
      plot.setDomainGridlinePaint(ax.getGridStyle().line.color);
    if (ay.getGridStyle().line.color != null)
      plot.setRangeGridlinePaint(ay.getGridStyle().line.color);
    return plot;
  }

  // define the x positions of the point labels of the first labelled view (POINT_LABELS annotation)
  private static TreeMap pointLabels(JCChart c) {
    if (c.chartArea.xAxis.annotationMethod != 3)
      return null;
    for (int v = 0; v < c.views.size(); v++) {
      ChartDataModel m = ((ChartDataView) c.views.get(v)).getModel();
      if (m instanceof LabelledChartDataModel && m.getNumSeries() > 0) {
        String[] labels = ((LabelledChartDataModel) m).getPointLabels();
        double[] x = m.getXSeries(0);
        if (labels == null || x == null)
          continue;
        TreeMap map = new TreeMap();
        for (int i = 0; i < labels.length && i < x.length; i++)
          map.put(new Double(x[i]), labels[i] == null ? "" : labels[i]);
        return map;
      }
    }
    return null;
  }

  // define the range, title and tick look of an axis
  private static void setUp(JCChart c, JCAxis ja, NumberAxis na, boolean drawnVertically) {
    Range r = na.getRange();
    ja.autoMin = r.getLowerBound();
    ja.autoMax = r.getUpperBound();
    double lo = ja.getMin(), hi = ja.getMax();
    if (Double.isNaN(lo) || Double.isInfinite(lo))
      lo = ja.autoMin;
    if (Double.isNaN(hi) || Double.isInfinite(hi))
      hi = ja.autoMax;
    if (!(hi > lo))
      hi = lo + 1;
    na.setRange(lo, hi);
    if (!ja.numSpacingIsDefault && ja.numSpacing > 0 && (hi - lo) / ja.numSpacing <= 500)
      na.setTickUnit(new NumberTickUnit(ja.numSpacing));
    na.setVerticalTickLabels(ja.annotationRotation == 1 || ja.annotationRotation == 3);
    JCAxisTitle t = ja.title;
    na.setLabel(t.visible ? t.text : null);
    if (t.foreground != null)
      na.setLabelPaint(t.foreground);
    boolean verticalText = t.rotation == 1 || t.rotation == 3;
    if (drawnVertically)
      na.setLabelAngle(verticalText ? 0 : Math.PI / 2);
    else
      na.setLabelAngle(verticalText ? -Math.PI / 2 : 0);
    if (c.getForeground() != null) {
      na.setTickLabelPaint(c.getForeground());
      na.setAxisLinePaint(c.getForeground());
    }
  }

  // define the dataset and renderer of data view v as dataset n of the plot
  private static void addView(JCChart c, XYPlot plot, int n, int v, ChartDataView dv) {
    int type = dv.getChartType();
    boolean stacked = type == JCChart.STACKING_BAR || type == JCChart.STACKING_AREA;
    XYSeriesCollection coll = new XYSeriesCollection();
    DefaultTableXYDataset table = new DefaultTableXYDataset();
    ChartDataModel m = dv.getModel();
    int ns = dv.getNumSeries();
    for (int s = 0; s < ns; s++) {
      double[] x = m.getXSeries(s), y = m.getYSeries(s);
      // a stacked dataset needs sorted, unique x values
      XYSeries xs = new XYSeries(new Key(s, itemText(c, v, dv, s)), stacked, !stacked);
      for (int j = 0; x != null && y != null && j < x.length && j < y.length; j++) {
        if (!finite(x[j]))
          continue;
        Double val = finite(y[j]) && y[j] != dv.getHoleValue() ? new Double(y[j]) : stacked ? new Double(0) : null;
        if (stacked)
          xs.addOrUpdate(new Double(x[j]), val);
        else
          xs.add(x[j], val, false);
      }
      if (stacked)
        table.addSeries(xs);
      else
        coll.addSeries(xs);
    }
    XYDataset ds = stacked ? (XYDataset) table : coll;

    AbstractXYItemRenderer r;
    XYLineAndShapeRenderer lr = null;
    double margin = 1 - dv.getBarFormat().clusterWidth / 100.0;
    if (type == JCChart.BAR || type == JCChart.STACKING_BAR) {
      XYBarRenderer br = type == JCChart.BAR ? new ClusteredXYBarRenderer(margin, false) : new StackedXYBarRenderer(margin);
      br.setBarPainter(new StandardXYBarPainter());
      br.setShadowVisible(false);
      if (dv.outlineColor != null) {
        br.setDrawBarOutline(true);
        br.setDefaultOutlinePaint(dv.outlineColor);
      }
      r = br;
    } else if (type == JCChart.AREA)
      r = new XYAreaRenderer(XYAreaRenderer.AREA);
    else if (type == JCChart.STACKING_AREA)
      r = new StackedXYAreaRenderer2();
    else {
      r = lr = new XYLineAndShapeRenderer(type == JCChart.PLOT, true);
      lr.setDrawSeriesLineAsPath(true);
      lr.setUseFillPaint(true);
      lr.setUseOutlinePaint(true);
    }
    // the renderer first: a dataset without its own renderer would be measured by renderer 0
    plot.setRenderer(n, r);
    plot.setDataset(n, ds);

    for (int s = 0; s < ns; s++) {
      ChartDataViewSeries series = dv.getSeries(s);
      JCChartStyle st = series.getStyle();
      r.setSeriesVisibleInLegend(s, series.visibleInLegend && ((Key) ds.getSeriesKey(s)).text != null);
      if (lr == null) {
        if (st.fillPaint() != null)
          r.setSeriesPaint(s, st.fillPaint());
        continue;
      }
      if (st.line.color != null)
        lr.setSeriesPaint(s, st.line.color);
      lr.setSeriesStroke(s, st.line.toStroke());
      lr.setSeriesLinesVisible(s, type == JCChart.PLOT && st.line.pattern != 0);
      JCSymbolStyle sym = st.symbol;
      // a scatter plot without a symbol would show nothing: use dots
      if (type == JCChart.SCATTER_PLOT && sym.shape == 0)
        sym = new JCSymbolStyle(1, sym.color, sym.size);
      Shape shape = sym.toShape();
      lr.setSeriesShapesVisible(s, shape != null);
      if (shape != null)
        lr.setSeriesShape(s, shape);
      lr.setSeriesShapesFilled(s, sym.isFilled());
      Paint sp = sym.color != null ? sym.color : lr.lookupSeriesPaint(s);
      lr.setSeriesFillPaint(s, sp);
      lr.setSeriesOutlinePaint(s, sp);
      lr.setSeriesOutlineStroke(s, new BasicStroke(1));
    }
  }

  private static MultiplePiePlot buildPie(JCChart c, ChartDataView dv, LegendItemCollection items) {
    DefaultCategoryDataset ds = new DefaultCategoryDataset();
    MultiplePiePlot mp = new MultiplePiePlot();
    mp.setDataExtractOrder(TableOrder.BY_COLUMN);
    PiePlot pp = (PiePlot) mp.getPieChart().getPlot();
    pp.setLabelGenerator(null);
    pp.setShadowPaint(null);
    pp.setBackgroundPaint(null);
    if (dv.outlineColor != null)
      pp.setDefaultSectionOutlinePaint(dv.outlineColor);
    DefaultDrawingSupplier colours = new DefaultDrawingSupplier();
    ChartDataModel m = dv.getModel();
    String[] points = m instanceof LabelledChartDataModel ? ((LabelledChartDataModel) m).getPointLabels() : null;
    for (int s = 0; s < dv.getNumSeries(); s++) {
      double[] x = m.getXSeries(s), y = m.getYSeries(s);
      Key row = new Key(s, itemText(c, 0, dv, s));
      for (int j = 0; x != null && y != null && j < x.length && j < y.length; j++) {
        String name = points != null && j < points.length && points[j] != null ? points[j] : String.valueOf(x[j]);
        ds.addValue(finite(y[j]) && y[j] != dv.getHoleValue() ? new Double(y[j]) : null, row, new Key(j, name));
      }
      Paint p = dv.getSeries(s).getStyle().fillPaint();
      if (p == null)
        p = colours.getNextPaint();
      pp.setSectionPaint(row, p);
      if (row.text != null && dv.getSeries(s).visibleInLegend)
        items.add(new LegendItem(row.text, null, null, null, new Rectangle(-4, -4, 8, 8), p));
    }
    mp.setDataset(ds);
    return mp;
  }

  // define the legend text of a series: from the legend populator, else the series label (null: not in the legend)
  private static String itemText(JCChart c, int v, ChartDataView dv, int s) {
    JCLegendPopulator p = c.legend == null ? null : c.legend.getLegendPopulator();
    return p != null ? p.getItemText(v, s) : dv.getSeries(s).getLabel();
  }

  private static boolean finite(double d) {
    return !Double.isNaN(d) && !Double.isInfinite(d);
  }

  /** A series or point key: equal by index, shown as its text. */
  static final class Key implements Comparable, Serializable {
    int index;
    String text;

    Key(int index, String text) {
      this.index = index;
      this.text = text;
    }

    public int compareTo(Object o) {
      return index - ((Key) o).index;
    }

    public boolean equals(Object o) {
      return o instanceof Key && ((Key) o).index == index;
    }

    public int hashCode() {
      return index;
    }

    public String toString() {
      return text == null ? "" : text;
    }
  }

  /** A fixed list of legend items (the pie legend: one item per series). */
  static final class Items implements LegendItemSource {
    private LegendItemCollection items;

    Items(LegendItemCollection items) {
      this.items = items;
    }

    public LegendItemCollection getLegendItems() {
      return items;
    }
  }

  /**
   * A number axis whose tick labels can come from the JCAxis: its value labels (VALUE_LABELS), the point
   * labels (POINT_LABELS) or its label generator; labels that would overlap are skipped.
   */
  static final class TickAxis extends NumberAxis {
    private JCAxis ja;
    private TreeMap points;

    TickAxis(JCAxis ja, TreeMap points) {
      this.ja = ja;
      this.points = points;
    }

    public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D area, RectangleEdge edge) {
      List ticks = super.refreshTicks(g2, state, area, edge);
      TreeMap labels = ja.annotationMethod == 1 ? ja.valueLabels : ja.annotationMethod == 3 ? points : null;
      if (labels == null && ja.annotationMethod == 0 && ja.labelGenerator != null) {
        labels = new TreeMap();
        for (int i = 0; i < ticks.size(); i++) {
          double v = ((ValueTick) ticks.get(i)).getValue();
          labels.put(new Double(v), String.valueOf(ja.labelGenerator.makeLabel(v, 0)));
        }
      }
      if (labels == null || labels.isEmpty())
        return ticks;

      boolean alongX = RectangleEdge.isTopOrBottom(edge);
      TextAnchor anchor = alongX && !isVerticalTickLabels() ? TextAnchor.TOP_CENTER : TextAnchor.CENTER_RIGHT;
      double angle = alongX && isVerticalTickLabels() ? -Math.PI / 2 : 0;
      SortedMap shown = labels.subMap(new Double(getLowerBound()), true, new Double(getUpperBound()), true);
      // keep every step-th label, so that the labels fit along the axis
      FontMetrics fm = g2.getFontMetrics(getTickLabelFont());
      double room = fm.getHeight();
      if (alongX != isVerticalTickLabels()) {
        room = 0;
        for (Iterator it = shown.values().iterator(); it.hasNext(); )
          room = Math.max(room, fm.stringWidth(String.valueOf(it.next())));
      }
      double length = alongX ? area.getWidth() : area.getHeight();
      int step = (int) Math.max(1, Math.ceil(shown.size() * (room + 4) / Math.max(1, length)));
      List out = new ArrayList();
      int i = 0;
      for (Iterator it = shown.entrySet().iterator(); it.hasNext(); i++) {
        Map.Entry e = (Map.Entry) it.next();
        if (i % step == 0)
          out.add(new NumberTick((Double) e.getKey(), e.getValue() == null ? "" : (String) e.getValue(), anchor, anchor, angle));
      }
      return out;
    }
  }
}
