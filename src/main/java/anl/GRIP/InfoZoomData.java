package anl.GRIP;

import com.klg.jclass.chart.JCAxis;

import java.io.Serializable;
import java.util.Vector;

/**
 * One entry of a graph's zoom history: the axes and the x and y ranges
 * shown at that zoom step.
 **/
public class InfoZoomData implements Serializable {

  static final long serialVersionUID = 1068295226871889286L;

  // define the data source names and models of the step (may be null)
  public Vector dataSourceName;
  public Vector dataSource;

  // define the zoomed axes (null when the step did not zoom that axis)
  public JCAxis xAxis, yAxis;

  // define the ranges shown
  public double xMin, xMax, yMin, yMax;

  public InfoZoomData(Vector newDataSourceName, Vector newDataSource, JCAxis newXAxis, JCAxis newYAxis,
                      double newXMin, double newXMax, double newYMin, double newYMax) {
    dataSourceName = newDataSourceName;
    dataSource = newDataSource;
    xAxis = newXAxis;
    yAxis = newYAxis;
    xMin = newXMin;
    xMax = newXMax;
    yMin = newYMin;
    yMax = newYMax;
  }
}
