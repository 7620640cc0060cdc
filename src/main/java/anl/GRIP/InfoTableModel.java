package anl.GRIP;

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
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Used to transform standard GRIP tabular data into JClass acceptable data by
 * implementing both a ChartDataModel and a TableModel
 * 
 */
public class InfoTableModel extends AbstractTableModel implements
		javax.swing.table.TableModel, ChartDataModel,
		LabelledChartDataModel, Cloneable, Serializable, BeanInfo {
	static final long serialVersionUID = 1068295226871889286L;

	private InfoReport infoReport = null;

	private boolean stacked = false;

	private InfoGraph infoGraph = null;

	/**
	 * Parallel with rowCache: index i in each belongs to the same chart row.
	 */
	private Vector rowCacheIndex = new Vector();

	private Vector rowCache = new Vector();

	/**
	 * Each element is an InfoColumn. In chart terms every column supplies chart rows (x on even, y
	 * on odd), and the chart column index is the point index inside that column.
	 */
	protected ArrayList contents = null;

	private Integer realRowCount = null;

	private int defaultXRow = -1;

	/**
	 * Parallel with rowMapOutput: a chart row and the contents index it maps to.
	 */
	private Vector rowMapInput = new Vector();

	private Vector rowMapOutput = new Vector();

	private String[] seriesLabels = null;

	/**
	 * -1 until counted by getNumSeries.
	 */
	private int seriesCount = -1;

	private static JComponent tempJComponent = new JPanel();

	/**
	 * The minimum x-axis value
	 */
	public double xMin = Double.POSITIVE_INFINITY;

	/**
	 * The maximum x-axis value
	 */
	public double xMax = Double.NEGATIVE_INFINITY;

	/**
	 * The minimum y-axis value
	 */
	public double yMin = Double.POSITIVE_INFINITY;

	/**
	 * The maximum y-axis value
	 */
	public double yMax = Double.NEGATIVE_INFINITY;

	/**
	 * For use in chart bounding zooming.
	 */
	class SamplingRange {
		/**
		 * When true, then sampling is active
		 */
		public boolean useSampling = false;

		/**
		 * If <tt>useSampling</tt> is true, this value is the increment. When
		 * <tt>useSampling</tt> is false, the increment is 1.0
		 */
		public double increment = 0;

		/**
		 * When true the absolute start and stop bounds are to be used (zoomed
		 * in)
		 */
		public boolean useBounds = false;

		/**
		 * If <tt>useBounds</tt> is true, this is the starting point for
		 * sampling
		 */
		public double start = 0;

		/**
		 * If <tt>useBounds</tt> is true, this is the stop point for sampling
		 */
		public double stop = 0;

		/**
		 * If sampling is active, this value is the number of values in any data
		 * series available
		 */
		public int size = 0;
	} // class SamplingRange

	/**
	 * The cached sampling range
	 */
	private SamplingRange currentRange = null;

	/**
	 * Constructor Creates the data model of the supplied graph
	 * 
	 * @param newParent
	 *            Can be either of type InfoGraph or type InfoReport
	 * @param newOverlay
	 *            java.lang.String
	 * @param findMaxsAndMins
	 *            boolean
	 */
	public InfoTableModel(Object newParent, String newOverlay,
			boolean findMaxsAndMins) {
		this(newParent, newOverlay, findMaxsAndMins, null);
	} // InfoTableModel

	/**
	 * Constructor Creates the data model of the supplied graph
	 * 
	 * @param newParent
	 *            Can be either of type InfoGraph or type InfoReport
	 * @param newOverlay
	 *            java.lang.String
	 * @param findMaxsAndMins
	 *            boolean
	 * @param newPage
	 *            java.lang.String
	 */
	public InfoTableModel(Object newParent, String newOverlay,
			boolean findMaxsAndMins, String newPage) {
		super();

		// Any other parent type leaves contents null.
		if (newParent instanceof InfoGraph) {
			infoGraph = (InfoGraph) newParent;
			contents = infoGraph.getInfoPanel().getContents(newOverlay);
		} else if (newParent instanceof InfoReport) {
			infoReport = (InfoReport) newParent;

			if (newPage == null) {
				contents = infoReport.getInfoPanel().getContents();
			} else {
				contents = infoReport.getInfoPanel().getContents(null, newPage);
			}
		}

		// The extremes are found with sampling off; see findMaxsAndMins.
		if (findMaxsAndMins) {
			findMaxsAndMins();
		}
	} // InfoTableModel

	/**
	 * Dispose of locally referenced resources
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
	} // dispose

	/** 
	 * Find the maximum and minimum x and y values; Once found they are not searched for again.
	 * Note: it may be a good idea to recalculate these upon changes to the displayed
	 * data values, otherwise we're only adding to the range of the chart, not decreasing it
	 */
	public void findMaxsAndMins() {
		// Extremes only ever widen. Once all four have left their infinite start values, the scan
		// is skipped for the life of the model.
		if ((xMin != Double.POSITIVE_INFINITY)
				&& (xMax != Double.NEGATIVE_INFINITY)
				&& (yMin != Double.POSITIVE_INFINITY)
				&& (yMax != Double.NEGATIVE_INFINITY)) {
			return;
		}

		SamplingRange tempSamplingRange = currentRange;
		try {
			double seriesElement = 0;

			// So that a reset is guaranteed, do not use sampling nor bounds
			currentRange = new SamplingRange();
			currentRange.useSampling = false;
			currentRange.useBounds = false;

			// An exception anywhere in the scan is swallowed, and the extremes found up to that
			// point are kept.
			int series = getNumSeries();

			for (int seriesCounter = 0; seriesCounter < series; seriesCounter++) {
				// Find maximum and minimum of the x values
				double[] seriesArray = getXSeries(seriesCounter);
				int points = seriesArray.length;

				for (int pointCounter = 0; pointCounter < points; pointCounter++) {
					seriesElement = seriesArray[pointCounter];

					// POSITIVE_INFINITY values are skipped and never widen the extremes.
					if (seriesElement != Double.POSITIVE_INFINITY)
					{
						xMin = Math.min(xMin, seriesElement);
						xMax = Math.max(xMax, seriesElement);
					}
				}

				// Find maximum and minimum of the y values
				seriesArray = getYSeries(seriesCounter);
				points = seriesArray.length;

				for (int pointCounter = 0; pointCounter < points; pointCounter++) {
					seriesElement = seriesArray[pointCounter];

					if (seriesElement != Double.POSITIVE_INFINITY)
					{
						yMin = Math.min(yMin, seriesElement);
						yMax = Math.max(yMax, seriesElement);
					}
				}
			}
		} catch (Exception eEx) {
		} finally {
			// Restore original range
			currentRange = tempSamplingRange;

			// Rows read during the scan were cached unsampled. Clearing the cache keeps them from
			// being returned once the real range is back.
			rowCache.clear();
			rowCacheIndex.clear();
		}
	} // findMaxsAndMins()

	/**
	 * This method allows you to merge the results from the
	 * <code>getPropertyDescriptors</code> with those of its superclass, and
	 * also with any additional BeanInfo objects that should be included by
	 * default when using this BeanInfo.
	 * 
	 * @return An array of BeanInfo objects, or null if there are no additional
	 *         BeanInfo objects that should be included. If this method returns
	 *         null, then no additional BeanInfo objects will be included.
	 */
	public java.beans.BeanInfo[] getAdditionalBeanInfo() {
		return null;
	}// get AdditionalBeanInfo

	/**
	 * A bean may have a BeanDescriptor that gives information about the bean as
	 * a whole, as opposed to a set of Features, which provide information about
	 * each property, method, or event separately.
	 * 
	 * @return A BeanDescriptor providing overall information about the bean, or
	 *         <tt>null</tt> if none.
	 */
	public BeanDescriptor getBeanDescriptor() {
		return null;
	}// getBeanDescriptor

	/**
	 * Returns the referenced column
	 * 
	 * @return InfoColumn
	 * @param col
	 *            int
	 */
	public InfoColumn getColumn(int col) {
		return (InfoColumn) contents.get(col);
	} // getColumn(col)

	/**
	 * This returns the Java class used to display the contents of the supplied
	 * column. All columns are listed as String so they receive left
	 * justification in the GRIP UI.
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 * 
	 * @param col
	 *            int
	 */
	public Class getColumnClass(int col) {
		return String.class;
	} // getColumnClass

	/**
	 * Returns the column count
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 * 
	 * @return int
	 */
	public int getColumnCount() {
		return (contents.size());
	} // getColumnCount()

	/**
	 * Get the column name of the requested column index number
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 * 
	 * @return java.lang.String
	 * @param col
	 *            int
	 */
	public String getColumnName(int col) {
		return (((InfoColumn) contents.get(col)).getHeader());
	} // getColumnName

	/**
	 * Get the information contents
	 * 
	 * @return ArrayList
	 */
	public ArrayList getContents() {
		return contents;
	}// getContents

	/**
	 * Return the requested data value
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.ChartDataModel#getDataItem(int, int)
	 * 
	 * @return java.lang.Object
	 * @param row
	 *            int
	 * @param column
	 *            int
	 */
	public Object getDataItem(int row, int column) {
		Object rval;

		try {
			// x-data shall be presented for in every other row
			// y-data shall be present in the remaining rows
			if ((row % 2) == 0) {
				rval = this.getGraphDouble(row, column, InfoCell.PREFER_X);
				if (rval == null) {
					rval = Double.valueOf(0);
				}
			} else {
				rval = this.getGraphDouble(row, column, InfoCell.PREFER_Y);
				if (rval == null) {
					rval = Double.valueOf(0);
				}
			}
		} catch (Exception eEx) {
			rval = null;
		}

		return rval;
	} // getDataItem(int, int)

	/**
	 * Get the data source name
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.ChartDataModel#getDataSourceName()
	 * 
	 * @return java.lang.String
	 */
	public String getDataSourceName() {
		return "";
	} // getDataSourceName

	/**
	 * This returns the index to the default EventSet
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.beans.BeanInfo#getDefaultEventIndex()
	 * 
	 * @return int
	 */
	public int getDefaultEventIndex() {
		return -1;
	} // getDefaultEventIndex()

	/**
	 * This returns the index to the default Property
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.beans.BeanInfo#getDefaultPropertyIndex()
	 * 
	 * @return int
	 */
	public int getDefaultPropertyIndex() {
		return -1;
	} // getDefaultPropertyIndex()

	/**
	 * Determines and returns the default X pointer row (the row with the first
	 * graphable that contains graph position information)
	 * 
	 * @return int
	 */
	private int getDefaultXRow() {
		int row = 0;

		// -1 marks not yet found. The default x column is the first graphable one, or column 0 if
		// none is graphable, and the result is cached.
		if (this.defaultXRow < 0)// Need to find default
		{
			for (row = 0; row < this.contents.size(); row++) {
				if (((InfoColumn) contents.get(row)).isGraphable()) {
					break;
				}
			}

			if (row < this.contents.size()) {
				this.defaultXRow = row;
			} else {
				this.defaultXRow = 0;
			}
		}

		return this.defaultXRow;
	} // getDefaultXRow()

	/**
	 * This returns the array of Event Set
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.beans.BeanInfo#getEventSetDescriptors()
	 * 
	 * @return EventSetDescriptor[]
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		return null;
	} // getEventSetDescriptors()

	/**
	 * Get the requested double graph cell value
	 * 
	 * @return java.lang.Double
	 * @param row
	 *            int
	 * @param col
	 *            int
	 * @param preference
	 *            int - 1 for x data, 2 for y data
	 */
	public Double getGraphDouble(int row, int col, int preference) {
		Double rval = null;

		try {
			// Here row is a chart row mapped to a contents index, and col is the point index
			// inside that InfoColumn. Any failure yields null.
			rval = ((InfoColumn) contents.get(this.mapRow(row))).getDouble(col,
					preference);
		} catch (Exception eEx) {
			rval = null;
		}

		return rval;
	} // getGraphDouble

	/**
	 * Get the string of the graphable cell (x-column item)
	 * 
	 * @return The graph string
	 * @param row
	 *            Map to the render row (x item)
	 * @param col
	 *            The InfoColumn's column that you're requesting
	 */
	public String getGraphString(int row, int col) {
		String rval = null;

		try {
			rval = ((InfoColumn) contents.get(this.mapRow(row))).getString(col);
		} catch (Exception eEx) {
			rval = null;
		}

		return rval;
	} // getGraphString

	/**
	 * Get the icon
	 * 
	 * @return java.awt.Image
	 * @param iconKind
	 *            int
	 */
	public Image getIcon(int iconKind) {
		return null;
	} // getIcon

	/**
	 * Returns the info column requested (of type InfoColumn)
	 * 
	 * @return InfoColumn
	 * @param row
	 *            int
	 */
	public InfoColumn getInfoColumn(int row) {
		InfoColumn rval = null;

		try {
			rval = (InfoColumn) contents.get(this.mapRow(row));
		} catch (Exception eEx) {
			rval = null;
		}

		return rval;
	} // getInfoColumn

	/**
	 * This returns the array of Method Descriptors
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.beans.BeanInfo#getMethodDescriptors()
	 * 
	 * @return MethodDescriptor[]
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		return null;
	} // getMethodDescriptors()

	/**
	 * Get the information name (for JClass)
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.ChartDataModel#getName()
	 * 
	 * @return java.lang.String
	 */
	public String getName() {
		return "";
	} // getName

	/**
	 * Get the number of series graphable (the number of y-axes)
	 * 
	 * @return int - The number of series present
	 */
	public int getNumSeries() {
		int counter = 0;
		boolean initialRow = true;
		InfoColumn icol = null;

		// seriesCount starts at -1 and is filled in once. The first graphable column holding both
		// x and y adds 2, and any other graphable column adds 1. So an x-only graphable column
		// followed by three y columns yields 3, and one xy column followed by two y columns also
		// yields 3. Empty contents returns -1.
		if ((this.seriesCount < 0) && (this.contents.size() > 0)) // Need to
																	// find the
																	// series
																// count
		{
			for (counter = 0; counter < this.contents.size(); counter++) {
				icol = (InfoColumn) contents.get(counter);

				if (icol.isGraphable()) {
					if ((icol.isXAndYDataPresent()) && (initialRow)) {
						this.seriesCount += 2;
						initialRow = false;
					} else {
						this.seriesCount++;
					}
				}
			}
		}

		return this.seriesCount;
	} // getNumSeries

	/**
	 * Get the point labels (x labels)
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.ChartDataModel#getPointLabels()
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getPointLabels() {
		int xRow = 0;
		int colCount = 0;
		int dst = 0;
		Object obj = null;
		String label = null;
		String str = null;
		String prefix = null;
		String suffix = null;
		String[] list = null;
		InfoAxis ab = null;
		Vector labels = null;

		colCount = this.getRealRowCount();
		// No rows means no labels, and null is returned.
		if (colCount <= 0) {
			return null;
		}

		SamplingRange range = this.getSamplingRange();

		// Find the abscissa information
		if (infoGraph != null) {
			ab = infoGraph.getInfoPanel().getAbscissa();
		} else if (infoReport != null) {
			ab = infoReport.getInfoPanel().getAbscissa();
		}

		if ((ab != null) && ((labels = ab.getLabels()) != null)) {
			if (range.useSampling) {
				// The list length is labels.size() / (int) increment, e.g. 400 / 4 = 100 for an
				// increment of 4.995. The source index still steps by the full increment and stops
				// early at stop.
				int size = labels.size() / (int) range.increment;
				list = new String[size];
				double src = 0;

				if (range.useBounds) {
					src = range.start;
				}

				for (dst = 0; (dst < size) && (src < range.stop); src += range.increment, dst++) {
					list[dst] = (String) labels.get((int) src);
				}
			} else {
				// Check for Non-existent x labels
				if ((labels == null) || (labels.size() <= 0)) {
					// An empty abscissa label list still yields one empty label.
					list = new String[1];
					list[0] = "";
				} else {
					list = new String[labels.size()];
					labels.copyInto(list);
				}
			}
		} else // Create the labels from the gathered data
		{
			// Find x row (the x data location among the columns of
			// information)
			xRow = this.getDefaultXRow();

			if ((xRow >= 0) && (xRow < this.contents.size())) {
				if (ab != null) {
					prefix = ab.getPrefix();
					suffix = ab.getSuffix();
				}

				if (prefix == null) {
					prefix = "";
				}

				if (suffix == null) {
					suffix = "";
				}

				if (range.useSampling) {
					double src = 0;

					if (range.useBounds) {
						src = range.start;
					}

					list = new String[range.size];

					// If the sampling is near even good idea to suppress the
					// source information
					if ((prefix.indexOf("(MILITARYDATE)") >= 0)
							&& (range.increment <= 1.0)) {
						prefix = "(MILITARYDATETIME)";
					}

					for (dst = 0; dst < range.size; dst++) {
						obj = this.getDataItem(xRow, (int) src);
						label = this.getGraphString(xRow, (int) src);
						src += range.increment;

						list[dst] = makeLabels(prefix, obj, label, suffix);
					}
				} else {
					// Unsampled labels follow the x data from index 0 for range.size points.
					list = new String[range.size];

					int src = 0;
					for (dst = 0; dst < range.size; dst++) {
						obj = this.getDataItem(xRow, src);
						label = this.getGraphString(xRow, src);
						src++;

						list[dst] = makeLabels(prefix, obj, label, suffix);
					}
				}
			}
		}

		return list;
	} // getPointLabels

	/**
	 * This returns the array of Property Descriptors
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.beans.BeanInfo#getPropertyDescriptors()
	 * 
	 * @return PropertyDescriptor[]
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return null;
	} // getPropertyDescriptors()

	/**
	 * Get the appropriate real column class of the individual column items
	 * (Note: this may not be the InfoColumn's column class)
	 * 
	 * @return Class - definition of the column in Java's language
	 */
	public Class getRealColumnClass() {
		return null;
	} // getRealColumnClass

	/**
	 * Return the number of columns in the contents arraylist. Note this count
	 * may not be the same as the JClass column count where individual y-axes
	 * are reported. For more information, see getColumnCount()
	 * 
	 * @return int
	 */
	public int getRealColumnCount() {
		int rval = 0;

		if (contents != null) {
			rval = contents.size();
		} else {
			rval = 0;
		}

		return (rval);
	} // getRealColumnCount

	/**
	 * Return the number of rows in the contents array list. Note this count may
	 * not be the same as the JClass row count of the active y-axis being
	 * referenced.
	 * 
	 * @return int
	 */
	public int getRealRowCount() {
		int rowCount = 0;

		// The point count is the longest column's size. It is calculated once, so empty contents
		// caches 0. Callers call it colCount because chart columns are points.
		if (realRowCount == null) {
			if (contents.size() > 0) {
				rowCount = ((InfoColumn) contents.get(0)).size();

				for (int counter = 1; counter < contents.size(); counter++) {
					if (((InfoColumn) contents.get(counter)).getRowCount() > rowCount) {
						rowCount = ((InfoColumn) contents.get(counter)).size();
					}
				}
			}

			realRowCount = new Integer(rowCount);
		} else {
			rowCount = realRowCount.intValue();
		}

		return rowCount;
	} // getRealRowCount

	/**
	 * This retrieves the report font (report information only)
	 * 
	 * @return java.awt.Font
	 * @param col
	 *            int
	 */
	public Font getReportFont(int col) {
		return (((InfoColumn) contents.get(col)).getReportFont());
	} // getReportFont

	/**
	 * Returns the visible rows double contents of the graph from the visible
	 * graphable cells
	 * 
	 * @return double[]
	 * @param row
	 *            int
	 */
	public double[] getRow(int row) {
		int colCount = 0;
		Integer index = new Integer(row);
		double[] rval = null;

		// Check if this has already
		// been sampled before
		for (int i = 0; i < this.rowCache.size(); i++) {
			if (this.rowCacheIndex.elementAt(i).equals(index)) {
				rval = (double[]) this.rowCache.elementAt(i);
				return (rval);
			}
		} // for()

		// Still here so the row reference does not exist, so create it
		try {
			colCount = this.getRealRowCount();
			SamplingRange range = this.getSamplingRange();

			if (range.useSampling) {
				double temp = 0;

				// The sampled array always has range.size entries. Entries the loop never reaches
				// stay 0.
				rval = new double[range.size];

				if ((row % 2) == 0) {
					int i = 0;
					for (double counter = range.start; counter <= range.stop; counter += range.increment) {
						try {
							// Each x sample is read from the middle of its bucket: ic = counter +
							// increment / 2, truncated. With counter 10 and increment 4, index 12
							// is read. The first and last samples are pinned to start and stop so
							// the plotted line reaches both ends of the range.
							int ic = (int) (((2 * counter) + range.increment) / 2);

							if (counter == range.start) {
								ic = (int) range.start;
							} else if (i == (range.size - 1)) {
								ic = (int) range.stop;
							}

							temp = ((Double) this.getDataItem(row, ic))
									.doubleValue();
						} catch (Throwable tEx) {
							// Keep the previous value
						}

						// If the read failed, temp still holds the previous sample (0 for the
						// first), so a gap repeats the last good x value.
						rval[i] = temp;

						i++;
						if (i >= range.size) {
							break;
						}
					}
				} else // Need to use sampling on the y-data
				{
					// Check to see if the plot is stacked. If it is, the
					// stacked values needs
					// to be calculated when sampling them, otherwise the
					// stacked values will not be likewise displayed. The
					// stacked y-data is stored in every other row of the
					// y-data that is being stacked.
					if (this.stacked) {
						int i = 0;
						// Every y series sits on an odd chart row below 2 * series count, so
						// rowSeries 1, 3, 5, ... visits each y row once.
						int rowRange = this.getNumSeries() * 2;

						for (double counter = range.start; counter <= range.stop; counter += range.increment) {
							if (counter == range.start) // Start with the
														// initia value
							{
								rval[0] = ((Double) this.getDataItem(row,
										(int) range.start)).doubleValue();

								i++;
							} else {
								if (i == (range.size - 1)) // End with the last
															// value
								{
									rval[i] = ((Double) this.getDataItem(row,
											(int) range.stop)).doubleValue();

									i++;
									break;
								}

								int points = 0;
								int istart = (int) counter;
								int iend = (int) (counter + range.increment);
								double sumSeries = 0;
								double max = Double.NEGATIVE_INFINITY;
								double min = Double.POSITIVE_INFINITY;
								double maxSeries = Double.NEGATIVE_INFINITY;
								double minSeries = Double.POSITIVE_INFINITY;
								double sumOfThisRowsValues = 0;

								try {
									for (int ic = istart; ic < iend; ic++) {
										double tempSeries = 0;

										// The stack height at index ic is the sum over all y rows.
										// Only this row's own value goes into temp and
										// sumOfThisRowsValues.
										for (int rowSeries = 1; rowSeries < rowRange; rowSeries += 2) {
											if (rowSeries == row) {
												// min_max and average of the
												// series uses the stacked
												// values
												temp = ((Double) this
														.getDataItem(row, ic))
														.doubleValue();
												tempSeries += temp;
												sumOfThisRowsValues += temp;
											} else {
												tempSeries += ((Double) this
														.getDataItem(rowSeries, ic))
														.doubleValue();
											}
										}

										// Max and min are chosen by stack height, but the stored
										// value is this row's own value at that index, so the kept
										// point is the one where the whole stack peaks or dips.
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
									} // for(int ic = istart; ic < iend; ic++)
								} // try
								catch (Throwable tEx) {
								}

								// Set the value based upon the mapping control
								// type
								switch (infoGraph.getInfoPanel().selectedSamplingType) {
								case InfoDisplayOptions.SAMPLING_OUTLYING: // min and max
									double averageSeries;
									if (points > 0)
										averageSeries = sumSeries / points;
									else
										averageSeries = 0;

									// Outlying keeps whichever extreme lies further from the
									// bucket mean. Here both sides are stack heights: with min 2,
									// max 10 and mean 8 it keeps the value behind the minimum.
									if ((Math.abs(minSeries - averageSeries)) > (Math
											.abs(maxSeries - averageSeries))) {
										rval[i] = min;
									} else {
										rval[i] = max;
									}
									break;

								case InfoDisplayOptions.SAMPLING_MAXIMUM: // maximum
									rval[i] = max;
									break;

								case InfoDisplayOptions.SAMPLING_MINIMUM: // minimum
									rval[i] = min;
									break;

								case InfoDisplayOptions.SAMPLING_AVERAGE: // mean
									double average = sumOfThisRowsValues
											/ points;
									rval[i] = average;
									break;
								}

								i++;
								if (i >= range.size) {
									break;
								}
							}
						} // for(double counter = range.start)
					} else // The plot type is not stacked, just sample the y
							// data
					{
						int i = 0;

						for (double counter = range.start; counter <= range.stop; counter += range.increment) {
							if (counter == range.start) // Start with the
														// initia value
							{
								rval[0] = ((Double) this.getDataItem(row,
										(int) range.start)).doubleValue();

								i++;
							} else {
								// The sample at size - 1 is read at stop exactly, and the loop
								// ends there even if counter has not reached stop.
								if (i == (range.size - 1)) // End with the last
															// value
								{
									rval[i] = ((Double) this.getDataItem(row,
											(int) range.stop)).doubleValue();

									i++;
									break;
								}

								int points = 0;
								int istart = (int) counter;
								int iend = (int) (counter + range.increment);
								double sum = 0;
								double max = Double.NEGATIVE_INFINITY;
								double min = Double.POSITIVE_INFINITY;

								try {
									// A read failure ends the bucket early. points counts only the
									// values actually read, so the mean covers them alone.
									for (int ic = istart; ic < iend; ic++) {
										temp = ((Double) this.getDataItem(row,
												ic)).doubleValue();

										if (temp > max) {
											max = temp;
										}

										if (temp < min) {
											min = temp;
										}

										sum += temp;
										points++;
									} // for(int ic = istart; ic < iend; ic++)
								} // try
								catch (Throwable tEx) {
								}

								// Set the value based upon the mapping control
								// type
								switch (infoGraph.getInfoPanel().selectedSamplingType) {
								case InfoDisplayOptions.SAMPLING_OUTLYING: // min and max
									double average;
									if (points > 0)
										average = sum / points;
									else
										average = 0;

									// Outlying example: bucket values 4, 5 and 12 give mean 7. |4
									// - 7| = 3 is not above |12 - 7| = 5, so 12 is kept.
									if ((Math.abs(min - average)) > (Math
											.abs(max - average))) {
										rval[i] = min;
									} else {
										rval[i] = max;
									}
									break;

								case InfoDisplayOptions.SAMPLING_MAXIMUM: // maximum
									rval[i] = max;
									break;

								case InfoDisplayOptions.SAMPLING_MINIMUM: // minimum
									rval[i] = min;
									break;

								case InfoDisplayOptions.SAMPLING_AVERAGE: // mean
									if (points > 0)
										average = sum / points;
									else
										average = 0;

									rval[i] = average;
									break;
								}

								i++;
								if (i >= range.size) {
									break;
								}
							}
						} // for(double counter = range.start)
					} // else !this.stacked
				}
			} else {
				// Without sampling every point is returned, one per index up to the longest
				// column. A null from getDataItem fails the unboxing, which lands in the catch
				// below.
				rval = new double[colCount];

				for (int counter = 0; counter < colCount; counter++) {
					rval[counter] = ((Double) this.getDataItem(row, counter))
							.doubleValue();
				}
			}
		} // try
		catch (Exception eEx) {
			System.out.println("ANLInfo Error: during sampling for row ("
					+ row + "): " + eEx);

			rval = null;
		}

		// Failed rows return null and are not cached, so the next request reads them again.
		if (rval != null) {
			this.rowCacheIndex.add(new Integer(row));
			this.rowCache.add(rval);
		}

		return rval;
	} // getRow

	/**
	 * Return the number of rows in the contents array list. Note this count may
	 * not be the same as the JClass row count of the active y-axis being
	 * referenced.
	 * 
	 * @return int
	 */
	public int getRowCount() {
		int rowCount = 0;

		// Unlike getRealRowCount, this is recomputed on every call.
		if (contents.size() > 0) {
			rowCount = ((InfoColumn) contents.get(0)).getRowCount();

			for (int counter = 1; counter < contents.size(); counter++) {
				if (((InfoColumn) contents.get(counter)).getRowCount() > rowCount) {
					rowCount = ((InfoColumn) contents.get(counter))
							.getRowCount();
				}
			}
		}

		return (rowCount);
	} // getRowCount

	/**
	 * Determines the best starting and ending places in the x axis so that a
	 * sampling rate can be calculated. Sampling keeps the number of points
	 * handed to JClass limited to the graph sample size, and when zoomed in it
	 * recalculates the rate over the visible part of the data.
	 * 
	 * The x-y axis values are in the same rate within each x-y axis set (the
	 * InfoColumn), the x-data is located every other row with the y-data
	 * located in the remaining rows.
	 * 
	 * When zoomed in the start and stop locations are found by a binary search
	 * of the x data values for the graph's bounding axis values.
	 * 
	 * When <code>useBounds</code> is false the sampling is across the entire
	 * contents of the InfoGraph. When the number of points does not exceed the
	 * sample size, the increment is set to 1.0 so that all of the data is
	 * indexed.
	 */
	public SamplingRange getSamplingRange() {
		// The range is built on the first call and then reused as is. Within this class only
		// dispose and findMaxsAndMins replace it, and findMaxsAndMins restores the previous one.
		// The panel settings are read from infoGraph, so a graph parent is needed.
		if (currentRange == null) {
			currentRange = new SamplingRange();
		} else {
			return currentRange;
		}

		int colCount = this.getRealRowCount();
		if (colCount <= 0) {
			// With no rows the range keeps its defaults: no sampling and size 0.
			return currentRange;
		}

		// Sampling off means the full range: increment 1 and one entry per row.
		if (infoGraph.getInfoPanel().selectedSamplingType == InfoDisplayOptions.SAMPLING_NONE) // No
																// sampling
		{
			currentRange.useBounds = false;
			currentRange.useSampling = false;
			currentRange.increment = 1.0;
			currentRange.start = 0;
			currentRange.stop = colCount - 1;
			currentRange.size = colCount;

			return currentRange;
		}

		int sampleSize = infoGraph.getInfoPanel().getGraphSampleSize();

		// Find x row
		int xRow = this.getDefaultXRow();

		// Find minimum and absolute graphing limits
		currentRange.useSampling = true;
		currentRange.useBounds = true;

		// Find the start location (make use of zooming)
		if (infoGraph.getXMin() <= infoGraph.getXMax()) {
			// Binary search for the start index
			int lower = 0;
			int upper = colCount - 1;
			int center = (upper + lower) / 2;

			// Halve [lower, upper] until the two are adjacent. center then sits at the last index
			// whose x value is not above the bound. Example: x = 0, 10, 20, 30, 40 and xMin 25 end
			// with center 2 (x = 20).
			while (true) {
				if ((lower >= upper) || (lower >= center)
						|| (center >= upper)) {
					break;
				} else if (this.getGraphDouble(xRow, center, InfoCell.PREFER_X)
						.doubleValue() > infoGraph.getXMin()) {
					upper = center;
				} else {
					lower = center;
				}

				center = (upper + lower) / 2;
			} // while(true)

			// Position the start just before (to ensure fit) the found value
			currentRange.start = center;
			if (currentRange.start > 0) {
				currentRange.start--;
			}

			// Find stop location
			lower = center;
			upper = colCount - 1;
			center = (upper + lower) / 2;

			// Binary search for the stop index
			while (true) {
				if ((lower >= upper) || (lower >= center)
						|| (center >= upper)) {
					break;
				} else if (this.getGraphDouble(xRow, center, InfoCell.PREFER_X)
						.doubleValue() > infoGraph.getXMax()) {
					upper = center;
				} else {
					lower = center;
				}

				center = (upper + lower) / 2;
			} // while(true)

			// Position the pointer past the last to ensure all data
			// is captured
			currentRange.stop = center;
			if (currentRange.stop < (colCount - 1)) {
				currentRange.stop++;
			}
		} // if(infoGraph.getXMin() <= infoGraph.getXMax())
		else // The min and max for the x-axis values is not valid (unzoomed)
		{
			currentRange.start = 0;
			currentRange.stop = colCount - 1;
		} // if(infoGraph.getXMin() <= infoGraph.getXMax())... else

		// Check if the bounds really needs to be used
		if ((currentRange.start == 0) && (currentRange.stop == (colCount - 1))) {
			currentRange.useBounds = false;
		}

		// A sampleSize at or below -1 falls back to 200 points.
		if (sampleSize <= -1) {
			sampleSize = 200; // Default sample size
		}

		// pointCount is an index span, one less than the number of points covered.
		double pointCount = currentRange.stop - currentRange.start;

		if (pointCount <= sampleSize) {
			currentRange.increment = 1.0;

			// Check once again to see if sampling can be turned off since it is
			// not needed
			if (!currentRange.useBounds) {
				currentRange.useSampling = false;
			}
		} else // Need to cut the number of points displayed by finding the
				// increment number of points
		{
			currentRange.increment = pointCount / sampleSize;
		}

		// Example: 1000 rows unzoomed with sampleSize 200 give pointCount 999, increment 4.995 and
		// size (int)(1000 / 4.995) = 200. With 150 rows the increment is 1 and size is 150.
		currentRange.size = (int) (((pointCount + 1) / currentRange.increment));
		return currentRange;
	} // getSamplingRange()

	/**
	 * Use the column title for series labels
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.LabelledChartDataModel#getSeriesLabels()
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getSeriesLabels() {
		// Labels are built once. If a lookup fails, later entries stay null. With no series the
		// result stays null.
		if (seriesLabels == null) {
			InfoColumn icol = null;
			String label = "";
			int max = this.getNumSeries();

			if (max > 0) {
				seriesLabels = new String[max];

				int i = 0;
				try {
					for (; i < max; i++) {
						icol = (InfoColumn) contents
								.get(this.mapSeries(i));

						label = icol.getHeader();
						seriesLabels[i] = label;
					}
				} catch (Exception eEx) {
				}
			}
		}

		return seriesLabels;
	} // getSeriesLabels

	/**
	 * This returns the sortHash of a cell
	 * 
	 * @return java.lang.Object
	 * @param row
	 *            int
	 * @param col
	 *            int
	 */
	public Object getSortHash(int row, int col) {
		// Out-of-range cells return "", while a null column returns null.
		if ((col >= 0) && (col < this.getColumnCount()) && (row >= 0)
				&& (row < this.getRowCount())) {
			InfoColumn tempColumn = (InfoColumn) contents.get(col);

			if (tempColumn == null) {
				return null;
			} else {
				return tempColumn.getSortHash(row);
			}
		}

		return "";
	} // getSortHash

	/**
	 * This returns the stacked indicator
	 * 
	 * @return boolean
	 */
	public boolean getStacked() {
		return stacked;
	} // getStacked

	/**
	 * Get the string value at the requested coordinates
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 * 
	 * @return java.lang.Object
	 * @param row
	 *            int
	 * @param col
	 *            int
	 * @see java.lang.Object
	 */
	public Object getValueAt(int row, int col) {
		// Out-of-range or unreadable cells show as "".
		if ((col >= 0) && (col < this.getColumnCount()) && (row >= 0)
				&& (row < this.getRowCount())) {
			try {
				return ((InfoColumn) contents.get(col)).getString(row);
			} catch (Exception eEx) {
				return "";
			}
		}

		return "";
	} // getValueAt

	/**
	 * Returns the maximum x-axis value
	 * 
	 * @return double
	 */
	public double getXMax() {
		return xMax;
	}// getXMax

	/**
	 * Returns the minimum x-axis value
	 * 
	 * @return double
	 */
	public double getXMin() {
		return xMin;
	}// getXMin

	/**
	 * Returns the x-column being referenced
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.ChartDataModel#getXSeries(int)
	 * 
	 * @return double[]
	 * @param index
	 *            int
	 */
	public double[] getXSeries(int index) {
		// Series i uses chart row 2i for x and 2i + 1 for y.
		return (getRow(2 * index));
	} // getXSeries

	/**
	 * Returns the maximum y-axis value
	 * 
	 * @return double
	 */
	public double getYMax() {
		return yMax;
	}// getYMax

	/**
	 * Returns the minimum y-axis value
	 * 
	 * @return double
	 */
	public double getYMin() {
		return yMin;
	}// getYMin

	/**
	 * Returns the y-column being referenced
	 * 
	 * {@inheritDoc}
	 * 
	 * @see com.klg.jclass.chart.ChartDataModel#getYSeries(int)
	 * 
	 * @return double[]
	 * @param index
	 *            int
	 */
	public double[] getYSeries(int index) {
		return (getRow(2 * index + 1));
	} // getYSeries

	/**
	 * At the moment all cells are not editable.
	 * 
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 * 
	 * @return boolean
	 * @param row
	 *            int
	 * @param col
	 *            int
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	} // isCellEditable

	/**
	 * Returns true when the column data type is numeric
	 * 
	 * @return boolean
	 * @param col
	 *            int
	 */
	public boolean isColumnNumeric(int col) {
		return (((InfoColumn) (contents.get(col))).getNumeric());
	} // isColumnNumeric

	/**
	 * Make the x item label
	 * 
	 * @return String - The return label to send to JClass
	 * @param prefix
	 *            String - The phrase that preceeds the label
	 * @param item
	 *            Object - The item requesting a label
	 * @param label
	 *            String - The label
	 * @param suffix
	 *            String - The phrase that follows the label
	 */
	public static String makeLabels(String prefix, Object item, String label,
			String suffix) {
		int sign = 0;
		int valueDay = 0;
		int valueTime = 0;
		double value = 0;
		Double valueDouble = null;
		String results = "";
		String newPrefix = "";
		String labelTime = "";

		try {
			// A non-numeric item is printed as prefix + item + suffix. A null item gives an empty
			// string.
			value = Double.valueOf(item.toString()).doubleValue();
		} catch (Exception eEx) {
			if (item == null) {
				return "";
			} else {
				return OutputString.newStringToText(prefix + item + suffix);
			}
		}

		// Only the first matching marker, in the order below, is used. Text before it is kept, and
		// the marker and anything after it in the prefix are dropped. The closing parenthesis
		// keeps "(FULLDATE)" from matching inside "(FULLDATETIME)".
		sign = prefix.indexOf("(SIGN)");

		if (sign >= 0) {
			if (value >= 0.0) {
				// Non-negative values get an explicit "+", so 5 gives "+5.0".
				results = prefix.substring(0, sign) + "+" + value + suffix;
			} else {
				results = prefix.substring(0, sign) + value + suffix;
			}
		} else if (prefix.indexOf("(TEXT)") >= 0) {
			newPrefix = prefix.substring(0, prefix.indexOf("(TEXT)"));

			results = newPrefix + label + suffix;
		} else if (prefix.indexOf("(NUMBER)") >= 0) {
			newPrefix = prefix.substring(0, prefix.indexOf("(NUMBER)"));

			results = newPrefix + InfoCell.getDefaultNumberFormat().format(
					Double.valueOf(value))
					+ suffix;
		} else if (prefix.indexOf("(FULLDATETIME)") >= 0) {
			// Date markers read the value as milliseconds for java.util.Date, with any fraction
			// truncated. Formatting uses the default locale's styles.
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(FULLDATETIME)"));

			results = newPrefix + DateFormat.getDateTimeInstance(
					java.text.DateFormat.FULL,
					java.text.DateFormat.FULL).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(MEDIUMDATETIME)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix
					.substring(0, prefix.indexOf("(MEDIUMDATETIME)"));

			results = newPrefix + DateFormat.getDateTimeInstance(
					java.text.DateFormat.MEDIUM,
					java.text.DateFormat.MEDIUM).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(SHORTDATETIME)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix
					.indexOf("(SHORTDATETIME)"));

			results = newPrefix + DateFormat.getDateTimeInstance(
					java.text.DateFormat.SHORT,
					java.text.DateFormat.SHORT).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(FULLDATE)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(FULLDATE)"));

			results = newPrefix + DateFormat.getDateInstance(java.text.DateFormat.FULL)
					.format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(MEDIUMDATE)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(MEDIUMDATE)"));

			results = newPrefix + DateFormat.getDateInstance(
					java.text.DateFormat.MEDIUM).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(SHORTDATE)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(SHORTDATE)"));

			results = newPrefix + DateFormat.getDateInstance(
					java.text.DateFormat.SHORT).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(FULLTIME)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(FULLTIME)"));

			results = newPrefix + DateFormat.getTimeInstance(
					java.text.DateFormat.FULL).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(MEDIUMTIME)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(MEDIUMTIME)"));

			results = newPrefix + DateFormat.getTimeInstance(
					java.text.DateFormat.MEDIUM).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(SHORTTIME)") >= 0) {
			Date newDate = new Date((long) value);

			newPrefix = prefix.substring(0, prefix.indexOf("(SHORTTIME)"));

			results = newPrefix + DateFormat.getTimeInstance(
					java.text.DateFormat.SHORT).format(newDate)
					+ suffix;
		} else if (prefix.indexOf("(MILITARYDATE)") >= 0) {
			newPrefix = prefix.substring(0, prefix.indexOf("(MILITARYDATE)"));

			// The value is taken as a day count. "C+" marks zero or above, "N-" below zero,
			// followed by the whole days of the magnitude, so -2.5 gives "N-2".
			if (value >= 0.0) {
				newPrefix += "C+";
				valueDouble = new Double(value);
			} else {
				newPrefix += "N-";
				valueDouble = new Double(-1.0 * value);
			}

			valueDay = valueDouble.intValue();
			results = newPrefix + Integer.toString(valueDay) + suffix;
		} else if (prefix.indexOf("(MILITARYDATETIME)") >= 0) {
			newPrefix = prefix.substring(0, prefix
					.indexOf("(MILITARYDATETIME)"));

			if (value >= 0.0) {
				newPrefix += "C+";
				valueDouble = new Double(value);
			} else {
				newPrefix += "N-";
				valueDouble = new Double(-1.0 * value);
			}

			valueDay = valueDouble.intValue();
			// Hours are the day fraction times 24, truncated and padded to two digits: 3.75 gives
			// "C+3:18" and -0.1 gives "N-0:02".
			valueTime = (int) (24 * (valueDouble.doubleValue() - valueDay));
			labelTime = Integer.toString(valueTime);

			while (labelTime.length() < 2) {
				labelTime = "0" + labelTime;
			}

			results = newPrefix + Integer.toString(valueDay) + ":" + labelTime
					+ suffix;
		} else {
			// With no marker the double is appended as is, as in "5.0".
			results = prefix + value + suffix;
		}

		return (OutputString.newStringToText(results));
	} // makeLabels

	/**
	 * Map the requested row (x pointer or y pointer) location of the InfoColumn
	 * pointer row (default row) for the JClass chart row
	 * 
	 * @return row - the x locater column request
	 * @param chartRow
	 *            int - y row request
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

		// First search the Vector for a mapping of this column already exists
		index = rowMapInput.indexOf(new Integer(chartRow));

		if (index >= 0) {
			results = ((Integer) this.rowMapOutput.elementAt(index)).intValue();
		} else {
			if (contents.size() > 0) {
				// Find the starting row
				for (counter = 0; counter < contents.size(); counter++) {
					icol = (InfoColumn) contents.get(counter);

					dataCount = icol.dataSetCount();

					if (dataCount > 0) {
						if (seekingData) {
							row += dataCount;
							seekingData = false;
						} else {
							row += 2;
						}
					}

					// If no column reaches chartRow, the loop ends with counter equal to
					// contents.size(). An odd row then maps to that index, which the callers' get
					// rejects, so they return null.
					if (chartRow <= row)// Found the starting row
					{
						break;
					}
				}

				try {
					// Even rows should contain x or xy data, while
					// odd rows should contain y data.
					if ((chartRow % 2) == 0) {
						if (icol.isXAndYDataPresent()) {
							results = counter;
						} else {
							results = getDefaultXRow();
						}
					} else {
						results = counter;
					}
				} catch (Exception eEx) {
					results = 0;
				}
			} // if(this.contents.size() > 0)

			// Add to map
			rowMapInput.addElement(new Integer(chartRow));
			rowMapOutput.addElement(new Integer(results));
		} // if... else

		return results;
	} // mapRow(row)

	/**
	 * Map the requested series to the InfoColumn column that has the series
	 * being requested.
	 * 
	 * @return int (JClass series for x,y pairs; matches Info Table columns) -
	 *         This is used for retrieving the column information
	 * @param series
	 *            int - Overlaid series (InfoTableModel Y column) requested
	 */
	private int mapSeries(int series) {
		int rval = 0;
		int counter = -1;
		InfoColumn icol = null;

		try {
			// Series 0 is the default x column itself when it holds both x and y. Otherwise
			// counting starts with the next graphable column: with x-only column 0 and graphable
			// column 1, series 0 maps to 1. Any failure maps to column 0.
			rval = this.getDefaultXRow();
			icol = (InfoColumn) contents.get(rval);

			if (icol.dataSetCount() == 2) // Both X and Y data (one column)
			{
				counter++;
			}

			if (series > counter) {
				// Search for page appropriate info
				for (rval = rval + 1; rval < contents.size(); rval++) {
					icol = (InfoColumn) contents.get(rval);

					if (icol.isGraphable()) {
						counter++;
					}

					if (series <= counter) {
						break;
					}
				}
			}
		} catch (Exception eEx) {
			rval = 0;
		}

		return rval;
	}// mapSeries

	/**
	 * Set the information contents
	 * 
	 * @param newContents
	 *            java.util.ArrayList
	 */
	public void setContents(ArrayList newContents) {
		this.contents = newContents;
	} // setContents

	/**
	 * Set the stacked indication
	 * 
	 * @param newStacked
	 *            boolean
	 */
	public void setStacked(boolean newStacked) {
		this.stacked = newStacked;
	} // setStacked

	/**
	 * This sets the values of table cells
	 * 
	 * @param aValue
	 *            java.lang.Object
	 * @param row
	 *            int
	 * @param col
	 *            int
	 */
	public void setValueAt(Object aValue, int row, int col) {
		if ((col >= 0) && (col <= this.getColumnCount()) && (row >= 0)
				&& (row <= this.getRowCount())) {
			((InfoColumn) contents.get(col)).set(row, aValue);
		}
	} // setValueAt

} // anl.GRIP.InfoTableModel.java
