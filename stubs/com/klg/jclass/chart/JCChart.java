// Stands in for JClass Chart (KL Group/Quest), which no registry serves; the drawing is handed to JFreeChart.
package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCGridLegend;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;

/**
 * A chart component. Each paint builds a JFreeChart from the data views (ChartBuilder) and draws it
 * into (0, 0, getWidth(), getHeight()), so it also paints into an offscreen image.
 * Mouse: a drag with the modifiers of a ZOOM trigger zooms to the dragged rectangle, one with those of a
 * TRANSLATE trigger pans; both go through zoom()/translate() and then tell the chart listeners.
 * Keys reach the KeyListener methods of the chart itself; typing the reset key resets the axes.
 */
public class JCChart extends JComponent implements KeyListener {
  // define the chart types
  public static final int PLOT = 0;
  public static final int SCATTER_PLOT = 1;
  public static final int AREA = 8;
  public static final int BAR = 9;
  public static final int STACKING_BAR = 10;
  public static final int PIE = 11;
  public static final int STACKING_AREA = 12;

  // define the parts ChartBuilder reads
  ArrayList views = new ArrayList();
  JCChartArea chartArea = new JCChartArea();
  JLabel header = new JLabel(), footer = new JLabel();
  JCLegend legend = new JCGridLegend();
  private JCChartLabelManager labelManager = new JCChartLabelManager(this);
  private ArrayList triggers = new ArrayList();
  private int resetKey = -1;

  // define the state of the last drawing (for pixel to data conversion; not written, the next paint sets it) and of a mouse drag
  private transient XYPlot plot = null;
  private transient Rectangle2D dataArea = null;
  private int dragAction = -1;
  private Point dragStart = null, dragLast = null;
  private Rectangle zoomBox = null;

  public JCChart() {
    setLayout(null);
    setFocusable(true);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  public ChartDataView getDataView(int i) {
    return i >= 0 && i < views.size() ? (ChartDataView) views.get(i) : null;
  }

  /** Sets view i (the next free index appends); the view then uses the chart's shared axes. */
  public void setDataView(int i, ChartDataView view) {
    view.chart = this;
    view.xAxis = chartArea.xAxis;
    view.yAxis = chartArea.yAxis;
    if (i < views.size())
      views.set(i, view);
    else
      views.add(view);
    repaint();
  }

  public int getNumData() {
    return views.size();
  }

  public JCChartArea getChartArea() {
    return chartArea;
  }

  public JComponent getHeader() {
    return header;
  }

  public JComponent getFooter() {
    return footer;
  }

  public JCLegend getLegend() {
    return legend;
  }

  public void setLegend(JCLegend newLegend) {
    legend = newLegend;
  }

  public JCChartLabelManager getChartLabelManager() {
    return labelManager;
  }

  public void addChartListener(JCChartListener l) {
    // kept as Swing keeps a component's listeners: only the serializable ones are written
    listenerList.add(JCChartListener.class, l);
  }

  /** Trigger i binds a drag action (EventTrigger.ZOOM / TRANSLATE) to modifier keys. */
  public void setTrigger(int i, EventTrigger t) {
    while (triggers.size() <= i)
      triggers.add(null);
    triggers.set(i, t);
  }

  public void setResetKey(int key) {
    resetKey = key;
  }

  public void setAllowUserChanges(boolean b) {
    // Users cannot edit the chart's properties here in any case.
  }

  public void setWarningDialog(boolean b) {
    // This chart shows no warning dialogs.
  }

  /** Puts both axes back on their automatic ranges. */
  public void reset() {
    JCAxis[] axes = {chartArea.xAxis, chartArea.yAxis};
    for (int i = 0; i < axes.length; i++) {
      axes[i].setMinIsDefault(true);
      axes[i].setMaxIsDefault(true);
    }
    repaint();
  }

  /** Shows [min, max] of the axis (either order); a null axis is ignored. */
  public void zoom(double min, double max, JCAxis axis, boolean update) {
    if (axis == null)
      return;
    axis.setMin(Math.min(min, max));
    axis.setMax(Math.max(min, max));
    if (update)
      repaint();
  }

  /** Shifts the shown range of the axis by fraction times its width; a null axis is ignored. */
  public void translate(double fraction, JCAxis axis, boolean update) {
    if (axis == null)
      return;
    double lo = axis.getMin(), hi = axis.getMax();
    double shift = fraction * (hi - lo);
    axis.setMin(lo + shift);
    axis.setMax(hi + shift);
    if (update)
      repaint();
  }

  protected void paintComponent(Graphics g) {
    int w = getWidth(), h = getHeight();
    if (w <= 0 || h <= 0)
      return;
    Graphics2D g2 = (Graphics2D) g.create();
    JFreeChart chart = ChartBuilder.build(this);
    ChartRenderingInfo info = new ChartRenderingInfo();
    chart.draw(g2, new Rectangle(0, 0, w, h), null, info);
    plot = chart.getPlot() instanceof XYPlot ? (XYPlot) chart.getPlot() : null;
    dataArea = info.getPlotInfo().getDataArea();
    if (zoomBox != null) {
      g2.setColor(Color.gray);
      g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {3, 3}, 0));
      g2.draw(zoomBox);
    }
    g2.dispose();
    JCChartListener[] listeners = listenerList.getListeners(JCChartListener.class);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].paintChart(this);
  }

  // define the data coordinates {x, y} of a pixel, from the last drawing (null before it or for a pie)
  double[] toData(int px, int py) {
    if (plot == null || dataArea == null || dataArea.isEmpty())
      return null;
    boolean turned = plot.getOrientation() == PlotOrientation.HORIZONTAL;
    double x = plot.getDomainAxis().java2DToValue(turned ? py : px, dataArea, plot.getDomainAxisEdge());
    double y = plot.getRangeAxis().java2DToValue(turned ? px : py, dataArea, plot.getRangeAxisEdge());
    return new double[] {x, y};
  }

  private void fireChange(JCAxis axis) {
    JCChartListener[] listeners = listenerList.getListeners(JCChartListener.class);
    for (int i = 0; i < listeners.length; i++)
      listeners[i].changeChart(new JCChartEvent(this, axis));
  }

  protected void processEvent(AWTEvent e) {
    // Any click gives the chart the keyboard focus, so that its keys work.
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
      requestFocusInWindow();
    super.processEvent(e);
  }

  protected void processMouseEvent(MouseEvent e) {
    super.processMouseEvent(e);
    if (!SwingUtilities.isLeftMouseButton(e))
      return;
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      int mods = (e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isMetaDown() ? 4 : 0) | (e.isAltDown() ? 8 : 0);
      dragAction = -1;
      for (int i = 0; i < triggers.size(); i++) {
        EventTrigger t = (EventTrigger) triggers.get(i);
        if (t != null && t.modifiers == mods)
          dragAction = t.action;
      }
      dragStart = dragLast = e.getPoint();
    } else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
      if (dragAction == EventTrigger.ZOOM && zoomBox != null && zoomBox.width > 3 && zoomBox.height > 3) {
        double[] a = toData(zoomBox.x, zoomBox.y);
        double[] b = toData(zoomBox.x + zoomBox.width, zoomBox.y + zoomBox.height);
        if (a != null && b != null) {
          zoom(a[0], b[0], chartArea.xAxis, false);
          zoom(a[1], b[1], chartArea.yAxis, true);
          fireChange(chartArea.xAxis);
          fireChange(chartArea.yAxis);
        }
      }
      dragAction = -1;
      dragStart = null;
      zoomBox = null;
      repaint();
    }
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    super.processMouseMotionEvent(e);
    if (e.getID() != MouseEvent.MOUSE_DRAGGED || dragStart == null)
      return;
    if (dragAction == EventTrigger.ZOOM) {
      zoomBox = new Rectangle(dragStart);
      zoomBox.add(e.getPoint());
      repaint();
    } else if (dragAction == EventTrigger.TRANSLATE) {
      double[] a = toData(dragLast.x, dragLast.y), b = toData(e.getX(), e.getY());
      JCAxis x = chartArea.xAxis, y = chartArea.yAxis;
      if (a != null && b != null && x.getMax() > x.getMin() && y.getMax() > y.getMin()) {
        translate((a[0] - b[0]) / (x.getMax() - x.getMin()), x, false);
        translate((a[1] - b[1]) / (y.getMax() - y.getMin()), y, true);
        fireChange(x);
        fireChange(y);
      }
      dragLast = e.getPoint();
    }
  }

  /** Hands key events to this chart's own KeyListener methods (subclasses override them). */
  protected void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if (e.getID() == KeyEvent.KEY_PRESSED)
      keyPressed(e);
    else if (e.getID() == KeyEvent.KEY_TYPED)
      keyTyped(e);
    else if (e.getID() == KeyEvent.KEY_RELEASED)
      keyReleased(e);
  }

  public void keyPressed(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
    if (e.getKeyChar() == resetKey)
      reset();
  }
}
