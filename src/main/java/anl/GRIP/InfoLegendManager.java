package anl.GRIP;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.util.legend.JCLegendPopulator;
import com.klg.jclass.util.legend.JCLegendRenderer;

import java.io.Serializable;

/**
 * Fills and draws the legend of an InfoGraph: one item per series whose
 * column has a header, shown as plain one-line text.
 **/
public class InfoLegendManager implements JCLegendPopulator, JCLegendRenderer, Serializable {

  private InfoGraph graph;
  // define the padding, in pixels, around each item's text
  private int padding;

  public InfoLegendManager(InfoGraph newGraph, int newPadding) {
    graph = newGraph;
    padding = newPadding;
  }

  /**
   * Returns the header of the series without its markup, or null (no item)
   * when the series has no header.
   **/
  public String getItemText(int view, int series) {
    ChartDataView dv = graph.getDataView(view);
    if( dv == null || series >= dv.getNumSeries() )
      return null;
    String text = InfoString.newStringToText(dv.getSeries(series).getLabel(), " ").trim();
    if( text.length() == 0 )
      return null;
    return text;
  }

  public int getItemPadding() {
    return padding;
  }
}
