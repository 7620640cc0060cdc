/*
 * Serves one list of InfoColumn objects both as a Swing table model for reports and as a chart
 * data model for graphs. For charts, rows alternate x (even) and y (odd) for each series. mapRow
 * turns a chart row into a column index, getDataItem reads one point from that column, and getRow
 * builds whole rows, thinning them through the SamplingRange from getSamplingRange when a graph
 * asks for sampling. Row and series counts, the default x column, row maps, the sampling range and
 * built rows are computed lazily and cached in fields, and setDataList clears them for a new list.
 * Point and series labels come from the abscissa axis, from column headers, or from makeLabels,
 * which formats values by a tag in a prefix.
 */
package anl.GRIP;

import anl.gui.table.dataTable.DataTable;
import anl.gui.table.dataTable.ExternalDataTableModel;
import anl.output.OutputString;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;

import java.awt.Font;
import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * This class determines the table model for the report, the table model for
 * the data used in the graph, and keeps track of information related to the
 * axes and their labels that change depending upon the data. If the data is
 * sampled, the sampling takes place in this class.
 */

public class InfoDataTableModel extends ExternalDataTableModel implements
                                                                TableModel, ChartDataModel, 
                                                                LabelledChartDataModel, 
                                                                Cloneable, Serializable, BeanInfo {

  static final long serialVersionUID = 1068295226871889286L;
  
  /**
   * At most one of infoReport and infoGraph is set, by the constructor, when the parent has that
   * type; a null infoGraph makes getSamplingRange skip sampling.
   */
  private InfoReport infoReport = null;
  /**
   * When true, sampled y rows are picked by the total of all series at each point rather than by
   * this row alone (see getRow).
   */
  private boolean stacked = false;
  private InfoGraph infoGraph = null;
  /**
   * Parallel to rowCache: element i here is the chart row whose built array is element i of
   * rowCache.
   */
  private Vector rowCacheIndex = new Vector();     // Used for optimizing getRow() for graphs
  private Vector rowCache = new Vector();          // Used for optimizing getRow() for graphs
  protected ArrayList contents = null; // Used for tables, reports and some charting
  /**
   * Null until getRealRowCount first computes the longest column size.
   */
  private Integer realRowCount = null;
  /**
   * Negative means not yet looked up.
   */
  private int defaultXRow = -1;  // The one row to use for sampling by domain label
  /**
   * Parallel to rowMapOutput: a chart row at position i here maps to the column index at position
   * i there.
   */
  private Vector rowMapInput = new Vector();   // Used for optimizing mapRow() conversion
  private Vector rowMapOutput = new Vector();  // Used for optimizing mapRow() conversion
  /**
   * Offset added to the view row in getValueAt before it is looked up in indexes.
   */
  private int currentRow = 0;
  private String[] seriesLabels = null;
  /**
   * -1 means not yet counted, and getNumSeries adds to it starting from that value.
   */
  private int seriesCount = -1;

  private static JComponent tempJComponent = new JPanel();

  /**
   * Infinite start values mark a bound not yet found; findMaxsAndMins returns early only once none
   * of the four still holds its start value.
   */
  public double xMin = Double.POSITIVE_INFINITY, xMax = Double.NEGATIVE_INFINITY;
  public double yMin = Double.POSITIVE_INFINITY, yMax = Double.NEGATIVE_INFINITY;

  /**
   * Describes which points a chart row uses: indices start to stop inclusive, stepped by
   * increment, which may be fractional, giving size entries; useBounds marks a range narrower than
   * all the data, and useSampling whether getRow thins rows at all.
   */
  class SamplingRange implements java.io.Serializable {
    public boolean useSampling = false;
    public double increment = 0;
    public boolean useBounds = false;
    public double start = 0;
    public double stop = 0;
    public int size = 0;
  }

  private SamplingRange currentRange = null;

  /**
   * A parent that is neither an InfoGraph nor an InfoReport leaves both unset, so the model acts
   * as an unsampled report. Passing findMaxsAndMins as true scans the data at once, so contents
   * and the parent must already be usable.
   */
  public InfoDataTableModel(Object newParent, ArrayList contents, DataTable table, String newOverlay, boolean findMaxsAndMins) {

    super(table, true);

    if (newParent instanceof InfoGraph)
      this.infoGraph = (InfoGraph) newParent;
    else if (newParent instanceof InfoReport)
      this.infoReport = (InfoReport) newParent;

    this.contents = contents;

    if (findMaxsAndMins)
      findMaxsAndMins();

  }

  /**
   * Drops this model's references to its parent, data list and most caches; methods that read
   * contents cannot be used afterwards.
   */
  public void dispose() {

    infoReport = null;
    infoGraph = null;
    rowCacheIndex = null;
    contents = null;
    realRowCount = null;
    rowMapInput = null;
    rowMapOutput = null;
    currentRange = null;

  }

  public void findMaxsAndMins() {

    // A scan that leaves any bound infinite, such as one with no usable y values, is repeated on
    // the next call, narrowing the values already found.
    if ((xMin != Double.POSITIVE_INFINITY) && (xMax != Double.NEGATIVE_INFINITY) &&
        (yMin != Double.POSITIVE_INFINITY) && (yMax != Double.NEGATIVE_INFINITY))
      return;

    // The cached range is swapped for a no-sampling one so getXSeries and getYSeries return every
    // point instead of a thinned row.
    SamplingRange tempSamplingRange = currentRange;
    try {
      currentRange = new SamplingRange();
      currentRange.useSampling = false;
      currentRange.useBounds = false;

      int series = getNumSeries();
      for (int seriesCounter=0; seriesCounter<series; seriesCounter++) {
        double[] seriesArray = getXSeries(seriesCounter);
        int points = seriesArray.length;
        for (int pointCounter=0; pointCounter<points; pointCounter++) {
          double seriesElement = seriesArray[pointCounter];
          // Points equal to positive infinity are left out of the bounds.
          if (seriesElement != Double.POSITIVE_INFINITY) {
            xMin = Math.min(xMin, seriesElement);
            xMax = Math.max(xMax, seriesElement);
          }
        }
        seriesArray = getYSeries(seriesCounter);
        points = seriesArray.length;
        for (int pointCounter=0; pointCounter<points; pointCounter++) {
          double seriesElement = seriesArray[pointCounter];
          if (seriesElement != Double.POSITIVE_INFINITY) {
            yMin = Math.min(yMin, seriesElement);
            yMax = Math.max(yMax, seriesElement);
          }
        }

      }

    } catch (Exception e) {
    } finally {
      // The unsampled rows built during the scan went into the row cache; clearing it keeps getRow
      // from handing them out in place of sampled rows once the real range is back.
      currentRange = tempSamplingRange;

      rowCache.clear();
      rowCacheIndex.clear();
    }
  }

  public InfoColumn getColumn(int col) {
    return (InfoColumn) contents.get(col);
  }

  public ArrayList getContents() {
    return contents;
  }

  /**
   * Takes a chart row, not a table row, and maps it to its column through mapRow; any failure
   * gives null.
   */
  public InfoColumn getInfoColumn(int row) {

    InfoColumn rval = null;
    try {
      rval = (InfoColumn) contents.get(mapRow(row));
    } catch (Exception e) {
      rval = null;
    }
    return rval;

  }

  public Class getRealColumnClass() {
    return null;
  }

  /**
   * Number of data points, as the size of the longest column, cached until setDataList; an empty
   * list gives 0, and sizes 10, 12 and 7 give 12.
   */
  public int getRealRowCount() {
    int rowCount = 0;
    if (realRowCount == null) {
      // Vector(s) have same data count (is this true)? If so, then just return
      // the max size of one of the Vectors - otherwise return the max
      if (contents.size() > 0) {
        rowCount = ((InfoColumn) contents.get(0)).size();
        for (int counter=1; counter<contents.size(); counter++) {
          if (((InfoColumn) contents.get(counter)).size() > rowCount)
            rowCount = ((InfoColumn) contents.get(counter)).size();
        }
      }
      realRowCount = new Integer(rowCount);
    } else
      rowCount = realRowCount.intValue();

    return rowCount;
  }

  public Font getReportFont(int col) {
    return ((InfoColumn) contents.get(col)).getReportFont();
  }

  /**
   * Built once and cached in currentRange until setDataList clears it, so changes to the graph's
   * bounds or sampling type take effect only after that.
   */
  public SamplingRange getSamplingRange() {

    if (currentRange == null) {
      currentRange = new SamplingRange();
      int colCount = getRealRowCount();

      // With no data the range keeps its defaults: no sampling and size 0.
      if (colCount <= 0)
        return currentRange;

      // Sampling type 0, or a report's table: no sampling
      if ((infoGraph == null) || (infoGraph.getInfoPanel().selectedSamplingType == InfoDisplayOptions.SAMPLING_NONE)) {
        currentRange.useBounds = false;
        currentRange.useSampling = false;
        currentRange.increment = 1;
        currentRange.start = 0;
        currentRange.stop = colCount-1;
        currentRange.size = colCount;
        return currentRange;
      }

      // From here on a graph has asked for sampling, so the range is narrowed to the graph's x
      // bounds and thinned to about sampleSize points.
      int sampleSize = infoGraph.getInfoPanel().getGraphSampleSize();
      int xRow = getDefaultXRow();

      currentRange.useSampling = true;
      currentRange.useBounds = true;
      int lower;
      int upper;
      int center;

      // Two binary searches over the default x column, which need its x values in ascending order:
      // the first finds where x passes the graph's minimum, the second, starting there, where it
      // passes the maximum.
      if (infoGraph.getXMin() <= infoGraph.getXMax()) {
        lower = 0;
        upper = colCount-1;
        center = (upper + lower) / 2;
        // The loop ends once center meets lower or upper; with 10 points and the cut between
        // points 6 and 7 it narrows 0..9 to 4..9, 6..9 and 6..7, ending with center 6.
        while ((lower < upper) && (lower < center) && (center < upper)) {
          if (getGraphDouble(xRow, center, InfoCell.PREFER_X).doubleValue() > infoGraph.getXMin())
            upper = center;
          else
            lower = center;
          center = (upper + lower) / 2;
        }
        currentRange.start = center;
        // Widened by one point outward, but never past the first point.
        if (currentRange.start > 0)
          currentRange.start = currentRange.start - 1;

        lower = center;
        upper = colCount-1;
        center = (upper + lower) / 2;
        while ((lower < upper) && (lower < center) && (center < upper)) {
          if (getGraphDouble(xRow, center, InfoCell.PREFER_X).doubleValue() > infoGraph.getXMax())
            upper = center;
          else
            lower = center;
          center = (upper + lower) / 2;
        }
        currentRange.stop = center;
        // Likewise widened by one point, but never past the last point.
        if (currentRange.stop < colCount-1)
          currentRange.stop = currentRange.stop + 1;

      } else {
        // A graph minimum above its maximum uses all points.
        currentRange.start = 0;
        currentRange.stop = colCount-1;
      }

      // A range that covers every point needs no bounds.
      if ((currentRange.start == 0) && (currentRange.stop == colCount-1))
        currentRange.useBounds = false;

      // A negative sample size falls back to 200 points.
      if (sampleSize <= -1)
        sampleSize = 200;

      // pointCount is the number of steps, one less than the number of points; start 0, stop 999
      // and sampleSize 200 give increment 999 / 200 = 4.995 and size (999 + 1) / 4.995 = 200 after
      // truncation.
      double pointCount = currentRange.stop - currentRange.start;
      if (pointCount <= sampleSize) {
        currentRange.increment = 1;
        // With few enough points the step is 1, and sampling stays on only to honour the bounds.
        if (!currentRange.useBounds)
          currentRange.useSampling = false;
      } else
        currentRange.increment = pointCount / sampleSize;

      currentRange.size = (int) ((pointCount + 1.0) / currentRange.increment);

      return currentRange;
    } else
      return currentRange;

  }

  public Object getSortHash(int row, int col) {

    // Out-of-range cells sort by an empty string, and a null column gives null.
    if (((col < 0) || (col >= getColumnCount())) ||
        ((row < 0) || (row >= getRowCount())))
      return "";

    InfoColumn tempColumn = (InfoColumn) contents.get(col);
    if (tempColumn == null)
      return null;
    else
      return tempColumn.getSortHash(row);

  }

  public boolean getStacked() {
    return stacked;
  }

  public double getXMax() {
    return xMax;
  }

  public double getXMin() {
    return xMin;
  }

  public double getYMax() {
    return yMax;
  }

  public double getYMin() {
    return yMin;
  }

  public boolean isColumnNumeric(int col) {
    return ((InfoColumn) contents.get(col)).getNumeric();
  }

  /**
   * Unlike setDataList, leaves cached counts, row maps, ranges and built rows as they were.
   */
  public void setContents(ArrayList newContents) {
    this.contents = newContents;
  }

  public void setStacked(boolean newStacked) {
    this.stacked = newStacked;
  }

  public int getCurrentRow() {
    return this.currentRow;
  }

  public void setCurrentRow(int newRow) {
    currentRow = newRow;
  }

  /**
   * Revalidates and repaints the table before listeners hear of the change.
   */
  public void fireTableChanged(TableModelEvent e) {
    oTable.revalidate();
    oTable.repaint();
    super.fireTableChanged(e);
  }

  /**
   * Reads by model row; rows past a column's size() come from getReportContents instead of
   * getString.
   */
  public Object getValue(int aRow, int aColumn) {
    InfoColumn column = (InfoColumn) contents.get(aColumn);
    return (aRow < column.size()) ? column.getString(aRow) : column.getReportContents(aRow);
  }

  public Object getCellObject(int aRow, int aColumn) {
    return null;
  }

  // Implementation of data list for ExternalDataTableModel
  public ArrayList getDataList() {
    return contents;
  }

  // Reset method for generic changes to an external data list
  public void setDataList(ArrayList list) {
    contents = list;
    // what was found from the old list is found again from the new one
    realRowCount = null;
    rowCache.clear();
    rowCacheIndex.clear();
    rowMapInput.clear();
    rowMapOutput.clear();
    seriesCount = -1;
    seriesLabels = null;
    defaultXRow = -1;
    currentRange = null;
    // Rebuilds the row index that getValueAt reads, for the new list.
    super.resetIndexes(contents);
  }

  public Class getColumnClass(int col) {
    return String.class;
  }

  public int getColumnCount() {
    return contents.size();
  }

  public String getColumnName(int col) {
    return ((InfoColumn) contents.get(col)).getHeader();
  }

  // No per-row object is provided by this model
  public Object getObject(int row) {
    return null;
  }

  /**
   * Longest column by getRowCount(), recomputed on each call, whereas getRealRowCount uses size()
   * and is cached.
   */
  public int getRowCount() {

    int rowCount = 0;
    InfoColumn column;
    if (contents.size() > 0) {
      rowCount = ((InfoColumn) contents.get(0)).getRowCount();
      for (int counter=1; counter<contents.size(); counter++) {
        column = (InfoColumn) contents.get(counter);
        if (column.getRowCount() > rowCount)
          rowCount = column.getRowCount();
      }
    return rowCount;
    } else
      return rowCount;

  }

  /**
   * Out-of-range cells, and any failure while translating the row, show as an empty string.
   */
  public Object getValueAt(int row, int col) {

    if (((col < 0) || (col >= getColumnCount())) ||
        ((row < 0) || (row >= getRowCount())))
      return "";

    try {
      // The view row plus the currentRow offset is looked up in indexes to find the model row.
      row = indexes[row + currentRow];
      return getValue(row, col);
    } catch (Exception e) {
      return "";
    }

  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * Writes straight into the column; isCellEditable reports every cell as not editable, so only
   * direct calls reach this.
   */
  public void setValueAt(Object aValue, int row, int col) {

    if (((col < 0) || (col > getColumnCount())) ||
        ((row < 0) || (row > getRowCount())))
      return;

    ((InfoColumn) contents.get(col)).set(row, aValue);

  }

  /**
   * Reads point column of chart row row: even rows prefer the x value and odd rows the y value; a
   * missing value becomes 0.0, while an exception gives null.
   */
  public Object getDataItem(int row, int column) {
    Object rval = null;
    try {
    if ((row % 2) == 0) {
      rval = getGraphDouble(row, column, InfoCell.PREFER_X);
      if (rval == null) {
        rval = new Double(0);
      }
    } else {
      rval = getGraphDouble(row, column, InfoCell.PREFER_Y);
      if (rval == null)
        rval = new Double(0);
    }
    } catch (Exception e) {
      rval = null;
    }
    return rval;
  }

  /**
   * Returns one chart row, building it on first request and appending it to the cache. Without
   * sampling it holds every point; with sampling it holds range.size entries chosen from points
   * start to stop. Any exception prints a message and returns null, which is not cached.
   */
  public double[] getRow(int row) {

    int colCount = 0;
    Integer index = new Integer(row);
    double[] rval = null;

    // Linear search of the cache; entries are only ever added here and removed by clearing.
    for (int i=0; i<rowCache.size(); i++) {
      if (rowCacheIndex.elementAt(i).equals(index)) {
        rval = (double[]) rowCache.elementAt(i);
        return rval;
      }
    }

    try {
      colCount = getRealRowCount();

      SamplingRange range = getSamplingRange();

      if (range.useSampling) {
        double temp = 0;
        rval = new double[range.size];
        // x rows take one point per step: start first, stop last, and for each other step the
        // point near its middle.
        if ((row % 2) == 0) {
          int i = 0;
          for (double counter=range.start; counter<=range.stop; counter+=range.increment) {
            try {
              // (2 * counter + increment) / 2 is counter + increment / 2, truncated, so counter
              // 4.995 with increment 4.995 picks point 7.
              int ic = (int) ((2.0 * counter + range.increment) / 2.0);
              if (counter == range.start)
                ic = (int) range.start;
              else if (i == range.size - 1)
                ic = (int) range.stop;
              temp = ((Double) getDataItem(row, ic)).doubleValue();
            } catch (Throwable e) {
            }
            rval[i] = temp;
            i++;
            if (i >= range.size)
              break;
          }
        } else {
          // For y rows the first and last entries copy the exact start and stop points, and each
          // other entry sums up the points of its step by the graph's sampling type.
          if (stacked) {
            // The y rows of all series are the odd rows 1, 3, ..., rowRange - 1.
            int rowRange = 2 * getNumSeries();
            double counter;
            int i;
            for (counter=range.start, i=0; counter<=range.stop; counter+=range.increment) {
              if (counter == range.start) {
                rval[0] = ((Double) getDataItem(row, (int) range.start)).doubleValue();
                i++;
              } else if (i == range.size - 1) {
                rval[i] = ((Double) getDataItem(row, (int) range.stop)).doubleValue();
                i++;
                break;
              } else {
                int points = 0;
                int ic;
                // A step covers points istart up to but not including iend; counter 4.995 with
                // increment 4.995 covers points 4 to 8.
                int istart = (int) counter;
                int iend = (int) (counter + range.increment);

                double sumSeries = 0;
                double max = Double.NEGATIVE_INFINITY;
                double min = Double.POSITIVE_INFINITY;

                double maxSeries = Double.NEGATIVE_INFINITY;
                double minSeries = Double.POSITIVE_INFINITY;

                double sumOfThisRowsValues = 0;

                try {
                  for (ic = istart; ic<iend; ic++) {
                    double tempSeries = 0;
                    // tempSeries becomes the stacked total of every series at point ic, and temp
                    // this row's own value there, set as the loop passes this row.
                    for (int rowSeries=1; rowSeries<rowRange; rowSeries+=2) {
                      if (rowSeries == row) {
                        temp = ((Double) getDataItem(rowSeries, ic)).doubleValue();
                        tempSeries += temp;
                        sumOfThisRowsValues += temp;
                      } else
                        tempSeries += ((Double) getDataItem(rowSeries, ic)).doubleValue();
                    }
                    // max and min keep this row's value at the point where the stacked total is
                    // highest or lowest, not this row's own extreme.
                    if (tempSeries > maxSeries) {
                      maxSeries = tempSeries;
                      max = temp;
                    }
                    if (tempSeries < minSeries) {
                      minSeries = tempSeries;
                      min = temp;
                    }
                    sumSeries += tempSeries;
                    points++;
                  }
                } catch (Throwable e) {
                }
                double average;
                // A sampling type not listed leaves the entry at 0.
                switch (infoGraph.getInfoPanel().selectedSamplingType) {
                  // Keeps this row's value at whichever of the lowest and highest totals lies
                  // farther from the step's mean total; totals 2, 5 and 9 average 5.33, so 9 (3.67
                  // away) beats 2 (3.33 away).
                  case InfoDisplayOptions.SAMPLING_OUTLYING: // value farthest from the average
                      if (points > 0)
                        average = sumSeries / points;
                      else
                        average = 0;
                    if (Math.abs(minSeries - average) > Math.abs(maxSeries - average))
                      rval[i] = min;
                    else
                      rval[i] = max;
                    break;
                  case InfoDisplayOptions.SAMPLING_MAXIMUM: // maximum value
                    rval[i] = max;
                    break;
                  case InfoDisplayOptions.SAMPLING_MINIMUM: // minimum value
                    rval[i] = min;
                    break;
                  case InfoDisplayOptions.SAMPLING_AVERAGE: // average value
                    // Averages this row's own values over the step, not the stacked totals.
                    average = sumOfThisRowsValues / points;
                    rval[i] = average;
                    break;
                }
                i++;
                if (i >= range.size)
                  break;
              }
            }
          } else {
            int i;
            double counter;
            // Same layout as the stacked loop, but each step looks only at this row's own values.
            for (counter=range.start, i=0; counter<=range.stop; counter+=range.increment) {
              if (counter == range.start) {
                rval[0] = ((Double) getDataItem(row, (int) range.start)).doubleValue();
                i++;
              } else if (i == range.size - 1) {
                rval[i] = ((Double) getDataItem(row, (int) range.stop)).doubleValue();
                i++;
                break;
              } else {
                int points = 0;
                int ic;
                int istart = (int) counter;
                int iend = (int) (counter + range.increment);

                double sum = 0;
                double max = Double.NEGATIVE_INFINITY;
                double min = Double.POSITIVE_INFINITY;

                try {
                  for (ic = istart; ic<iend; ic++) {
                    temp = ((Double) getDataItem(row, ic)).doubleValue();
                    if (temp > max)
                      max = temp;
                    if (temp < min)
                      min = temp;
                    sum += temp;
                    points++;
                  }
                } catch (Throwable e) {
                }
                double average;
                switch(infoGraph.getInfoPanel().selectedSamplingType) {
                  case InfoDisplayOptions.SAMPLING_OUTLYING: // value farthest from the average
                      if (points > 0)
                        average = sum / points;
                      else
                        average = 0;
                    // Values 1, 2 and 10 average 4.33; 1 is 3.33 away and 10 is 5.67 away, so 10
                    // is kept, and a tie keeps max.
                    if (Math.abs(min - average) > Math.abs(max - average))
                      rval[i] = min;
                    else
                      rval[i] = max;
                    break;
                  case InfoDisplayOptions.SAMPLING_MAXIMUM: // maximum value
                    rval[i] = max;
                    break;
                  case InfoDisplayOptions.SAMPLING_MINIMUM: // minimum value
                    rval[i] = min;
                    break;
                  case InfoDisplayOptions.SAMPLING_AVERAGE: // average value
                    if (points > 0)
                      average = sum / points;
                    else
                      average = 0;
                    rval[i] = average;
                    break;
                }
                i++;
                if (i >= range.size)
                  break;
              }
            }
          }
        }
      } else {
        // Without sampling there is one entry per data point, read straight through.
        rval = new double[colCount];
        for (int counter=0; counter<colCount; counter++) {
          rval[counter] = ((Double) getDataItem(row, counter)).doubleValue();
        }
      }
    } catch (Exception e) {
      // Any failure, such as a null point failing the unboxing, discards the whole row.
      System.out.println("GRIP Error: during sampling for row (" + row + "): " + e);
      rval = null;
    }

    // Only built rows are cached, so a null result is retried on the next call.
    if (rval != null) {
      rowCacheIndex.add(new Integer(row));
      rowCache.add(rval);
    }

    return rval;
  }

  public String getDataSourceName() {
    return "";
  }

  /**
   * Index of the first graphable column, or 0 when there is none; cached until setDataList.
   */
  private int getDefaultXRow() {

    int row = 0;

    if (defaultXRow < 0) {
      for (row=0; row<contents.size() && !((InfoColumn) contents.get(row)).isGraphable(); row++);
      if (row < contents.size())
        defaultXRow = row;
      else
        defaultXRow = 0;
    }

    return defaultXRow;

  }

  /**
   * column is the point index inside the column that mapRow picks for chart row row; any failure
   * gives null.
   */
  public Double getGraphDouble(int row, int column, int preference) {

    Double rval = null;

    try {
      rval = ((InfoColumn) contents.get(mapRow(row))).getDouble(column, preference);
    } catch (Exception e) {
      rval = null;
    }

    return rval;
  }

  public String getGraphString(int row, int column) {

    String rval = null;

    try {
      rval = ((InfoColumn) contents.get(mapRow(row))).getString(column);
    } catch (Exception e) {
      rval = null;
    }

    return rval;
  }

  public String getName() {
    return "";
  }

  /**
   * Counted once and cached while non-negative: from -1, the first graphable column with both x
   * and y data adds 2 and every other graphable column adds 1, so such a column followed by three
   * graphable columns gives -1 + 2 + 3 = 4. With no graphable column it stays -1 and is counted
   * again on each call.
   */
  public int getNumSeries() {

    int counter = 0;
    boolean initialRow = true;
    InfoColumn icol = null;

    if (seriesCount < 0) {
      if (contents.size() > 0) {
        for (counter=0; counter<contents.size(); counter++) {
          icol = (InfoColumn) contents.get(counter);
          if (icol.isGraphable()) {
            if (icol.isXAndYDataPresent() && initialRow) {
              seriesCount = seriesCount + 2;
              initialRow = false;
            } else
              seriesCount = seriesCount + 1;
          }
        }
      }
    }

    return seriesCount;

  }

  /**
   * Builds one tick label per kept point. Labels from the abscissa axis are used as they stand,
   * thinned by the sampling step; otherwise labels are made from the default x column through
   * makeLabels with the axis's prefix and suffix. Returns null when there is no data.
   */
  public String [] getPointLabels() {

    int xRow = 0;
    int colCount = 0;
    int dst = 0;
    double src;
    Object obj = null;
    String label = null;
    String str = null;
    String prefix = null;
    String suffix = null;
    String[] list = null;
    InfoAxis ab = null;
    Vector labels = null;

    colCount = getRealRowCount();
    if (colCount <= 0)
      return null;

    SamplingRange range = getSamplingRange();

    if (infoGraph != null)
      ab = infoGraph.getInfoPanel().getAbscissa();
    else if (infoReport != null)
      ab = infoReport.getInfoPanel().getAbscissa();

    if ((ab != null) && ((labels = ab.getLabels()) != null)) {

      if (range.useSampling) {

        // The step is truncated to a whole number here, so 1000 labels with increment 4.995 give
        // 1000 / 4 = 250 slots, filled only while src stays below stop, and later slots may stay
        // null.
        int size = labels.size() / (int) range.increment;
        list = new String[size];
        if (range.useBounds)
          src = range.start;
        else
          src = 0;

        for (dst=0; (dst<size) && (src<range.stop); src+=range.increment, dst++) {
          list[dst] = (String) labels.get((int) src);
        }
      } else {

        if (labels != null && labels.size() > 0) {
          list = new String[labels.size()];
          labels.copyInto(list);
        } else {
          list = new String[1];
          list[0] = "";
        }
      }
    } else {
      xRow = getDefaultXRow();
      if ((xRow >= 0) && (xRow < contents.size())) {

        if (ab != null) {
          prefix = ab.getPrefix();
          suffix = ab.getSuffix();
        }
        if (prefix == null) prefix = "";
        if (suffix == null) suffix = "";

        if (range.useSampling) {
          if (range.useBounds)
            src = range.start;
          else
            src = 0;

          list = new String[range.size];

          // When points are not thinned, a military date prefix becomes the date-and-time form so
          // each point also shows its hour; any text around the tag is dropped.
          if ((prefix.indexOf("(MILITARYDATE)") >= 0) && (range.increment <= 1))
            prefix = "(MILITARYDATETIME)";

          for (dst=0; dst<range.size; dst++) {
            obj = getDataItem(xRow, (int) src);
            label = getGraphString(xRow, (int) src);
            src += range.increment;
            list[dst] = makeLabels(prefix, obj, label, suffix);
          }
          return list;
        }

        // Without sampling range.size counts every point, so points are labelled in order from 0.
        list = new String[range.size];
        src = 0;
        for (dst=0; dst<range.size; dst++) {
          obj = getDataItem(xRow, (int) src);
          label = getGraphString(xRow, (int) src);

          src++;
          list[dst] = makeLabels(prefix, obj, label, suffix);
        }
        return list;
      }
    }

    return list;
  }

  public int getRealColumnCount() {
    int rval = 0;
    if (contents != null)
      rval = contents.size();
    else
      rval = 0;
    return rval;
  }

  /**
   * Headers of the columns that mapSeries picks, one per series, built once; with no series it
   * stays null, and a failure leaves the remaining entries null.
   */
  public String[] getSeriesLabels() {

    if (seriesLabels == null) {
      InfoColumn icol = null;
      String label = "";
      int max = getNumSeries();

      if (max > 0) {
        seriesLabels = new String[max];
        try {
          for (int i=0; i<max; i++) {
            icol = (InfoColumn) contents.get(mapSeries(i));
            label = icol.getHeader();
            seriesLabels[i] = label;
          }
        } catch (Exception e) {
        }
      }
    }

    return seriesLabels;
  }

  /**
   * Series index i uses chart rows 2i for x and 2i + 1 for y.
   */
  public double [] getXSeries(int index) {
    return getRow(2 * index);
  }

  public double [] getYSeries(int index) {
    return getRow(2 * index + 1);
  }

  /**
   * Formats one tick label from a value and a prefix whose tag, the first matched in the order
   * below, picks the format; text before the tag is kept and text after it dropped. Values that
   * don't parse as numbers become prefix + item + suffix, and a null item gives an empty string.
   */
  public static String makeLabels(String prefix, Object item, String label, String suffix) {

    int sign = 0;                              // Index
    int valueDay = 0;                          // Date (number of days)
    int valueTime = 0;                         // Time (converted from fractional day)
    double value = 0;                          // Double value for number and date+time
    Double valueDouble = null;                 // Double value for date + time
    String results = "";                       // String used for tick label
    String newPrefix = "";                     // Prefix
    String labelTime = "";                     // Time string

    try {
      value = Double.valueOf(item.toString()).doubleValue();
    } catch (Exception e) {
      if (item == null)
        return "";
      return OutputString.newStringToText(prefix + item + suffix);
    }

    // Value 5 gives +5.0 and -5 gives -5.0, in Java's double formatting.
    sign = prefix.indexOf("(SIGN)");
    if (sign >= 0) {
      if (value >= 0)
        results = prefix.substring(0, sign) + "+" + value + suffix;
      else
        results = prefix.substring(0, sign) + value + suffix;
    }

    else if (prefix.indexOf("(TEXT)") >= 0) {
      newPrefix = prefix.substring(0, prefix.indexOf("(TEXT)"));
      results = newPrefix + label + suffix;
    }

    else if (prefix.indexOf("(NUMBER)") >= 0) {
      newPrefix = prefix.substring(0, prefix.indexOf("(NUMBER)"));
      results = newPrefix + InfoCell.getDefaultNumberFormat().format(new Double(value)) + suffix;
    }

    else if (prefix.indexOf("(FULLDATETIME)") >= 0) {
      // Date and time tags read the value as milliseconds since the epoch, formatted in the
      // default locale and time zone.
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(FULLDATETIME)"));
      results = newPrefix + DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(MEDIUMDATETIME)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(MEDIUMDATETIME)"));
      results = newPrefix + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(SHORTDATETIME)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(SHORTDATETIME)"));
      results = newPrefix + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(FULLDATE)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(FULLDATE)"));
      results = newPrefix + DateFormat.getDateInstance(DateFormat.FULL).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(MEDIUMDATE)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(MEDIUMDATE)"));
      results = newPrefix + DateFormat.getDateInstance(DateFormat.MEDIUM).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(SHORTDATE)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(SHORTDATE)"));
      results = newPrefix + DateFormat.getDateInstance(DateFormat.SHORT).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(FULLTIME)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(FULLTIME)"));
      results = newPrefix + DateFormat.getTimeInstance(DateFormat.FULL).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(MEDIUMTIME)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(MEDIUMTIME)"));
      results = newPrefix + DateFormat.getTimeInstance(DateFormat.MEDIUM).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(SHORTTIME)") >= 0) {
      Date newDate = new Date((long) value);
      newPrefix = prefix.substring(0, prefix.indexOf("(SHORTTIME)"));
      results = newPrefix + DateFormat.getTimeInstance(DateFormat.SHORT).format(newDate) + suffix;
    }

    else if (prefix.indexOf("(MILITARYDATE)") >= 0) {
      // Whole days only, signed as C+ or N-, so -2.75 gives N-2.
      newPrefix = prefix.substring(0, prefix.indexOf("(MILITARYDATE)"));
      if (value >= 0) {
        newPrefix += "C+";
        valueDouble = new Double(value);
      } else {
        newPrefix += "N-";
        valueDouble = new Double(-1.0 * value);
      }
      valueDay = valueDouble.intValue();
      results = newPrefix + Integer.toString(valueDay) + suffix;
    }

    else if (prefix.indexOf("(MILITARYDATETIME)") >= 0) {
      newPrefix = prefix.substring(0, prefix.indexOf("(MILITARYDATETIME)"));
      if (value >= 0) {
        newPrefix += "C+";
        valueDouble = new Double(value);
      } else {
        newPrefix += "N-";
        valueDouble = new Double(-1.0 * value);
      }
      valueDay = valueDouble.intValue();
      // Hours are the day fraction times 24, truncated and padded to two digits, so 2.75 gives
      // C+2:18 and 2.04 gives C+2:00.
      valueTime = (int) (24 * (valueDouble.doubleValue() - valueDay));
      labelTime = Integer.toString(valueTime);
      while (labelTime.length() < 2)
        labelTime = "0" + labelTime;
      results = newPrefix + Integer.toString(valueDay) + ":" + labelTime + suffix;
    }

    // The default (PREFIX + VALUE + SUFFIX)
    else {
      // Prefix $, value 3 and an empty suffix give $3.0.
      results = prefix + value + suffix;
    }

    return OutputString.newStringToText(results);

  }

  /**
   * Maps a chart row to the index of the column holding its data and caches the answer. Walking
   * the columns, the first one with data sets claims as many chart rows as it has sets and each
   * later one with data two more, and the walk stops at the first column whose claimed rows reach
   * chartRow; a first column with one set followed by columns with two gives row 0 to column 0,
   * rows 1 and 2 to column 1, and rows 3 and 4 to column 2.
   */
  private int mapRow(int chartRow) {

    boolean seekingData = true;
    int counter = 0;
    int results = 0;
    int index = 0;
    int row = -1;
    int dataCount = 0;
    InfoCell icell = null;
    InfoColumn icol = null;

    index = rowMapInput.indexOf(new Integer(chartRow));

    if (index >= 0)
      results = ((Integer) rowMapOutput.elementAt(index)).intValue();
    else {

      // An empty list maps every chart row to 0.
      if (contents.size() > 0) {
        for (counter=0; counter<contents.size(); counter++) {
          icol = (InfoColumn) contents.get(counter);
          dataCount = icol.dataSetCount();
          if (dataCount > 0) {
            if (seekingData) {
              row += dataCount;
              seekingData = false;
            } else
              row += 2; // Assume x and y data present in all other columns
          }
          if (chartRow <= row)
            break;
        }

        try {
          // An even (x) row keeps its own column only when that column has both x and y data;
          // otherwise its x values come from the default x column.
          if ((chartRow % 2) == 0) {
            if (icol.isXAndYDataPresent())
              results = counter;
            else
              results = getDefaultXRow();
          } else
            results = counter;
        } catch (Exception e) {
          results = 0;
        }
      }

      rowMapInput.addElement(new Integer(chartRow));
      rowMapOutput.addElement(new Integer(results));
    }

    return results;
  }

  /**
   * Maps a series index to a column for its label. The default x column takes series 0 only when
   * it has exactly two data sets; after it, each graphable column takes the next index, so with
   * the x column at 0 holding two sets and columns 1 and 2 graphable, series 0, 1 and 2 map to
   * columns 0, 1 and 2. Any exception gives 0.
   */
  private int mapSeries(int series) {
    int rval = 0;
    int counter = -1;
    InfoColumn icol = null;

    try {
      rval = getDefaultXRow();
      icol = (InfoColumn) contents.get(rval);
      if (icol.dataSetCount() == 2)
        counter++;

      if (series <= counter)
        return rval;
      rval++;

      for (; rval<contents.size(); rval++) {
        icol = (InfoColumn) contents.get(rval);
        if (icol.isGraphable())
          counter++;
        if (series <= counter)
          return rval;
      }
    } catch (Exception e) {
      rval = 0;
    }

    return rval;
  }

  // BeanInfo methods
  public BeanInfo[] getAdditionalBeanInfo() {
    // Every BeanInfo method reports nothing: null for arrays, descriptors and icons, and -1 for
    // the default indexes.
    return null;
  }

  public BeanDescriptor getBeanDescriptor() {
    return null;
  }

  public int getDefaultEventIndex() {
    return -1;
  }

  public int getDefaultPropertyIndex() {
    return -1;
  }

  public EventSetDescriptor[] getEventSetDescriptors() {
     return null;
  }

  public Image getIcon(int iconKind) {
    return null;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    return null;
  }

  public MethodDescriptor[] getMethodDescriptors() {
    return null;
  }

} // end InfoDataTableModel
