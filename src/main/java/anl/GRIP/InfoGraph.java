/*
 * Renders one page of an InfoPanel as a JClass chart: each overlay that has data gets a
 * ChartDataView whose InfoDataTableModel is built lazily by the no-argument paint() and cached by
 * overlay name in the parallel vectors dataSourceName and dataSource. That paint() configures
 * views, chart types, colours and axis labels rather than drawing pixels; paint(Graphics) draws
 * the chart and then the tooltip connector lines. The fields xMin..yMax hold the visible axis
 * ranges, kept current by zoom(), translate() and a chart listener, while the default ranges hold
 * the widest data extents seen and are restored by reset(). Mouse releases and keys move through a
 * zoom history in zoomQueue; every zoom step discards the cached models and calls paint() so they
 * are rebuilt for the new range. Shift-clicks add value tooltips as chart labels, and all size
 * queries report a preferred size taken from the panel.
 */
package anl.GRIP;

import anl.gui.table.dataTable.DataTable;
import anl.output.OutputMgr;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCBarChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEvent;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCChartListener;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.util.legend.JCGridLegend;
import com.klg.jclass.util.legend.JCMultiColLegend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.SwingUtilities;

/**
 * Paints graphs.
 **/
public class InfoGraph extends JCChart implements KeyListener, Cloneable, Serializable, BeanInfo,
		JCLabelGenerator {
	
	static final long serialVersionUID = 1068295226871889286L;

  /**
   * Supplies overlays, contents, axes and display options; paint(), setPatterns, reset and
   * processMouseEvent dereference it directly, so it must be set before they run, and it is
   * transient so it is not serialized with the chart.
   */
  private transient InfoPanel infoPanel = null;
  /**
   * Overlay names, index-aligned with dataSource: the model for dataSourceName[j] is
   * dataSource[j], found by a linear equals() scan, and both are replaced by empty vectors on
   * every zoom step.
   */
  private Vector dataSourceName = new Vector();
  private Vector dataSource = new Vector();

  /**
   * Page this graph shows; paint() makes it the panel's current page for the duration of the call
   * and then restores the panel's previous page.
   */
  private String currentPage = null;

  // Guards against recursive and repeated layout passes.
  private boolean doingLayout = false;
  /**
   * Number of doLayout passes that produced a non-empty ordinate range; once it exceeds 1,
   * doLayout stops rewriting labels, and zoomDataChange sets it back to 0.
   */
  private int layoutCount = 0;

  /**
   * zoomCount is how many zoomQueue entries are reachable, zoomIndex the entry being shown, and
   * newZoomData collects the X and Y ranges of the zoom in progress until a mouse release pushes
   * it.
   */
  private int zoomCount;
  private int zoomIndex;
  private ArrayList zoomQueue;
  private InfoZoomData newZoomData;

  /**
   * Visible axis ranges; the infinities mean no data has been read yet, and paint() and reset()
   * test for them to decide whether ranges are known.
   */
  public double xMin=Double.POSITIVE_INFINITY, xMax=Double.NEGATIVE_INFINITY;
  public double yMin=Double.POSITIVE_INFINITY, yMax=Double.NEGATIVE_INFINITY;

  /**
   * Widest extents of all models built so far; paint() only widens them (except for forcing the Y
   * minimum to zero), and reset() copies them back into the visible ranges.
   */
  public double defaultXMin=Double.POSITIVE_INFINITY, defaultXMax=Double.NEGATIVE_INFINITY;
  public double defaultYMin=Double.POSITIVE_INFINITY, defaultYMax=Double.NEGATIVE_INFINITY;

  /**
   * Character that resets zoom in keyTyped and is also installed as the chart's own reset key.
   */
  private static char ENTERKey;

  /**
   * While true, getPreferredSize uses the superclass size instead of the panel's default graph
   * size.
   */
  private boolean printing = false;
  /**
   * Records of placed tooltips and the lines joining dragged tooltips to their points;
   * paint(Graphics) draws each connector after the chart.
   */
  private ArrayList tooltips = null;
  private ArrayList tooltipConnectors = null;
  /**
   * Set by any mouse drag and cleared only when a shift release consumes it to anchor a tooltip at
   * placeTooltipPoint.
   */
  private boolean mouseWasDragged;
  private Point placeTooltipPoint;

  /**
   * Codes for zoomDataChange; any value other than ZOOM_IN, ZOOM_OUT or ZOOM_NEXT falls into its
   * reset branch, like ZOOM_RESET.
   */
  private static final int ZOOM_RESET = 0;
  private static final int ZOOM_IN    = 1;
  private static final int ZOOM_OUT   = 2;
  private static final int ZOOM_NEXT  = 3;

  private boolean firstZoomOutHasOccurred;

  /**
   * Fallback styles for series whose column sets none; all three tables hold 15 entries and are
   * indexed by counters taken modulo defaultColors.length, so those indexes stay in range for each
   * table.
   */
  private static final Color [] defaultColors = new Color[15];
  private static final int  [] defaultFillPatterns = new int[15];
  private static final int  [] defaultLinePatterns = new int[15];

  static {
    // A one-character separator is used as is; for a two-character separator the second character
    // is used, and any other length falls back to 'r'.
    if( OutputMgr.separator.length() == 1 )
      ENTERKey = OutputMgr.separator.charAt(0);
    else if( OutputMgr.separator.length() == 2 )
      ENTERKey = OutputMgr.separator.charAt(1);
    else
      ENTERKey = 'r';

    // Five hues, each in three shades made by applying darker() zero, one and two times.
    defaultColors[0] = Color.blue;
    defaultColors[1] = Color.blue.darker();
    defaultColors[2] = Color.blue.darker().darker();
    defaultColors[3] = Color.green;
    defaultColors[4] = Color.green.darker();
    defaultColors[5] = Color.green.darker().darker();
    defaultColors[6] = Color.red;
    defaultColors[7] = Color.red.darker();
    defaultColors[8] = Color.red.darker().darker();
    defaultColors[9] = Color.cyan;
    defaultColors[10] = Color.cyan.darker();
    defaultColors[11] = Color.cyan.darker().darker();
    defaultColors[12] = Color.magenta;
    defaultColors[13] = Color.magenta.darker();
    defaultColors[14] = Color.magenta.darker().darker();

    // Pattern codes are handed to JCChartStyle unchanged; entry n is used for the n-th series
    // without its own fill pattern when patterns are on.
    defaultFillPatterns[0] = 1;
    defaultFillPatterns[1] = 10;
    defaultFillPatterns[2] = 9;
    defaultFillPatterns[3] = 6;
    defaultFillPatterns[4] = 5;
    defaultFillPatterns[5] = 8;
    defaultFillPatterns[6] = 7;
    defaultFillPatterns[7] = 1;
    defaultFillPatterns[8] = 10;
    defaultFillPatterns[9] = 9;
    defaultFillPatterns[10] = 6;
    defaultFillPatterns[11] = 5;
    defaultFillPatterns[12] = 7;
    defaultFillPatterns[13] = 1;
    defaultFillPatterns[14] = 10;

    // Line pattern codes 1 to 5 repeat three times, so series 0, 5 and 10 share a pattern.
    defaultLinePatterns[0] = 1;
    defaultLinePatterns[1] = 2;
    defaultLinePatterns[2] = 3;
    defaultLinePatterns[3] = 4;
    defaultLinePatterns[4] = 5;
    defaultLinePatterns[5] = 1;
    defaultLinePatterns[6] = 2;
    defaultLinePatterns[7] = 3;
    defaultLinePatterns[8] = 4;
    defaultLinePatterns[9] = 5;
    defaultLinePatterns[10] = 1;
    defaultLinePatterns[11] = 2;
    defaultLinePatterns[12] = 3;
    defaultLinePatterns[13] = 4;
    defaultLinePatterns[14] = 5;
  }

  /**
   * Creates a graph for the given page of an info panel.
   **/
  InfoGraph(InfoPanel newInfoPanel, String newPage) {
		// Setup order matters: fields and the zoom history first, then legend and view 0, then
		// triggers and listener, and finally reset(), setSize() and paint(), which builds the
		// first models.
		super();
		
    this.setWarningDialog(false);
    infoPanel = newInfoPanel;
    InfoGraph thisInfoGraph = this;
    currentPage = newPage;
    int i=0;
    ArrayList contents = null;

    // Tooltip lists start empty with room for 11 entries; removeTooltipsLabels later replaces them
    // with new lists.
    tooltips = new ArrayList(11);
    tooltipConnectors = new ArrayList(11);
    mouseWasDragged = false;

    // History starts with one base entry at index 0; its bounds copy the defaults, which are still
    // infinite here because no model has been built yet.
    zoomCount=1;
    zoomIndex=0;
    zoomQueue = new ArrayList(7);
    zoomQueue.add(new InfoZoomData(new Vector(),new Vector(),null,null,defaultXMin,defaultXMax,defaultYMin,defaultYMax));
    // Collects the ranges of the next zoom; zoom() fills its X and Y parts and ZOOM_IN inserts it
    // into the queue.
    newZoomData = new InfoZoomData(null,null,null,null,defaultXMin,defaultXMax,defaultYMin,defaultYMax);
    firstZoomOutHasOccurred = false;

    getHeader().setVisible(false);
 
    getChartArea().setVisible(true);
    this.setForeground(java.awt.Color.black);
    getChartArea().setForeground(java.awt.Color.black);
    this.setBackground(java.awt.Color.white);
    getChartArea().setBackground(java.awt.Color.white);
    getLegend().setBackground(java.awt.Color.white);

    getFooter().setVisible(false);
 
    // Set the same number of legend columns that the user selected.
    JCMultiColLegend legend = new JCMultiColLegend();
    // Legend columns follow the panel's setting.
    legend.setNumColumns(infoPanel.getNumLegendColumns());
    this.setLegend(legend);

    // Show the legend when any column has a header.
    contents = infoPanel.getContents();
    // Null columns are skipped, and the scan stops at the first column that has a header; with no
    // such column the legend's visibility is left as the chart set it.
    if( contents != null && contents.size() > 0 ){
      for( i=0; i<contents.size(); i++ )
        if( contents.get(i) != null && ((InfoColumn)contents.get(i)).getHeader() != null ){
          getLegend().setVisible(true);
          break;
        }
    }

    getLegend().setForeground(Color.black);
    getLegend().setAnchor(32);
    getLegend().setOrientation(0);
    ((JCGridLegend)this.getLegend()).setItemGap(5);
    // The same manager fills and draws the legend entries.
    InfoLegendManager mgr = new InfoLegendManager(this, 3);
    getLegend().setLegendPopulator(mgr);
    getLegend().setLegendRenderer(mgr);
    // Creates view 0 now; views for further overlays are created on demand in paint() and
    // doLayout().
    setupDataView(0);

    // Installs mouse triggers for translating and zooming, so completed drags pass through the
    // overridden translate() and zoom().
    this.setTrigger(0, new EventTrigger(2, EventTrigger.TRANSLATE));
    this.setTrigger(1, new EventTrigger(0, EventTrigger.ZOOM));

    // Matches the chart's built-in reset key to the key keyTyped treats as reset.
    this.setResetKey(ENTERKey);
    this.setAllowUserChanges(false);

    // After any interactive change, copies the modified axis range into xMin/xMax or yMin/yMax;
    // axes are matched by their toString names, and a range whose minimum and maximum are both 0.0
    // is ignored.
    this.addChartListener(new JCChartListener() {
        public void changeChart(JCChartEvent e) {
          JCAxis        axis = e.getModifiedAxis();
          String       name = axis.toString();

          if(name == "Default X" && (axis.getMin() != 0.0 || axis.getMax() != 0.0)) {
            xMin = axis.getMin();
            xMax = axis.getMax();
          }
          if(name == "Default Y" && (axis.getMin() != 0.0 || axis.getMax() != 0.0)) {
            yMin = axis.getMin();
            yMax = axis.getMax();
          }
        }

        public void paintChart(JCChart chart) { }
  });

  // At this point the ranges are still infinite, so reset() only applies axis titles; paint() then
  // builds the first models and sets the ranges.
  this.reset();
  // The overridden setSize also pins the preferred, minimum and maximum sizes to 400 by 300.
  this.setSize(new Dimension(400, 300));
  this.paint();

	}

  /**
   * Drops the cached models, the panel and the page; afterwards doLayout returns at once because
   * infoPanel is null, and the other panel-reading methods need setInfoPanel before they can run.
   */
  public void dispose(){
    if( dataSourceName != null ){
      dataSourceName.clear();
      dataSourceName = new Vector();
    }
    if( dataSource != null ){
      dataSource.clear();
      dataSource = new Vector();
    }
    infoPanel = null;
    dataSourceName = null;
    dataSource = new Vector();
    currentPage = null;
  }

  /**
   * Labels the ordinate with prefixed or suffixed values when paint() has not labelled it from the
   * panel's own labels.
   */
  public void doLayout(){

    // doingLayout is true while value labels are being rewritten below, so a nested call returns
    // without doing anything.
    if( doingLayout )
      return;

    // The chart is always laid out by the superclass; the count check below only skips the label
    // work.
    super.doLayout();

    // Need to limit calls to this to 2.
    if( layoutCount > 1 )
      return;

    int i=0, j=0;
    int k=0;
    // Five evenly spaced labels: for yMin 0 and yMax 100 the increment is 25 and the labels sit at
    // 0, 25, 50, 75 and 100.
    int defaultLabelCount=5;
    double numberIncrement=0, currentNumber=0;
    String tempString=null, newTempString=null;
    Vector overlays=null;
    double row[] = null;
    JCAxis defaultAxis=null;
    ChartDataView dv=null;
    InfoAxis defaultInfoAxis=null;
    InfoDataTableModel     dts=null;

    if( infoPanel == null )
      return;

    overlays = infoPanel.getOverlays();
    if( overlays == null )
      return;

    for( i=0; i<overlays.size(); i++ ){
      tempString = (String)overlays.elementAt(i);
      infoPanel.getCurrentDisplay( tempString );
      // The data view index here equals the overlay index.
      if( i >= getNumData() )
        setupDataView(i);
      dv = getDataView(i);
      boolean found = false;
      // Only overlays that paint() has already modelled are labelled, so a layout before the first
      // paint() leaves the axis unchanged.
      for( j=0; j<dataSourceName.size(); j++ ){
        newTempString = (String) dataSourceName.elementAt(j);
        if( newTempString != null &&
            tempString    != null &&
            newTempString.equals(tempString) ){
          found = true;
          dts = (InfoDataTableModel)dataSource.elementAt(j);
          break;
        }
      }

      if( found ){
        defaultInfoAxis = infoPanel.getOrdinate();
        if( defaultInfoAxis != null ){
          // The first test excludes the case where paint() places one label per value of row 1;
          // the second excludes paint()'s evenly spaced labels between the ordinate's minimum and
          // maximum.
          row = dts.getRow(1);
          // Ordinate labels are placed in paint(); otherwise label the
          // axis with the prefix and suffix.
          if( (row == null || defaultInfoAxis.getLabels() == null ||
               defaultInfoAxis.getLabels().size() != row.length) &&
              (defaultInfoAxis.getLabels() == null || defaultInfoAxis.getLabels().size() <= 1 ||
               defaultInfoAxis.getMinimum() == null || defaultInfoAxis.getMaximum() == null) ){
            String prefix = defaultInfoAxis.getPrefix();
            String suffix = defaultInfoAxis.getSuffix();
            // Value labels go onto view 0's Y axis, while the annotation method is set on the
            // current view's Y axis.
            defaultAxis = getDataView(0).getYAxis();
            if( prefix != null || suffix != null ){

              // Either affix may be missing; a missing one becomes empty so that setting just one
              // of them is enough to trigger labelling.
              if( prefix == null ) prefix = "";
              if( suffix == null ) suffix = "";

              currentNumber=yMin;
              numberIncrement=(yMax-yMin)/(defaultLabelCount-1);
              doingLayout = true;
              // Clears earlier labels so repeated layouts do not stack copies; for yMin 0, yMax 8
              // and prefix "$" the loop adds labels at 0, 2, 4, 6 and 8, each text built by
              // makeLabels from prefix, value and suffix.
              defaultAxis.setValueLabels(null);
              for( k=0; k<defaultLabelCount; currentNumber+=numberIncrement, k++ )
                defaultAxis.addValueLabel(new JCValueLabel(currentNumber, InfoTableModel.makeLabels(prefix, new Double(currentNumber), "", suffix)));
              dv.getYAxis().setAnnotationMethod(1);
              // Only a non-empty range counts as a finished pass; while yMin and yMax are still
              // their infinities, yMax > yMin is false and labels are redone on every layout.
              if( yMax > yMin )
                layoutCount++;
            }
          }
        }
      }
    }
    // Reached after the loop even when no labels were written, so later layouts are not blocked.
    doingLayout = false;
  }

  /**
   * The BeanInfo methods return null or -1, which java.beans treats as providing no explicit
   * information, so introspection falls back to its defaults.
   */
  public BeanInfo[] getAdditionalBeanInfo() { return null; }

  public BeanDescriptor getBeanDescriptor() { return null; }

  public String getCurrentPage(){
    return currentPage;
  }

  public int getDefaultEventIndex() { return -1; }

  public int getDefaultPropertyIndex() { return -1; }

  public EventSetDescriptor[] getEventSetDescriptors() { return null; }

  public Image getIcon(int iconKind) { return null; }

  public InfoPanel getInfoPanel(){
    return infoPanel;
  }

  public MethodDescriptor[] getMethodDescriptors() { return null; }

  public Dimension getMinimumSize(){
    // Re-direct the min, max, and preferred sizes to the preferred size.
    return getPreferredSize();
  }

  public Dimension getMaximumSize(){
    // Re-direct the max to the preferred size.
    return getPreferredSize();
  }

  /**
   * Fills the caller's Dimension with the preferred size rather than the actual bounds, prints a
   * trace line, and returns the same object.
   */
  public Dimension getSize(Dimension newD){
    System.out.println("In InfoGraph::getSize()");
    Dimension oldD=getPreferredSize();
    newD.width=oldD.width;
    newD.height=oldD.height;
    return newD;
  }

  /**
   * Width and height also report the preferred size, so paint(Graphics) sizes its clip from it.
   */
  public int getHeight(){
    return getPreferredSize().height;
  }

  public int getWidth(){
    return getPreferredSize().width;
  }

  public boolean isMinimumSizeSet(){
    // Re-direct the min, max, and preferred sizes to the preferred size.
    return true;
  }

  public boolean isMaximumSizeSet(){
    // Re-direct the max to the preferred size.
    return true;
  }

  public boolean isPreferredSizeSet(){
    // Re-direct the min, max, and preferred sizes to the preferred size.
    return true;
  }

  /**
   * Returns a new Dimension on each call. When not printing it uses the panel's default graph
   * size, or 400 by 300 without one, and always subtracts 100 from the height, so 400 by 300
   * becomes 400 by 200.
   */
  public Dimension getPreferredSize(){

    Dimension d=null;

    if( printing ){
      d=super.getPreferredSize();
    } else {
      if( infoPanel != null )
        d=infoPanel.getDefaultGraphSize();
      if( d == null )
        d=new Dimension(400,300);
    }
    return new Dimension(d.width, d.height-100);
  }

  public PropertyDescriptor[] getPropertyDescriptors() { return null; }

  /**
   * Returns the live list, which prints a trace line; a caller keeping it sees additions only
   * until removeTooltipsLabels replaces the list.
   */
  public ArrayList getTooltips(){
    System.out.println("In InfoGraph::getTooltips()");
    return tooltips;
  }

  public ArrayList getTooltipConnectors(){
    System.out.println("In InfoGraph::getTooltipConnectors()");
    return tooltipConnectors;
  }

  public double getXMax(){
    return xMax;
  }

  public double getXMin(){
    return xMin;
  }
  public double getYMax(){
    return yMax;
  }
  public double getYMin(){
    return yMin;
  }

  /**
   * Left arrows step back through the zoom history and right arrows step forward.
   */
  public void keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_KP_LEFT) {
      zoomDataChange(ZOOM_OUT);
    } else if(e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_KP_RIGHT) {
      zoomDataChange(ZOOM_NEXT);
    }
  }

  public void keyReleased(KeyEvent e) { }

  /**
   * Keys 'b' and 'f' step back and forward. Shift with ENTERKey or 0x1B, or 'c' and 'C', only
   * clear tooltips. Unshifted 0x1B or ENTERKey also reset the axes and history, but only when a
   * zoom step exists (zoomCount > 1). The shifted tests come first so shifted keys never reach the
   * reset branch; && binds tighter than ||.
   */
  public void keyTyped(KeyEvent e) {
    if(e.getKeyChar() == 'b') {
      zoomDataChange(ZOOM_OUT);
    } else if(e.getKeyChar() == 'f') {
      zoomDataChange(ZOOM_NEXT);
    } else if(e.isShiftDown() && e.getKeyChar() == ENTERKey || e.isShiftDown() && e.getKeyChar() == 0x1B ||
              e.getKeyChar() == 'c' || e.getKeyChar() == 'C'){
      removeTooltipsAndChartLabels();
    } else if(e.getKeyChar() == 0x1B || e.getKeyChar() == ENTERKey){
      removeTooltipsAndChartLabels();
      if( zoomCount > 1 ) {
        reset();
        zoomDataChange(ZOOM_RESET);
      }
    }
  }

  /**
   * Label generator for the X axis, installed in paint() only when the abscissa has labels. Axis
   * positions are 1-based and fractions are truncated: 3.0 gives label index 2, 1.7 gives index 0,
   * and 0.5 becomes -0.5 and yields an empty string, as does any position past the end of the
   * list.
   */
  public Object makeLabel(double value, int precision) {
    Vector labels = infoPanel.getAbscissa().getLabels();
    value -= 1;
    if(labels != null && value >= 0 && (int) value < labels.size())
      return labels.get((int) value);
    else
      return new String("");
  }

  /**
   * Rebuilds data views for the graph's page: it creates or reuses a model per overlay, widens the
   * ranges, then sets chart type, axis limits, labels and series styles; it draws nothing itself.
   */
  public void paint(){

    int i,j,k;
    int colorCount=0, dataViewIndex=0;
    int defaultLabelCount=5;
    double increment=0.0, currentNumber=0;
    String tempPage=null, tempString=null, newTempString=null;
    Number  holeValue = null;
    InfoAxis  defaultInfoAxis=null;
    InfoColumn column=null;
    InfoDataTableModel    dts=null;
    Vector     tempVector=null;
    Vector     overlays=null;
    ArrayList   contents = null;
    JCAxis           axis = null;
    JCChartStyle style = null;
    double row[] = null;
    ChartDataView tempDataView=null;
    i=j=0;

    // Draw with this graph's page as the current page, then restore it.
    tempPage = infoPanel.getCurrentPage();
    infoPanel.setCurrentPage(currentPage);

    // Set the Elevation, Depth and Rotation values.
    getChartArea().setDepth(infoPanel.getDepth());
    getChartArea().setElevation(infoPanel.getElevation());
    getChartArea().setRotation(infoPanel.getRotation());

    // Draw the graph.
    overlays = infoPanel.getOverlays();
    for( i=0; i<overlays.size(); i++ ){

      tempString = (String)overlays.elementAt(i);

      // The display value holds option flags; the chart-type chain below applies only the first
      // type whose flag is allowed.
      long display = infoPanel.getCurrentDisplay( tempString );

      // Set the dataSource if the contents exist.
      contents=getInfoPanel().getContents( tempString ); 
      // An overlay gets a data view when its contents are null, or non-empty with either several
      // columns or one column holding both X and Y data. Skipped overlays do not consume a view
      // index, so with overlays A (empty) and B, B is drawn in view 0.
      if( contents == null || 
          (contents.size() > 0 && 
           (contents.size() != 1 || ((InfoColumn)contents.get(0)).isXAndYDataPresent()) )){
        // If there is a new overlay, set up the new data view.
        if( dataViewIndex >= getNumData() )
          setupDataView(dataViewIndex);

        // Get the data view from the graph.
        tempDataView = getDataView(dataViewIndex);
        dataViewIndex++;

        // Set a hole value if there is one.
        holeValue = infoPanel.getHoleValue();
        if( holeValue != null ){
          tempDataView.setHoleValue(holeValue.doubleValue());
        }

        boolean found = false;
        for( j=0; j<dataSourceName.size(); j++ ){
          newTempString = (String) dataSourceName.elementAt(j);
          if( newTempString != null &&
              tempString    != null &&
              newTempString.equals(tempString) ){
            found = true;
            dts = (InfoDataTableModel)dataSource.elementAt(j);
            break;
          }
        }
        // If there is no data table model for the current data view, create one.
        if( !found ){

          // The model's last argument is true while any of the four visible ranges is still at its
          // initial infinity, and false once all four are known.
          if( xMin != Double.POSITIVE_INFINITY &&
              xMax != Double.NEGATIVE_INFINITY &&
              yMin != Double.POSITIVE_INFINITY &&
              yMax != Double.NEGATIVE_INFINITY ){
            contents=getInfoPanel().getContents( tempString ); 
            DataTable table = new DataTable(contents);
            dts = new InfoDataTableModel( this, contents, table, tempString, false );
          } else {
            contents=getInfoPanel().getContents( tempString ); 
            DataTable table = new DataTable(contents);
            dts = new InfoDataTableModel( this, contents, table, tempString, true );
          }

          // Widens the visible ranges by this model's extents; min with +infinity simply takes the
          // model's value, and the defaults then take the union of the visible ranges and the old
          // defaults.
          xMin = Math.min(xMin, dts.getXMin());
          xMax = Math.max(xMax, dts.getXMax());
          yMin = Math.min(yMin, dts.getYMin());
          yMax = Math.max(yMax, dts.getYMax());

          defaultXMin = Math.min(xMin, defaultXMin);
          defaultXMax = Math.max(xMax, defaultXMax);
          defaultYMin = Math.min(yMin, defaultYMin);
          defaultYMax = Math.max(yMax, defaultYMax);

          // Caching by overlay name lets later passes reuse the model; zoom steps clear the cache
          // so models are rebuilt.
          dataSourceName.addElement(tempString);
          dataSource.addElement(dts);
        }

        // Set the chart type.
        if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_BAR ) ){

          tempDataView.setChartType(JCChart.BAR);
          ((JCBarChartFormat)tempDataView.getChartFormat(JCChart.BAR)).setClusterOverlap(0);
          ((JCBarChartFormat)tempDataView.getChartFormat(JCChart.BAR)).setClusterWidth(100);

        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_STACKED_BAR ) ){

          // Stacked types also mark the model as stacked.
          dts.setStacked(true);
          tempDataView.setChartType(JCChart.STACKING_BAR);
          ((JCBarChartFormat)tempDataView.getChartFormat(JCChart.BAR)).setClusterOverlap(0);
          ((JCBarChartFormat)tempDataView.getChartFormat(JCChart.BAR)).setClusterWidth(100);

        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_PIE ) ){

          tempDataView.setChartType(JCChart.PIE);

        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_LINE ) ){

          tempDataView.setChartType(JCChart.PLOT);

          // Start the y axis at zero.
          if( defaultYMin > 0 ) {
            defaultYMin = 0;
            yMin = defaultYMin;
            axis = tempDataView.getYAxis();
            axis.setMin(defaultYMin);
            axis.setMinIsDefault(false);
          }
        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_RECTANGLE ) ){

          tempDataView.setChartType(JCChart.PLOT);

          // Start the y axis at zero.
          if( defaultYMin > 0 ) {
            defaultYMin = 0;
            yMin = defaultYMin;
            axis = tempDataView.getYAxis();
            axis.setMin(defaultYMin);
            axis.setMinIsDefault(false);
          }
        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_SCATTER_PLOT ) ){

          tempDataView.setChartType(JCChart.SCATTER_PLOT);

          // Start the y axis at zero.
          if( defaultYMin > 0 ) {
            defaultYMin = 0;
            yMin = defaultYMin;
            axis = tempDataView.getYAxis();
            axis.setMin(defaultYMin);
            axis.setMinIsDefault(false);
          }
        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_TIME_LINE ) ){

          tempDataView.setChartType(JCChart.SCATTER_PLOT);

          // Start the y axis at zero.
          if( defaultYMin > 0 ) {
            defaultYMin = 0;
            yMin = defaultYMin;
            axis = tempDataView.getYAxis();
            axis.setMin(defaultYMin);
            axis.setMinIsDefault(false);
          }
        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_AREA ) ){
          tempDataView.setChartType(JCChart.AREA);
        } else if( InfoDisplayOptions.isAllowedDisplay( display, InfoDisplayOptions.GRAPH_STACKED_AREA ) ){

          dts.setStacked(true);
          tempDataView.setChartType(JCChart.STACKING_AREA);
        }

				Double minMaxVal = null;

        // Panel axis limits are applied only at the base of the zoom history, so they do not
        // overwrite a zoomed range.
        if(zoomIndex == 0) {
          // Set the minimum and maximum abscissa values.
          defaultInfoAxis = infoPanel.getAbscissa();
          axis = tempDataView.getXAxis();
          minMaxVal = defaultInfoAxis.getMinimum();
          if( minMaxVal != null ){
            axis.setMin(minMaxVal.doubleValue());
            axis.setMinIsDefault(false);
          }
          minMaxVal = defaultInfoAxis.getMaximum();
          if( minMaxVal != null ){
            axis.setMax(minMaxVal.doubleValue());
            axis.setMinIsDefault(false);
          }
        }

        if(zoomIndex == 0) {
          // Set the minimum and maximum ordinate values.
          defaultInfoAxis = infoPanel.getOrdinate();
          axis = tempDataView.getYAxis();

          minMaxVal = defaultInfoAxis.getMinimum();
          if( minMaxVal != null ){
            axis.setMin(minMaxVal.doubleValue());
            axis.setMinIsDefault(false);
          }
          minMaxVal = defaultInfoAxis.getMaximum();
          if( minMaxVal != null ){
            axis.setMax(minMaxVal.doubleValue());
            axis.setMinIsDefault(false);
          }
        }

        // Set the data source only if found == false
        if( !found )
          tempDataView.setDataSource(dts);

        // Sets the abscissa labels.
        axis = tempDataView.getXAxis();
        // With abscissa labels, every integer position is annotated through makeLabel; otherwise
        // the annotation method depends on the panel's annotate-by-value setting and whether the
        // display equals the rectangle display.
        tempVector=infoPanel.getAbscissa().getLabels();
        if( tempVector != null ){
          axis.setNumSpacingIsDefault(false);
          axis.setNumSpacing(1);
          axis.setAnnotationMethod(0);
          axis.setLabelGenerator(this);
        } else if( !infoPanel.getAnnotateXAxisByValue() && display != InfoDisplayOptions.GRAPH_RECTANGLE )
          axis.setAnnotationMethod(3);
        else
          axis.setAnnotationMethod(0);

        // Keep the axis gap at least 100.
        if( axis.getGap() < 100 )
          axis.setGap(100);

        // Set symbols, colors, and line styles if they exists in the graph.
        int numSeries = tempDataView.getNumSeries();
        // Series k is styled from model column 2k+1, so series 0 uses column 1 and series 2 uses
        // column 5.
        for( k=0; k<numSeries; k++ ){

          style = tempDataView.getSeries(k).getStyle();

          column = dts.getInfoColumn(2*k+1);

          // figure out sampling and switch chart types on the fly
          if(column != null) {
            // With sampling on and more than 200 sampled points, bar types switch to their area
            // forms on the fly, so 500 sampled points draw a BAR view as AREA.
            if(dts.getSamplingRange().useSampling &&
               dts.getSamplingRange().size > 200) {
              if( tempDataView.getChartType() == JCChart.BAR ) {
                tempDataView.setChartType(JCChart.AREA);
              }
              if( tempDataView.getChartType() == JCChart.STACKING_BAR ) {
                tempDataView.setChartType(JCChart.STACKING_AREA);
              }
            }

            // On a scatter display a column symbol shape of 0 is replaced by shape 1; other
            // displays use the column's shape as given.
            if(display == InfoDisplayOptions.GRAPH_SCATTER_PLOT &&  column.getSymbolShape() == 0){
              style.setSymbolShape(1);
            } else {
              style.setSymbolShape(column.getSymbolShape());
            }
            if( column.getSymbolStyle() != null ){
              style.setSymbolStyle(column.getSymbolStyle());
            }
            if( column.getLineColor() != null ){
              style.setLineColor(column.getLineColor());
            } else {
              style.setLineColor(defaultColors[colorCount]);
            }
            if( column.getFillColor() != null ){
              style.setFillColor(column.getFillColor());
              // With a single series, the view's outline takes that series' fill colour.
              if( numSeries == 1 )
                tempDataView.setOutlineColor(column.getFillColor());
            } else {
              style.setFillColor(defaultColors[colorCount]);
              if( numSeries == 1 )
                tempDataView.setOutlineColor(defaultColors[colorCount]);
            }
            if( column.getFillPattern() > 0 ){
              style.setFillPattern(column.getFillPattern());
            }
            // The default colour index advances only for columns missing a line or fill colour and
            // wraps modulo 15; so two columns with both colours set leave the next column on
            // defaultColors[0].
            if( column.getLineColor() == null || column.getFillColor() == null )
              colorCount = (colorCount + 1) % defaultColors.length;
            if( column.getLineWidth() > 0 ){
              style.setLineWidth(column.getLineWidth());
            }
            if( column.isShowingInLegend() != null )
              tempDataView.getSeries(k).setVisibleInLegend(column.isShowingInLegend());

            // Rectangle displays override the line width with 3 and use square line caps.
            if( display == InfoDisplayOptions.GRAPH_RECTANGLE ){
              style.setLineWidth(3);
              style.getLineStyle().setCap(BasicStroke.CAP_SQUARE);
            }
          }
        }

        defaultInfoAxis = infoPanel.getOrdinate();
        if( defaultInfoAxis != null ){
          axis = tempDataView.getYAxis();
          row = dts.getRow(1);
          // When the ordinate has exactly one label per value of model row 1, label k is placed at
          // row[k].
          if( row != null && defaultInfoAxis.getLabels() != null &&
              defaultInfoAxis.getLabels().size() == row.length ){
            for( k=0; k<row.length; k++ )
              axis.addValueLabel(new JCValueLabel(row[k],(String)defaultInfoAxis.getLabels().elementAt(k)));
            axis.setAnnotationMethod(1);
          } else {
            // Only draw labels when the defaultInfoAxis labels size is greater than 1.
            // Also a minimum and maximum must be defined.
            if( defaultInfoAxis.getLabels() != null && defaultInfoAxis.getLabels().size() > 1 &&
                defaultInfoAxis.getMinimum() != null   && defaultInfoAxis.getMaximum() != null ){
              // Otherwise the labels are spread evenly from minimum to maximum: minimum 0, maximum
              // 10 and three labels give an increment of 5 and positions 0, 5 and 10.
              increment=(defaultInfoAxis.getMaximum()-defaultInfoAxis.getMinimum())/(defaultInfoAxis.getLabels().size()-1);
              currentNumber=defaultInfoAxis.getMinimum();
              for( k=0; k<defaultInfoAxis.getLabels().size(); k++ ){
                axis.addValueLabel(new JCValueLabel(currentNumber,
                                                    (String)defaultInfoAxis.getLabels().elementAt(k)));
                currentNumber+=increment;
              }
              axis.setAnnotationMethod(1);
            }
          }
        }
      }
    }

    // Restores the page the panel had before this call.
    infoPanel.setCurrentPage(tempPage);

  }

  /**
   * Sizes come from the preferred size, so a zero preferred width or height draws nothing. For
   * non-debug graphics a missing clip is set to the preferred bounds, and connectors are drawn
   * after the chart so they lie on top.
   */
  public void paint(Graphics g) {
    int i;

    if( getWidth() > 0 && getHeight() > 0 ){
      if( !(g instanceof DebugGraphics) ) {
        Graphics componentGraphics = getComponentGraphics(g);
        Rectangle clipRect = componentGraphics.getClipBounds();
        if(clipRect == null) {
            componentGraphics.setClip(0, 0, getWidth(), getHeight());
        }
      }

      super.paint(g);

      for( i=0; i<tooltipConnectors.size(); i++ ){
        ((InfoDrawLine)tooltipConnectors.get(i)).paint(g);
      }
    }
  }

  public synchronized void print(Graphics g){
    // Patterns are on only while printing; setPatterns(false) afterwards returns series without
    // their own pattern to the first default pattern.
    this.setPatterns(true);
    this.paint(g);
    this.setPatterns(false);
  }

  public synchronized void print(Graphics g, boolean update){
    this.setPatterns(true);
    if( update )
      this.update(g);
    else
      this.paint(g);
    this.setPatterns(false);
  }

  /**
   * Clears the automatic labels on each overlay's view, then dispatches: right press opens the
   * panel's popup menu; a shift press stores the tooltip anchor, and a shift release shows data at
   * that anchor after a drag or at the release point otherwise. Shifted left events never reach
   * the chart, so they do not zoom. Other left events go to the chart, and each unshifted left
   * release pushes newZoomData as a new zoom step and repaints.
   */
  public void processMouseEvent(MouseEvent e) {
    int i;
    Vector overlays=null;
    ChartDataView tempDataView=null;

    overlays = infoPanel.getOverlays();
    for( i=0; i<overlays.size(); i++ ){
      tempDataView = getDataView(i);
      // Remove automatic labels such as the labels that point to the
      // data at the maximum and the minimum.
      if( tempDataView != null )
        this.getChartLabelManager().removeAutoLabels(tempDataView);
    }

    // Unshifted left releases also clear earlier tooltips before the zoom step is recorded.
    if( SwingUtilities.isLeftMouseButton(e) && e.getID() == MouseEvent.MOUSE_RELEASED && !e.isShiftDown() )
      removeTooltipsAndChartLabels();

    if( SwingUtilities.isRightMouseButton(e) && e.getID() == MouseEvent.MOUSE_PRESSED ){
      InfoContainer.showPopupMenu(infoPanel.getPopupMenuBar(), this, e.getX(), e.getY());
    } else if( SwingUtilities.isLeftMouseButton(e) ){
      if( e.getID() == MouseEvent.MOUSE_PRESSED && e.isShiftDown() ){
        placeTooltipPoint = e.getPoint();
      } else if( e.getID() == MouseEvent.MOUSE_RELEASED && e.isShiftDown() ){
        if(mouseWasDragged) {
          mouseWasDragged = false;
          showData(e, placeTooltipPoint);
        } else {
          showData(e);
        }
      } else {
        super.processMouseEvent(e);
        if( e.getID() == MouseEvent.MOUSE_RELEASED)
          zoomDataChange(ZOOM_IN);
      }
    }
  }

  /**
   * The superclass handles the motion first; any drag, shifted or not, sets the flag.
   */
  public void processMouseMotionEvent(MouseEvent e) {
    super.processMouseMotionEvent(e);
    if(e.getID() == MouseEvent.MOUSE_DRAGGED)
        mouseWasDragged = true;
  }

  public void removeTooltipsAndChartLabels(){
    this.getChartLabelManager().removeAllChartLabels();
    removeTooltipsLabels();
  }

  /**
   * Removes chart labels and replaces both tooltip lists with new empty ones.
   */
  public void removeTooltipsLabels(){
    this.getChartLabelManager().removeAllChartLabels();
    if( tooltips != null )
      tooltips.clear();
    tooltips=new ArrayList(11);
    if( tooltipConnectors != null )
      tooltipConnectors.clear();
    tooltipConnectors=new ArrayList(11);
  }

  /**
   * Restores the chart's default view and, when all four visible ranges are known, copies the
   * default ranges back into them; otherwise only axis titles are applied and the range work below
   * is skipped.
   */
  public void reset() {
    int i;
    int numData;
    boolean axisRangesSet = true;
    InfoAxis        defaultInfoAxis=null;
    ChartDataView    tempDataView = null;

    super.reset();

      if( xMin == Double.POSITIVE_INFINITY ||
          xMax == Double.NEGATIVE_INFINITY ||
          yMin == Double.POSITIVE_INFINITY ||
          yMax == Double.NEGATIVE_INFINITY ){
        axisRangesSet = false;
    } else {
      xMin = defaultXMin;
      xMax = defaultXMax;
      yMin = defaultYMin;
      yMax = defaultYMax;
    }

    numData = getNumData();
    // Each data view gets the panel's abscissa limits, scale zoom and title on X, then the same
    // from the ordinate on Y.
    for( i=0; i<numData; i++ ){
      tempDataView = getDataView(i);
      JCAxis axis = tempDataView.getXAxis();
      defaultInfoAxis = infoPanel.getAbscissa();
      if( defaultInfoAxis != null ){
        if( axisRangesSet ) {
          if( defaultInfoAxis.getMinimum() != null ){
            axis.setMinIsDefault(false);
            axis.setMin(defaultInfoAxis.getMinimum().doubleValue());
          }
          if( defaultInfoAxis.getMaximum() != null ){
            axis.setMaxIsDefault(false);
            axis.setMax(defaultInfoAxis.getMaximum().doubleValue());
          }
          if(defaultInfoAxis.getScaleFactor() != null) {
            // A scale factor zooms about the centre: with xMin 0, xMax 100 and factor 2, offset is
            // 100 × 0.5 / 2 = 25, giving 25 to 75; a factor of 0.5 gives offset -50, and the
            // zoom() override then clamps the request to the axis range.
            double offset = (xMax - xMin) * (1 - (1/defaultInfoAxis.getScaleFactor())) / 2;
            double lower = xMin + offset;
            double upper = xMax - offset;
            this.zoom(lower, upper, axis, true);
          }
        }
        if( defaultInfoAxis.getTitle() != null ){
          JCAxisTitle jct = axis.getTitle();
          // Titles are converted with InfoString.newStringToText before being shown.
          String newTitle = InfoString.newStringToText( defaultInfoAxis.getTitle() );
          jct.setText(newTitle);
        }
      }
      axis = tempDataView.getYAxis();
      defaultInfoAxis=infoPanel.getOrdinate();
      if( defaultInfoAxis != null ){
        if( axisRangesSet ) {
          if( defaultInfoAxis.getMinimum() != null ){
            axis.setMinIsDefault(false);
            axis.setMin(defaultInfoAxis.getMinimum().doubleValue());
          } else if(tempDataView.getChartType() == JCChart.PLOT ||
                    tempDataView.getChartType() == JCChart.SCATTER_PLOT) {
              defaultYMin = 0;
              yMin = defaultYMin;
              axis.setMin(defaultYMin);
              axis.setMinIsDefault(false);
          }
          if( defaultInfoAxis.getMaximum() != null ){
            axis.setMaxIsDefault(false);
            axis.setMax(defaultInfoAxis.getMaximum().doubleValue());
          }
          if(defaultInfoAxis.getScaleFactor() != null) {
            double offset = (yMax - yMin) * (1 - (1/defaultInfoAxis.getScaleFactor())) / 2;
            double lower = yMin + offset;
            double upper = yMax - offset;
            this.zoom(lower, upper, axis, true);
          }
        }
        if( defaultInfoAxis.getTitle() != null ){
          JCAxisTitle jct = axis.getTitle();
          String newTitle = InfoString.newStringToText( defaultInfoAxis.getTitle() );
          jct.setText(newTitle);
        }
      } else {
        // With no ordinate at all, plot and scatter views still start Y at zero once ranges are
        // known.
        if( axisRangesSet ) {
          if(tempDataView.getChartType() == JCChart.PLOT ||
             tempDataView.getChartType() == JCChart.SCATTER_PLOT) {
            defaultYMin = 0;
            yMin = defaultYMin;
            axis.setMin(defaultYMin);
            axis.setMinIsDefault(false);
          }
        }
      }
    }
  }

  /**
   * Makes every current chart label recompute its placement.
   */
  public void recalcTooltipLabels(){
    int i;
    JCChartLabel label=null;
    JCChartLabelManager mgr = this.getChartLabelManager();
    for( i=0; i<mgr.getNumChartLabels(); i++ ){
      label = mgr.getChartLabels(i);
      label.recalc();
    }
  }

  /**
   * The component itself stays white; the requested colour goes to the chart area and legend.
   */
  public void setBackground(Color newColor){
    super.setBackground(Color.white);
    getChartArea().setBackground(newColor);
    getLegend().setBackground(newColor);
  }

  public void setCurrentPage(String newPage){
    currentPage=newPage;
  }

  public void setInfoPanel(InfoPanel newInfoPanel){
    infoPanel=newInfoPanel;
  }

  /**
   * Applies line and fill patterns to series of overlays that already have models, using the same
   * overlay filter as paint() so index j matches paint()'s view numbering. A column pattern above
   * 0 always wins; otherwise the default at count is used when usePatterns is true, and entry 0
   * when it is false.
   */
  public void setPatterns(boolean usePatterns){
    int i=0, j=0, k=0;
    int count=0;
    String tempString=null, newTempString=null;
    ArrayList   contents = null;
    Vector     overlays=null;
    InfoColumn column=null;
    InfoDataTableModel dts=null;
    JCChartStyle style = null;
    ChartDataView tempDataView=null;

    overlays = infoPanel.getOverlays();
    for( i=0; i<overlays.size(); i++ ){
      tempString = (String)overlays.elementAt(i);
      // The display value is read but not used here.
      infoPanel.getCurrentDisplay( tempString );

      // Set the dataSource if the contents exist.
      contents=getInfoPanel().getContents( tempString ); 
      if( contents == null || 
          (contents.size() > 0 && 
           (contents.size() != 1 || ((InfoColumn)contents.get(0)).isXAndYDataPresent()) )){
        tempDataView = getDataView(j);
        j++;

        boolean found = false;
        for( k=0; k<dataSourceName.size(); k++ ){
          newTempString = (String) dataSourceName.elementAt(k);
          if( newTempString != null &&
              tempString    != null &&
              newTempString.equals(tempString) ){
            found = true;
            dts = (InfoDataTableModel)dataSource.elementAt(k);
            break;
          }
        }

        if( found ){
          // Set symbols, colors, and line styles if they exists in the graph.
          for( k=0; k<tempDataView.getNumSeries(); k++ ){
            style = tempDataView.getSeries(k).getStyle();
            column = dts.getInfoColumn(2*k+1);
            if( column.getLinePattern() > 0 )
              style.setLinePattern(column.getLinePattern());
            else if( usePatterns )
              style.setLinePattern(defaultLinePatterns[count]);
            else
              style.setLinePattern(defaultLinePatterns[0]);
            if( column.getFillPattern() > 0 )
              style.setFillPattern(column.getFillPattern());
            else if( usePatterns )
              style.setFillPattern(defaultFillPatterns[count]);
            else
              style.setFillPattern(defaultFillPatterns[0]);
            // count advances only when the column's line or fill pattern is negative and wraps
            // modulo 15, the length of both pattern tables.
            if( column.getLinePattern() < 0 || column.getFillPattern() < 0 )
              count = (count + 1) % defaultColors.length;
          }
        }
      }
    }
  }

  /**
   * Pins preferred, minimum and maximum sizes to the new size; getPreferredSize returns this
   * stored value only while printing.
   */
  public void setSize(java.awt.Dimension newSize){
    super.setSize(newSize);
    super.setPreferredSize(newSize);
    super.setMinimumSize(newSize);
    super.setMaximumSize(newSize);
  }

  /**
   * Creates a new view at the given index, replacing any view already there, with hidden black
   * grids and automatic axis ranges; the panel's inverted flag selects the annotation and title
   * rotations and inverts the view.
   */
  private void setupDataView(int dataViewIndex){

    JCAxis tempXAxis=null;
    JCAxis tempYAxis=null;

    ChartDataView tempDataView;

    tempDataView = new ChartDataView();
    this.setDataView(dataViewIndex, tempDataView);
    tempDataView.setName("");
    
    tempXAxis=tempDataView.getXAxis();
    tempYAxis=tempDataView.getYAxis();
    
    tempXAxis.setPlacement(1);
    tempXAxis.setGridVisible(false);
    tempXAxis.getGridStyle().getLineStyle().setColor(Color.black);
    tempXAxis.setMinIsDefault(true);
    tempXAxis.setMaxIsDefault(true);
    if( !infoPanel.getInverted() )
      tempXAxis.setAnnotationRotation(3);
    
    tempYAxis.setPlacement(1);
    tempYAxis.setVertical(true);
    tempYAxis.setGridVisible(false);
    tempYAxis.getGridStyle().getLineStyle().setColor(Color.black);
    tempYAxis.setMinIsDefault(true);
    tempYAxis.setMaxIsDefault(true);
    
    tempYAxis.getTitle().setVisible(true);
    tempYAxis.getTitle().setForeground(Color.black);
    
    // Axis title rotation follows the inverted state.
    if( !infoPanel.getInverted() )
      tempXAxis.getTitle().setRotation(0);
    else
      tempXAxis.getTitle().setRotation(3);
    tempXAxis.getTitle().setPlacement(32);
    
    if( !infoPanel.getInverted() )
      tempYAxis.getTitle().setRotation(3);
    else
      tempYAxis.getTitle().setRotation(0);
    tempYAxis.getTitle().setPlacement(2);
    
    tempDataView.setAutoLabel(true);

    tempDataView.setOutlineColor(Color.white);

    if( infoPanel.getInverted() )
      tempDataView.setInverted(true);
  }

  public void showData(MouseEvent evt){
    showData(evt,null);
  }

  /**
   * Builds a tooltip for the data under a point: the drag anchor when one is given, otherwise the
   * event position. Any exception thrown while building it is caught and ignored.
   */
  public void showData(MouseEvent evt, Point initialEvtPt){

    int i;

    // A dragged tooltip is anchored at the press point.
    int x, y;
    // With a drag anchor, the cross and the values refer to the press point, and the release point
    // only offsets the text label.
    if( initialEvtPt == null ){
      x = evt.getX();
      y = evt.getY();
    } else {
      x = initialEvtPt.x;
      y = initialEvtPt.y;
    }

    // -999 marks that no series has set the shared X value yet, so the X line is added to the
    // label once.
    double xMap=-999; 
		String label = "";

    String xDataNumber=null, yDataNumber=null;
    ChartDataViewSeries series=null;
    String indexName=null;

    boolean foundRect=false;
    JCChartLabel theLabel = null;

    try{

      Vector overlays;

      overlays = infoPanel.getOverlays();
      for( i=0; i<overlays.size(); i++ ){
				ChartDataView dataView = this.getDataView(i);

      	// Views are read by overlay index, and the scan stops at the first index without a view.
      	if(dataView == null)
        	break;

				JCDataCoord jcdc = dataView.coordToDataCoord(x, y);
				double xData = jcdc.getX();
				double yData = jcdc.getY();

				for(int k = 0; k < dataView.getNumSeries(); k++ ) {

	        series = dataView.getSeries(k);
          indexName = (String)overlays.elementAt(i);
          long display = infoPanel.getCurrentDisplay( indexName );

          // Rectangle series are read from point 0 (bottom-left), point 1 (top y) and point 2
          // (right x). Only the first rectangle containing the point is reported, as "name:", the
          // X span and the Y span on separate lines.
          if( display == InfoDisplayOptions.GRAPH_RECTANGLE ){
            if( !foundRect ){
              // Show the values for the rectangle that is found.
              double bottomLeftX  = series.getX(0);
              double bottomLeftY  = series.getY(0);
              double topRightX    = series.getX(2);
              double topRightY    = series.getY(1);

              // The coordinates of the rectangle should be ordered
              // as follows: Bottom-Left, Top-Left, Top-Right,Bottom-Right.
              if( xData >= bottomLeftX && xData <= topRightX &&
                  yData >= bottomLeftY && yData <= topRightY ){

				foundRect = true;

                String xdataString = InfoCell.getDefaultNumberFormat().format(bottomLeftX);
                String x2dataString = InfoCell.getDefaultNumberFormat().format(topRightX);
                String ydataString = InfoCell.getDefaultNumberFormat().format(bottomLeftY);
                String y2dataString = InfoCell.getDefaultNumberFormat().format(topRightY);

                label = series.getLabel() + ":" + "[NEWLINE]"
                                                + xdataString + " to " + x2dataString + "[NEWLINE]"
                                                + ydataString + " to " + y2dataString;
              }
            }
          } else {
              // Snap to the nearest x value of the series once.
              if(xMap == -999 ) {

                // Snaps to the series point nearest the cursor's X; whole-number values use the
                // integer format, so 3.0 prints as an integer and 3.5 does not.
                jcdc = dataView.coordToDataCoord(x, y);
                int xIndex = series.getX(jcdc.getX());
                xMap = series.getX(xIndex);

                if(xMap == (int)xMap)
								  xDataNumber = InfoCell.getDefaultIntegerNumberFormat().format(xMap);
                else
                  xDataNumber = InfoCell.getDefaultNumberFormat().format(xMap);

                if( !label.equals("") )
                  label += "[NEWLINE]";

								String xlabel = null;
                if( infoPanel != null ){
                  if( infoPanel.getAbscissa() != null )
                    xlabel = infoPanel.getAbscissa().getLabel();
                }
                if( xlabel == null )
                  xlabel = "";
                else
                  xlabel += ": ";

	              label += xlabel + xDataNumber;

              } 

              // Each later series contributes "label: y" only when it has a point at exactly the
              // snapped X and its value is not the view's hole value.
              int xIndex = series.getX(xMap);

              if( xIndex >= 0 ){
                yData = series.getY(xIndex);
                if( yData != dataView.getHoleValue() ){
                  if( yData == (int) yData )
                    yDataNumber = InfoCell.getDefaultIntegerNumberFormat().format(yData);
                  else
                    yDataNumber = InfoCell.getDefaultNumberFormat().format(yData);

                  if( !label.equals("") )
                    label += "[NEWLINE]";

                  String ylabel = series.getLabel();
                  if( ylabel == null )
                    ylabel = "";
                  else
                    ylabel += ": ";

                  label += ylabel + yDataNumber;
                }
              }
            }
        }
      }

      if( !label.equals("") ){

        // Adds a "+" chart label at the point, recorded in tooltips alongside the text label.
        JCChartLabel crossSymbol = new JCChartLabel("+");
        crossSymbol.setDwellLabel(false);
        crossSymbol.setAttachMethod(1);
        crossSymbol.setAnchor(9);
        Point coordPt = new Point(x,y);
        crossSymbol.setCoord(coordPt);
        this.getChartLabelManager().addChartLabel(crossSymbol);

        InfoTooltip tip = new InfoTooltip("+", 9, coordPt);
        tooltips.add(tip);
        // The "[NEWLINE]" markers built above are passed through InfoString.cleanText before
        // display.
        String labelStr = InfoString.cleanText(label, true, false);
        theLabel = new JCChartLabel(labelStr);
        theLabel.setDwellLabel(false);
        theLabel.setAttachMethod(1);
        theLabel.getComponent().setBorder(BorderFactory.createLineBorder(Color.black));
        theLabel.setAnchor(8);
        coordPt = new Point(x,y);
        theLabel.setCoord( coordPt );
        if(initialEvtPt == null)
			tip = new InfoTooltip(labelStr, 8, coordPt);
		else{
			// For a drag, the text label is offset by release minus anchor, and the same offset is
			// stored in the tooltip record.
			Point offPt = new Point(evt.getX()-x,evt.getY()-y);
			theLabel.setOffset(offPt);
			tip = new InfoTooltip(labelStr, 8, coordPt, offPt);
		}
        tooltips.add(tip);
        if(initialEvtPt != null){
			Point labelOffset = theLabel.getOffset();
			Rectangle labelRect = theLabel.getComponent().getBounds();
			int endX = evt.getX();
			int endY = evt.getY();

			//Allow for shift up or right side to maintain connector
			int diffX = endX - x;
			int diffY = y - endY;
			// No connector is drawn when the release lies right of and above the anchor within the
			// label's size: anchor (100,200), release (130,180) and an 80-by-40 label give diffX
			// 30 and diffY 20, both inside.
			if( (diffX > 0 && diffX < labelRect.width) 
					&& (diffY > 0 && diffY < labelRect.height) ) { 
				// The label covers the point; no connector is needed.
			} else {
				//Position right upper corner a bit more
				if(labelOffset.y < 0 && Math.abs(labelOffset.y) > labelRect.height)
					endY += labelRect.height - 1;
				if(labelOffset.x > 0 && labelOffset.x > labelRect.width)
					endX -= labelRect.width - 1;
				else					//Position bottom left corner a bit less
					endX -= 1;

				InfoDrawLine connector = new InfoDrawLine(x,y,endX,endY);
				tooltipConnectors.add(connector);
			}
		}

      }

      this.getChartLabelManager().addChartLabel(theLabel);
    } catch(Exception e) {
    }
  }


  /**
   * Records the axis range as it stands before super.translate moves it, using the same name
   * matching and all-zero rule as the chart listener.
   */
  public void translate(double translatePercentage, JCAxis translateAxis, boolean bUpdate){

    String axisType = translateAxis.toString();
    if(axisType == "Default X" && (translateAxis.getMin() != 0.0 || translateAxis.getMax() != 0.0)) {
      xMin = translateAxis.getMin();
      xMax = translateAxis.getMax();
    }
    if(axisType == "Default Y" && (translateAxis.getMin() != 0.0 || translateAxis.getMax() != 0.0)) {
      yMin = translateAxis.getMin();
      yMax = translateAxis.getMax();
    }

    super.translate(translatePercentage, translateAxis, bUpdate);
  }

  /**
   * Orders the bounds, refreshes the visible range from the axis unless both ends are 0.0, clamps
   * the request inside it and stores it in newZoomData. With an X axis at 0..100, a request of
   * 80..-20 becomes -20..80 and is clamped to 0..80.
   */
  public void zoom(double minimum, double maximum, JCAxis zoomAxis, boolean bUpdate){
    double tempMin = Math.min( minimum, maximum );
    double tempMax = Math.max( minimum, maximum );

    String axisType = zoomAxis.toString();
    if(axisType == "Default X") {
      if (zoomAxis.getMin() != 0.0 || zoomAxis.getMax() != 0.0) {
        xMin = zoomAxis.getMin();
        xMax = zoomAxis.getMax();
      }
      tempMin = Math.max(tempMin, xMin);
      tempMax = Math.min(tempMax, xMax);
      if(zoomCount == 1) {
        newZoomData.xAxis = zoomAxis;
        newZoomData.xMin = xMin;
        newZoomData.xMax = xMax;
      }
      newZoomData.xAxis = zoomAxis;
      newZoomData.xMin = tempMin;
      newZoomData.xMax = tempMax;
    }
    if(axisType == "Default Y") {
      if (zoomAxis.getMin() != 0.0 || zoomAxis.getMax() != 0.0) {
        yMin = zoomAxis.getMin();
        yMax = zoomAxis.getMax();
      }
      tempMin = Math.max(tempMin, yMin);
      tempMax = Math.min(tempMax, yMax);
      if(zoomCount == 1) {
        newZoomData.yAxis = zoomAxis;
        newZoomData.yMin = yMin;
        newZoomData.yMax = yMax;
      }
      newZoomData.yAxis = zoomAxis;
      newZoomData.yMin = tempMin;
      newZoomData.yMax = tempMax;
    }
    super.zoom(tempMin, tempMax, zoomAxis, bUpdate);
  }

  /**
   * Moves through the zoom history and ends by resetting layoutCount and calling paint(), which
   * rebuilds models from the cleared caches for the new range.
   */
  public void zoomDataChange(int key) {

    if(key == ZOOM_IN) {
      zoomIndex++;
      zoomCount = zoomIndex + 1;
      dataSourceName = new Vector();
      dataSource = new Vector();

      // A new step is inserted after the current one and all later entries are dropped: queue
      // [base,A,B] at index 1 becomes [base,A,C,B] and then [base,A,C], with zoomCount 3.
      zoomQueue.add(zoomIndex, newZoomData);
      for( int i = zoomQueue.size() - 1; i >= zoomCount; i--) {
        zoomQueue.remove(i);
      }
      // A fresh collector starts from the default ranges.
      newZoomData = new InfoZoomData(null,null,null,null,defaultXMin,defaultXMax,defaultYMin,defaultYMax);

    } else if(key == ZOOM_OUT ) {
      if(zoomIndex > 0) {
        zoomIndex--;
        dataSourceName = new Vector();
        dataSource = new Vector();
        // Stored steps are reapplied through super.zoom so they do not overwrite newZoomData, X
        // first without an update and Y with one; index 0 uses reset() instead of the base entry.
        if(zoomIndex != 0) {
          InfoZoomData zoomData = (InfoZoomData) zoomQueue.get(zoomIndex);
          super.zoom(zoomData.xMin, zoomData.xMax, zoomData.xAxis, false);
          super.zoom(zoomData.yMin, zoomData.yMax, zoomData.yAxis, true);
        } else
          reset();
        removeTooltipsLabels();
      }
    } else if(key == ZOOM_NEXT ) {
      // Forward steps stay within zoomCount, which ZOOM_OUT leaves unchanged, so steps undone can
      // be redone until a new zoom truncates them.
      if(zoomIndex < zoomCount-1) {
        zoomIndex++;
        dataSourceName = new Vector();
        dataSource = new Vector();
        InfoZoomData zoomData = (InfoZoomData) zoomQueue.get(zoomIndex);
        super.zoom(zoomData.xMin, zoomData.xMax, zoomData.xAxis, false);
        super.zoom(zoomData.yMin, zoomData.yMax, zoomData.yAxis, true);
        removeTooltipsLabels();
      }
    }  else {
      // Reset rebuilds the history with a single base entry taken from the current default ranges.
      zoomCount=1;
      zoomIndex=0;
      dataSourceName = new Vector();
      dataSource = new Vector();
      zoomQueue = new ArrayList(7);
      zoomQueue.add(new InfoZoomData(new Vector(),new Vector(),null,null,defaultXMin,defaultXMax,defaultYMin,defaultYMax));
      newZoomData = new InfoZoomData(null,null,null,null,defaultXMin,defaultXMax,defaultYMin,defaultYMax);
    }

    // Lets doLayout relabel the ordinate for the new Y range.
    layoutCount = 0;
    paint();
  }

  public boolean getPrinting(){
    return printing;
  }

  /**
   * Toggles whether getPreferredSize uses the superclass size or the panel's default graph size.
   */
  public void setPrinting(boolean newPrinting){
    printing = newPrinting;
  }

}
