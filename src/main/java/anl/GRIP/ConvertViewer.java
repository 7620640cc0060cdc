/*
 * Builds a chart window from several kinds of input files by way of a temporary text file. Graph
 * picks a reader class from the command-line flags and lets it fill a ConvertGraphWriter. The
 * writer then writes keyed lines to a temporary file with a time-stamped name, and Graph passes
 * that name to read. read parses the file line by line: header keys configure an InfoPanel and its
 * two InfoAxis objects, and the lines after the Data key build InfoColumn series of InfoCell
 * points. The panel is then placed in an InfoContainer and the temporary file is deleted. main
 * sends any run with two or more arguments to Graph and every other run to InfoViewer.main.
 */
package anl.GRIP;

import anl.output.OutputMgr;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The class serves as its own BeanInfo. Every descriptor method below returns null or -1, which
 * under the java.beans contract tells the Introspector to fall back to reflection for that part of
 * the bean's description.
 */
public class ConvertViewer extends InfoViewer implements Cloneable, Serializable, BeanInfo
{
	/**
	 * Fixed serialization identifier, so serialized objects of this class still match across
	 * builds. Changing it makes objects serialized earlier fail to deserialize.
	 */
	static final long serialVersionUID = 1068295226871889286L;
	
	/**
	 * Shows the usage text in a modal error dialog parented to OutputMgr.defaultFrame. Graph calls
	 * it for every flag combination it rejects and builds no chart afterwards.
	 */
	private static void commandLineHelp() 
	{
		String commandLineError="Invalid command line. InfoViewer usage: InfoViewer \n[serialized_presentation_file] | \n[{-PORTSIM [-TRACE | -CARGO | -UTIL] source_file {Y-axis_maximum}} | {-ELIST format_file data_file} | \n{input_file}]";
		JOptionPane.showMessageDialog( OutputMgr.defaultFrame, commandLineError,
			"Command Line Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Null means there are no further BeanInfo objects to merge with this one.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		return null;
	}
	
	public BeanDescriptor getBeanDescriptor()
	{
		return null;
	}
	
	/**
	 * -1 means the bean names no default event.
	 */
	public int getDefaultEventIndex()
	{
		return -1;
	}
	
	/**
	 * -1 means the bean names no default property.
	 */
	public int getDefaultPropertyIndex()
	{
		return -1;
	}
	
	public EventSetDescriptor[] getEventSetDescriptors()
	{
		return null;
	}
	
	/**
	 * Returns null for every iconKind, so the bean offers no icon in any size.
	 */
	public Image getIcon(int iconKind)
	{
		return null;
	}
	
	public MethodDescriptor[] getMethodDescriptors()
	{
		return null;
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return null;
	}

	/**
	 * Takes three or four arguments: a mode flag, a sub-flag or file name, a file name, and an
	 * optional fourth value. Every accepted combination fills a fresh ConvertGraphWriter, writes
	 * it to the temporary file and calls read on that file. Where the fourth value is a Y maximum
	 * it is parsed with new Double, so a non-numeric value throws NumberFormatException before
	 * anything is written.
	 */
	public static void Graph(String[] args)
	{
		System.out.println("In ConvertViewer::Graph()");
		// Replaced below by "t", then the current System.currentTimeMillis() value, then ".dat".
		// For example, a clock value of 12345 gives t12345.dat, relative to the working directory.
		String tempFileName = "";
		// Set to true only on the -PORTSIM -TRACE path, which is the only caller of the
		// two-argument read with true.
		boolean tracePlot = false;
		
		// name of the temporary file
		tempFileName=(new StringBuilder("t")).
						append((new Long(System.currentTimeMillis())).toString()).
						append(".dat").
						toString();

		// Fewer than three or more than four arguments always end in the usage dialog. With three
		// or four arguments the first flag is matched case-insensitively against -TRANSCAP,
		// -PORTSIM and -ELIST. Any other first flag falls through every branch and nothing
		// happens, not even the dialog.
		if(args.length < 3)
		{
			commandLineHelp();
		} 
		else if (args.length <= 4)
		{
			// THROUGHPUT // 
			if (args[0].toUpperCase().
				equalsIgnoreCase("-TRANSCAP"))
			{
				// The -TRANSCAP path accepts only -THROUGHPUT as its second flag; any other second
				// flag shows the usage dialog.
				ConvertGraphWriter gw=new ConvertGraphWriter();

				//Argument for throughput file
				if (args[1].toUpperCase().
					equalsIgnoreCase("-THROUGHPUT"))
				{
					// Uses the cargo reader on args[2]. The throughput chart comes from the "Both"
					// range value set below: read answers it by setting throughputPlot and
					// building the hourly and daily pages.
					ConvertCargoPlotReader cpr=
						new ConvertCargoPlotReader();
					cpr.read(args[2], gw);
					if(args.length == 4)
					{
						// Assigned after the reader has run, so a maximum given on the command
						// line overrides any value the reader stored in the writer.
						gw.yAxisMaximum=
							(new Double(args[3])).doubleValue();
					}
					gw.yAxisDataTypeRange="Both";
					// The file must be written before read is called, because read parses this
					// same file and deletes it when it finishes.
					gw.write(tempFileName);
					read(tempFileName);
				}
				else
				{
					commandLineHelp();
				}
			}
			// TRACE, CARGO or UTILIZATION //
			else if (args[0].toUpperCase().equalsIgnoreCase("-PORTSIM"))
			{
				// Under -PORTSIM each second flag selects its own reader; all of them fill this
				// one writer.
				ConvertGraphWriter gw=new ConvertGraphWriter();

				//Argument for trace file
				if (args[1].toUpperCase().equalsIgnoreCase("-TRACE"))
				{
					// The trace reader fills the writer from args[2]. The later call to read with
					// tracePlot true makes every ChartType line force an area display and the
					// fixed allowed-display set 2017.
					ConvertTracePlotReader tpr=new ConvertTracePlotReader();
					tpr.read(args[2], gw);
					if(args.length == 4)
					{
						gw.yAxisMaximum=(new Double(args[3])).doubleValue();
					}
					gw.write(tempFileName);
					tracePlot = true;
					read(tempFileName, tracePlot);
				}
				//Argument for cargo file
				else if (args[1].toUpperCase().equalsIgnoreCase(
					"-CARGO"))
				{
					// The cargo data is read from args[2]. In read, its RowData4 lines are split
					// into the four unit pages.
					ConvertCargoPlotReader cpr=new ConvertCargoPlotReader();
					cpr.read(args[2], gw);
					if(args.length == 4)
					{
						gw.yAxisMaximum=(new Double(args[3])).doubleValue();
					}
					gw.write(tempFileName);
					read(tempFileName);
				}
				//Argument for utilization file
				else if (args[1].toUpperCase().equalsIgnoreCase(
					"-UTIL"))
				{
					// Utilization data takes the same write-then-read path as cargo, with the
					// normal display options.
					ConvertUtilizationPlotReader upr=new ConvertUtilizationPlotReader();
					upr.read(args[2], gw);
					if(args.length == 4)
					{
						gw.yAxisMaximum=(new Double(args[3])).doubleValue();
					}
					gw.write(tempFileName);
					read(tempFileName);
				}
				else if (args[1].toUpperCase().equalsIgnoreCase("-BAR"))
				{
					// -BAR needs exactly four arguments because the ELIST reader takes two file
					// names, args[2] and args[3]. The Daily default then makes read plot each
					// value as given instead of building running totals.
					if (args.length == 4)
					{
						ConvertELISTDataFileReader edflr = new ConvertELISTDataFileReader();
						edflr.read(args[2], args[3], gw);
						gw.yAxisDataTypeDefault = "Daily";
						gw.write(tempFileName);
						read(tempFileName);
					} else
					{
						commandLineHelp();
					}
				}
				else
				{
					commandLineHelp();
				}
			}
			// ELIST //
			else if (args[0].toUpperCase().equalsIgnoreCase("-ELIST"))
			{
				System.out.println("\tsetting up graph writer");
				// A fresh writer for the ELIST path. Here args[1] and args[2] are the two files,
				// so a fourth argument is never read.
				ConvertGraphWriter gw=new ConvertGraphWriter();
 
				if(args.length>=3)
				{
				 ConvertELISTDataFileReader edflr=new ConvertELISTDataFileReader();

				 // The reader fills the writer's chartPart vector from the format file and the
				 // data file.
				 edflr.read(args[1], args[2], gw);

				 // Forces every chart part the reader produced to an area chart, replacing
				 // whatever type the reader set. The cast assumes every element of chartPart is a
				 // ConvertChartPart and throws ClassCastException on anything else.
				 for(int i = 0; i < gw.chartPart.size(); i++)
				 {
				  ((ConvertChartPart)(gw.chartPart.elementAt(i))).
				   chartType="AREA";
				 }

				 // Written only after the chart types are changed, so the temporary file already
				 // carries AREA for every part.
				 gw.write(tempFileName);

				 read(tempFileName);
				}
				else
				{
				 commandLineHelp();
				}
			}
		}
		else
		{
			commandLineHelp();
		}
	}

	public static void main( String[] argv )
	{
		Object obj = null;
		String fileName = null;
		InfoPanel ip = null;
		InfoContainer ic = null;
		FileDialog fileDialog = null;
		
		// Two or more arguments are treated as a graph request. Zero or one argument is left
		// entirely to InfoViewer.main.
		if(argv.length > 1)
		{
			Graph(argv);
		}
		else
		{
			InfoViewer.main(argv);
		}
	}

	/**
	 * Form used by every non-trace chart; it delegates with tracePlot false.
	 */
	public static void read(String tempFileName)
	{
		read(tempFileName,false);
	}
	
	/**
	 * Builds and shows the chart described by the keyed text file. The outer loop handles header
	 * keys until it meets the Data key. The inner loop then reads every remaining line, so all
	 * series lines must follow Data, and header keys placed after Data are no longer acted on.
	 * Most state lives in local flags that later lines read (dataSummed, dataDifferential,
	 * throughputPlot, cargoPlot, includeColumn, initialColumn), so the order of keys in the file
	 * changes the result.
	 */
	public static void read(String tempFileName, boolean tracePlot)
	{
		String stringX="", stringY="", stringY1="", stringY2="", stringY3="", stringY4="";
		String stringY5="", stringY6="", stringY7="", stringY8="";
		String overlay="";
		String currentLine="", currentIdentifier="", currentData="";
		String titleString = "";

		// lastY through lastY8 carry the previous raw value or running total from one RowData line
		// to the next. dailyY1 through dailyY8 collect the totals of the current day for the
		// throughput daily pages.
		double x=0.0, y=0.0, y1=0.0, y2=0.0, y3=0.0, y4=0.0,
			   lastY=0.0, lastY1=0.0, lastY2=0.0, lastY3=0.0,
			   lastY4=0.0, lastY5=0.0, lastY6=0.0, lastY7=0.0,
			   lastY8=0.0, currentY=0.0, currentY1=0.0,
			   currentY2=0.0, currentY3=0.0, currentY4=0.0,
			   currentY5=0.0, currentY6=0.0, currentY7=0.0,
			   currentY8=0.0, dailyY1=0.0, dailyY2=0.0, dailyY3=0.0,
			   dailyY4=0.0, dailyY5=0.0, dailyY6=0.0, dailyY7=0.0,
			   dailyY8=0.0;
		// includeColumn is cleared by a NONE pattern and restored at every Row End. initialColumn
		// and initialColumnD stay true only until the first Row End, so only the first row's cells
		// get the long descriptive text.
		boolean includeColumn=true, dataDifferential=false,
			    dataSummed=false, throughputPlot=false,
				copyPanel=false, initialColumn=true, initialColumnD=true,
				aggregate=false, cargoPlot=false,
				timePlot=false;

		Double doubleX = null, doubleY = null, doubleY1 = null, doubleY2 = null,
			   doubleY3 = null, doubleY4 = null, doubleY5 = null, doubleY6 = null,
			   doubleY7 = null, doubleY8 = null;

		// Formats X and Y values for cell text. With grouping switched on, 12345.5 becomes
		// 12,345.5 in an English locale.
		NumberFormat numberFormat = NumberFormat.getNumberInstance();

		String throughputTitle = "Time";

		File tempFile=null;
		
		// Opens the temporary file at once. It is closed either at the early return below or near
		// the end of this method, before the file is deleted.
		ConvertTextFileReader  textFileReader =
			new ConvertTextFileReader (tempFileName);

		// overlayNames gets one entry per ChartType line. The entry at index overlayCount names
		// the overlay for the rows of that graph block.
		Vector overlayNames = new Vector(),
			   xAxisLabels = new Vector(),
			   yAxisLabels = new Vector();
		
		// One shared options object: each ChartType line adjusts it and hands it to the panel
		// again, so the panel ends with the set left by the last ChartType line that changed it.
		InfoDisplayOptions idisp = new InfoDisplayOptions();
		
		InfoCell infoCell=null, infoCell1 = null, infoCell2 = null,
				infoCell3 = null, infoCell4 = null, infoCell5 =  null,
				infoCell6 = null, infoCell7 = null, infoCell8 = null;
		
		// The two axes collect settings throughout the file and are attached to the panel only
		// after the loop.
		InfoAxis iaX = new InfoAxis(),
			     iaY = new InfoAxis();
		
		InfoColumn infoColumn = null, infoColumn1 = null, infoColumn2 = null,
			       infoColumn3 = null, infoColumn4 = null, infoColumn5 = null,
				   infoColumn6 = null, infoColumn7 = null, infoColumn8 = null,
				   infoColumnD1 = null, infoColumnD2 = null,
				   infoColumnD3 = null, infoColumnD4 = null,
				   infoColumnD5 = null, infoColumnD6 = null,
				   infoColumnD7 = null, infoColumnD8 = null;
		
		InfoPanel  infoPanel  = new InfoPanel();
		InfoContainer infoContainer = new InfoContainer();

		numberFormat.setGroupingUsed(true);
		
		// If the reader reports nothing to read, the reader is closed, the file is deleted and the
		// method returns without creating any window.
		if (!textFileReader.ready()) { textFileReader.close(); new File(tempFileName).delete(); return; }

		// Integer.MIN_VALUE in previousDay means no day has started yet; the first RowData4 point
		// of a row replaces it with its own day number. The depth is set on the panel before any
		// data is added.
		int previousDay=Integer.MIN_VALUE,
			defaultDepth=4, nextDay=0;
		
		// Counts Graph Next lines; Row Start uses it as the index into overlayNames.
		int overlayCount=0;
		
		infoPanel.setDepth(defaultDepth);
		
		while (textFileReader.ready())
		{				
			// The reader splits each line into an identifier and its data; everything below
			// branches on the identifier.
			currentLine = textFileReader.readLine();
			
			currentIdentifier = textFileReader.getIdentifier( currentLine );
			
			currentData       = textFileReader.getData( currentLine );
			
			// Matches both the plain ChartType key and numbered keys. The plain key sets the
			// panel's default display and uses an empty overlay name. For a numbered key, the text
			// after the first nine characters, trimmed, gives the overlay, so ChartType 2 becomes
			// "Data Set 2". Unknown chart names leave the display unchanged but still record an
			// overlay name.
			if( currentIdentifier.toUpperCase().startsWith("CHARTTYPE"))
			{
				if(currentIdentifier.equalsIgnoreCase("ChartType"))
				{
					overlay="";

					// PLOT and TIME_PLOT both map to the line display; TIME_PLOT is told apart
					// only by the allowed-display choice below.
					if (currentData.equalsIgnoreCase("STACKING_BAR"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_STACKED_BAR);
					else if (currentData.equalsIgnoreCase("BAR"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_BAR);
					else if (currentData.equalsIgnoreCase("AREA"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_AREA);
					else if (currentData.equalsIgnoreCase("PIE"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_PIE);
					else if (currentData.equalsIgnoreCase("PLOT"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);
					else if (currentData.equalsIgnoreCase("TIME_PLOT"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);
					else if (currentData.equalsIgnoreCase("SCATTER_PLOT"))
						infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_SCATTER_PLOT);
				}
				else	
				{
					overlay=(new StringBuilder("Data Set ")).
							append(currentIdentifier.
								   	substring(9).trim()).
						toString();

					if (currentData.equalsIgnoreCase("STACKING_BAR"))
						infoPanel.setCurrentDisplay(overlay,InfoDisplayOptions.GRAPH_STACKED_BAR);
					else if (currentData.equalsIgnoreCase("BAR"))
						infoPanel.setCurrentDisplay(overlay,InfoDisplayOptions.GRAPH_BAR);
					else if (currentData.equalsIgnoreCase("AREA"))
						infoPanel.setCurrentDisplay(overlay,InfoDisplayOptions.GRAPH_AREA);
					else if (currentData.equalsIgnoreCase("PIE"))
						infoPanel.setCurrentDisplay(overlay,InfoDisplayOptions.GRAPH_PIE);
					else if (currentData.equalsIgnoreCase("PLOT"))
						infoPanel.setCurrentDisplay(overlay,InfoDisplayOptions.GRAPH_LINE);
					else if (currentData.equalsIgnoreCase("TIME_PLOT"))
						infoPanel.setCurrentDisplay(overlay,InfoDisplayOptions.GRAPH_LINE);
					else if (currentData.equalsIgnoreCase("SCATTER_PLOT"))
						infoPanel.setCurrentDisplay(overlay, InfoDisplayOptions.GRAPH_SCATTER_PLOT);
				}

				// Recorded for every ChartType line, including the plain one with its empty name.
				// This keeps index n aligned with the rows that follow n Graph Next lines.
				overlayNames.add(overlay);

				// TIME_PLOT allows only the line display. Trace charts get the fixed set 2017 and
				// are switched to the area display for this overlay. An overlay whose display is
				// pie leaves the options unchanged. Every other overlay gets the set 2023.
				if (currentData.equalsIgnoreCase("TIME_PLOT"))
				{
					idisp.setAllowedDisplays(InfoDisplayOptions.GRAPH_LINE);
					timePlot = true;
				}
				else if(tracePlot)
				{
					idisp.setAllowedDisplays(2017);
					if(overlay.equals("")) {
					infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_AREA);
					} else infoPanel.setCurrentDisplay(overlay, InfoDisplayOptions.GRAPH_AREA);
				}
				else if(infoPanel.getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_PIE) {
					}
				else
				{
					idisp.setAllowedDisplays(2023);
				}
				infoPanel.setInfoDisplayOptions(idisp);
			}
			
			
			// The label texts are passed to the panel unchanged.
			if (currentIdentifier.equalsIgnoreCase ("HeaderLabel"))
			{ infoPanel.setHeader(currentData);											 }
			
			// The scale, minimum and maximum keys are parsed with Double.valueOf. A value that is
			// not a number throws NumberFormatException and ends read before any window is shown.
			if (currentIdentifier.equalsIgnoreCase ("XAxisScalingFactor"     ))
			{ iaX.setScaleFactor(Double.valueOf(currentData).doubleValue()); }
			
			if (currentIdentifier.equalsIgnoreCase ("YAxisScalingFactor"     ))
			{ iaY.setScaleFactor(Double.valueOf(currentData).doubleValue()); }
			
			if (currentIdentifier.equalsIgnoreCase ("XAxisMinimum"           ))
			{ iaX.setMinimum(Double.valueOf(currentData).doubleValue()); }
			
			if (currentIdentifier.equalsIgnoreCase ("XAxisMaximum"           ))
			{ iaX.setMaximum(Double.valueOf(currentData).doubleValue()); }
			
			if (currentIdentifier.equalsIgnoreCase ("YAxisMinimum"           ))
			{ iaY.setMinimum(Double.valueOf(currentData).doubleValue()); }
			
			if (currentIdentifier.equalsIgnoreCase ("YAxisMaximum"           ))
			{ iaY.setMaximum(Double.valueOf(currentData).doubleValue()); }
			
			if (currentIdentifier.equalsIgnoreCase ("FooterLabel"))
			{									  infoPanel.setFooter(currentData); }
			
			// Besides setting the axis title, this builds titleString: the converted title plus a
			// space, which prefixes the text of the first row's cells. For a title that converts
			// to Hour, the point x = 5, y = 7 reads "Hour 5's value is 7". An empty title leaves
			// no prefix.
			if (currentIdentifier.equalsIgnoreCase ("XAxisTitleText"         ))
			{ iaX.setTitle(currentData);
				if(currentData != null && !currentData.equals(""))
				{
				 titleString=(new StringBuilder(String.valueOf(InfoString.
					newStringToText(currentData)))).
					append(" ").toString();
				} else
				{
				 titleString="";
				}		
			}
			
			// The Y title later becomes the header of every column started by Row Start, until a
			// RowData4 line clears it.
			if (currentIdentifier.equalsIgnoreCase ("YAxisTitleText"         ))
			{ iaY.setTitle(currentData);											 }
			
			// Only True and False change copyPanel; any other value keeps the earlier setting.
			if (currentIdentifier.equalsIgnoreCase ("YAxisDataTypeChoice"    ))
			{
				if (currentData.equalsIgnoreCase("True"))  copyPanel = true;
				else
				if (currentData.equalsIgnoreCase("False")) copyPanel = false;
			}

			// Each XAxisLabel appends its data to one growing vector, and the whole vector is
			// handed to the axis again, so the labels keep their order in the file.
			if (currentIdentifier.equalsIgnoreCase ("XAxisLabel"))
			{
				xAxisLabels.addElement(
					textFileReader.getData(currentLine, false));
				iaX.setLabels(xAxisLabels);
			}
			
			if (currentIdentifier.equalsIgnoreCase ("YAxisLabel"))
			{
				yAxisLabels.addElement(
					textFileReader.getData(currentLine, false));
				iaY.setLabels(yAxisLabels);
			}
			
			// Daily plots values per row. Cumulative makes RowData and RowData4 build running
			// totals, or, with RowDifferential on, plot the values as given. Any other value keeps
			// the previous choice.
			if (currentIdentifier.equalsIgnoreCase ("YAxisDataTypeDefault"))
			{
				if (currentData.equalsIgnoreCase("Daily"))
				{ dataSummed = false; }
				else
				if (currentData.equalsIgnoreCase("Cumulative"))
				{ dataSummed = true; }
			}


			if (currentIdentifier.equalsIgnoreCase ("XAxisDataAggregation"))
			{
				if (currentData.equalsIgnoreCase("True"))
				{ aggregate  = true;  }
				else
				if (currentData.equalsIgnoreCase("False"))
				{ aggregate  = false; }
			}
			
			// Both marks a throughput chart. The X title becomes "Time" and titleString is rebuilt
			// from it, which overrides an earlier XAxisTitleText. A later XAxisTitleText would
			// replace titleString again.
			if( currentIdentifier.equalsIgnoreCase(
				"YAxisDataTypeRange"))
			{
				if (currentData.equalsIgnoreCase(
					"Both"))
				{
					throughputPlot=true;
					iaX.setTitle(throughputTitle);
					titleString=(new StringBuilder(String.valueOf(InfoString.
						newStringToText(throughputTitle)))).
						append(" ").toString();		
				}
			}
			
			// From here the inner loop reads to the end of the file. When it finishes, the outer
			// loop finds the reader exhausted and ends too.
			if (currentIdentifier.equalsIgnoreCase ("Data"))
			{
				while(textFileReader.ready())
				{
					currentLine = textFileReader.readLine();
			
					currentIdentifier = textFileReader.getIdentifier(
						currentLine );
					
					currentData = textFileReader.getData(currentLine);
					
					// A Graph Next line only moves the overlay index forward; it starts the next
					// block of rows and is checked before any other key.
					if(currentIdentifier.equalsIgnoreCase("Graph") && 
						currentData.equalsIgnoreCase("Next"))
					{	overlayCount++;	}
					else
					{
						// Prefix and suffix apply to the whole X axis, so the last DataXPrefix or
						// DataXSuffix in the file wins.
						if(currentIdentifier.equalsIgnoreCase(
							"DataXPrefix"))
						{ iaX.setPrefix(currentData); }
						if(currentIdentifier.equalsIgnoreCase(
							"DataXSuffix"))
						{ iaX.setSuffix(currentData); }
						
						if( currentIdentifier.equalsIgnoreCase(
							"Row"))
						{
							// Row Start opens a new series. Its header is the converted Y title,
							// or null once a RowData4 line has cleared that title. Its overlay is
							// the ChartType name at overlayCount. If the file has fewer ChartType
							// lines than Graph blocks, overlayNames.get throws
							// IndexOutOfBoundsException.
							if( currentData.equalsIgnoreCase(
								"Start") )
							{
								infoColumn = new
									InfoColumn();
								
								if(iaY.getTitle() != null)
								{
									infoColumn.setHeader(
									InfoString.newStringToText(
									iaY.getTitle()));
								}
								else
								{
									infoColumn.setHeader(null);
								}

								infoColumn.setOverlay(
									(String)
									overlayNames.get(
										overlayCount));
							}
							else if( currentData.equalsIgnoreCase(
										"End") )
							{		
								// Row End publishes the row. For a cargo row, the duplicated
								// columns are added instead of infoColumn: four of them, or
								// sixteen in a throughput chart. cargoPlot is then cleared, so the
								// next row's first RowData4 line makes fresh copies. A row whose
								// pattern was NONE adds nothing.
								if(includeColumn)
								{
									if(cargoPlot)
									{
										infoPanel.addInfo(infoColumn1);
										infoPanel.addInfo(infoColumn2);
										infoPanel.addInfo(infoColumn3);
										infoPanel.addInfo(infoColumn4);
										if (throughputPlot)
										{
											infoPanel.addInfo(infoColumn5);
											infoPanel.addInfo(infoColumn6);
											infoPanel.addInfo(infoColumn7);
											infoPanel.addInfo(infoColumn8);
											infoPanel.addInfo(infoColumnD1);
											infoPanel.addInfo(infoColumnD2);
											infoPanel.addInfo(infoColumnD3);
											infoPanel.addInfo(infoColumnD4);
											infoPanel.addInfo(infoColumnD5);
											infoPanel.addInfo(infoColumnD6);
											infoPanel.addInfo(infoColumnD7);
											infoPanel.addInfo(infoColumnD8);
										}
										cargoPlot=false;
									} else
									{
										infoPanel.addInfo(infoColumn);
									}
								}
								// In throughput charts the day still open when the row ends is
								// flushed into the daily columns here, because the day-change test
								// further down fires only when a later point falls on a new day.
								// previousDay goes back to Integer.MIN_VALUE, so the next row
								// starts its own day count.
								if(throughputPlot)
								{
									infoCell1 = new InfoCell(previousDay, dailyY1);
									infoCell2 = new InfoCell(previousDay, dailyY2);
									infoCell3 = new InfoCell(previousDay, dailyY3);
									infoCell4 = new InfoCell(previousDay, dailyY4);
									infoCell5 = new InfoCell(previousDay, dailyY5);
									infoCell6 = new InfoCell(previousDay, dailyY6);
									infoCell7 = new InfoCell(previousDay, dailyY7);
									infoCell8 = new InfoCell(previousDay, dailyY8);
									stringX = numberFormat.format(previousDay);
									stringY1 = numberFormat.format(dailyY1);
									stringY2 = numberFormat.format(dailyY2);
									stringY3 = numberFormat.format(dailyY3);
									stringY4 = numberFormat.format(dailyY4);
									stringY5 = numberFormat.format(dailyY5);
									stringY6 = numberFormat.format(dailyY6);
									stringY7 = numberFormat.format(dailyY7);
									stringY8 = numberFormat.format(dailyY8);
									// Only while no row has ended yet do daily cells carry the
									// title, day and value; later rows show just the formatted
									// value.
									if(initialColumnD)
									{
										infoCell1.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY1).
														toString());
										infoCell2.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY2).
														toString());
										infoCell3.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY3).
														toString());
										infoCell4.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY4).
														toString());
										infoCell5.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY5).
														toString());
										infoCell6.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY6).
														toString());
										infoCell7.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY7).
														toString());
										infoCell8.setText((new StringBuilder(
														titleString)).
														append(stringX).
														append("'s value is ").
														append(stringY8).
														toString());
									}
									else
									{
										infoCell1.setText(stringY1);
										infoCell2.setText(stringY2);
										infoCell3.setText(stringY3);
										infoCell4.setText(stringY4);
										infoCell5.setText(stringY5);
										infoCell6.setText(stringY6);
										infoCell7.setText(stringY7);
										infoCell8.setText(stringY8);
									}
									infoColumnD1.addInfo(infoCell1);
									infoColumnD2.addInfo(infoCell2);
									infoColumnD3.addInfo(infoCell3);
									infoColumnD4.addInfo(infoCell4);
									infoColumnD5.addInfo(infoCell5);
									infoColumnD6.addInfo(infoCell6);
									infoColumnD7.addInfo(infoCell7);
									infoColumnD8.addInfo(infoCell8);
									previousDay=Integer.MIN_VALUE;
									dailyY1=0.0;
									dailyY2=0.0;
									dailyY3=0.0;
									dailyY4=0.0;
									dailyY5=0.0;
									dailyY6=0.0;
									dailyY7=0.0;
									dailyY8=0.0;
								}
								// Cleared after the first row. Only that row's cells name the X
								// value in their text, and includeColumn is reset so a NONE
								// pattern drops only its own row.
								initialColumn=false;
								initialColumnD=false;
								includeColumn=true;
							}
						}
						
						// A non-empty RowName renames the open series: the name becomes both
						// header and overlay, and the new overlay takes the display type of the
						// overlay it replaces. If Data Set 2 is shown as BAR, the named series is
						// BAR too. A RowName before the first Row Start throws
						// NullPointerException, because no column exists yet.
						if( currentIdentifier.equalsIgnoreCase(
							"RowName") && 
							!(currentData.equals("")) )
						{
							infoColumn.setHeader(currentData);
							overlay=infoColumn.getOverlay();
							infoColumn.setOverlay(currentData);
							infoPanel.setCurrentDisplay(
								currentData,
								infoPanel.getCurrentDisplay(
									overlay));
								
						}
					
						if( currentIdentifier.equalsIgnoreCase(
							"RowWidth"))
						{
							// The width must parse as an integer, or Integer.valueOf throws
							// NumberFormatException.
							infoColumn.setLineWidth(Integer.valueOf(
									currentData.toString()));
						}

						// ConvertSymbolMapper turns the symbol name into a code, which is stored
						// on the column as an Integer.
						if( currentIdentifier.equalsIgnoreCase(
							"RowSymbol"))
						{ infoColumn.setSymbolShape(new Integer(
							ConvertSymbolMapper.SymbolCode(currentData))); }
					
						// Values other than true or false, in any case, leave the legend flag as
						// it was.
						if( currentIdentifier.equalsIgnoreCase(
							"RowIsShowingInLegend"))
						{
							if(currentData.equalsIgnoreCase(
								"true"))
                            {
								infoColumn.setIsShowingInLegend(
								new Boolean(true));
							}
							else
							if(currentData.equalsIgnoreCase(
								"false"))
                            {
								infoColumn.setIsShowingInLegend(
								new Boolean(false));
							}
						}
					
						// Only the exact upper-case NONE hides the row, because this test uses
						// equals rather than equalsIgnoreCase. Any other text is looked up with
						// ConvertPatternMapper.
						if( currentIdentifier.equalsIgnoreCase(
							"RowPattern"))
						{
							if(currentData.equals("NONE"))
							{
								includeColumn = false;
							}
							else
							{
								infoColumn.setLinePattern(
									new Integer(
									ConvertPatternMapper.findPattern(currentData)));
							}
						}
					
						// The same mapped color is used for both the line and the fill of the
						// series.
						if( currentIdentifier.equalsIgnoreCase(
							"RowColor")) { infoColumn.setLineColor(
								ConvertColorMapper.findColor(currentData));
								infoColumn.setFillColor(
								ConvertColorMapper.findColor(currentData));    }

						// The differential flag persists across rows until another RowDifferential
						// line changes it.
						if( currentIdentifier.equalsIgnoreCase(
							"RowDifferential"))
						{
							if(currentData.equalsIgnoreCase(
								"true"))
							{
								dataDifferential = true;
							}
							else if(currentData.equalsIgnoreCase(
								"false"))
							{
								dataDifferential = false;
							}
						}

						// Derives the plotted value from the raw y using two flags. Differential
						// with daily plots the change from the previous point, so y values 5, 8,
						// 12 become 5, 3, 4. Cumulative without differential plots a running
						// total, so 5, 8, 12 become 5, 13, 25. The other two combinations plot y
						// unchanged. The first point of a column, found by infoColumn.size() <= 0,
						// always plots y and restarts lastY.
						if( currentIdentifier.equalsIgnoreCase(
							"RowData"))
						{
							x = textFileReader.getRowDataX(currentData);
							y = textFileReader.getRowDataY(currentData);

							if (dataDifferential)
							{
								if (dataSummed)
								{
									currentY=y;
								}
								else
								{
									if(infoColumn.size()<=0)
									{
										currentY=y;
									}
									else
									{
										currentY = y-lastY;
									}
									lastY=y;
								}
							}
							else
							{
								if(dataSummed)
								{
									if(infoColumn.size()<=0)
									{
										currentY=y;
										lastY=y;
									}
									else
									{
										currentY=y+lastY;
										lastY = lastY+y;
									}
								}
                                else
								{
									currentY=y;
								}
							}

							doubleX=new Double(x);
							doubleY=new Double(currentY);

							// X and the derived Y are formatted with grouping for the cell text;
							// the cell itself stores the unformatted numbers.
							stringX = numberFormat.format(doubleX.doubleValue());

							stringY = numberFormat.format(doubleY.doubleValue());

							infoCell=new InfoCell(x, currentY);

							// Cells of the first row get the long text with the title and X value;
							// cells of later rows show only the Y value.
							if(initialColumn)
                            {
								infoCell.setText((new StringBuilder(
													titleString)).
													append(stringX).
													append("'s value is ").
													append(stringY).
													toString());
							} else
                            {
								infoCell.setText(stringY);
							}
							infoColumn.addInfo( infoCell );
						}

						// Handles four values per point. The first RowData4 line of a row copies
						// the open column into named pages: four unit pages, or in a throughput
						// chart four each of hourly count, hourly cumulative, daily count and
						// daily cumulative. Each page gets the display type of the row's overlay.
						// cargoPlot then stays true until Row End, so later points reuse these
						// copies.
						if( currentIdentifier.equalsIgnoreCase(
							"RowData4"))
                    	{
							if( !cargoPlot )
							{
								if(throughputPlot)
								{
									infoColumn1 = infoColumn.duplicate();
									infoColumn2 = infoColumn.duplicate();
									infoColumn3 = infoColumn.duplicate();
									infoColumn4 = infoColumn.duplicate();
									infoColumn5 = infoColumn.duplicate();
									infoColumn6 = infoColumn.duplicate();
									infoColumn7 = infoColumn.duplicate();
									infoColumn8 = infoColumn.duplicate();
									infoColumnD1 = infoColumn.duplicate();
									infoColumnD2 = infoColumn.duplicate();
									infoColumnD3 = infoColumn.duplicate();
									infoColumnD4 = infoColumn.duplicate();
									infoColumnD5 = infoColumn.duplicate();
									infoColumnD6 = infoColumn.duplicate();
									infoColumnD7 = infoColumn.duplicate();
									infoColumnD8 = infoColumn.duplicate();
									overlay=infoColumn.getOverlay();
									infoColumn1.setPage("Hourly Count - Number of Pieces");
									infoColumn1.setHeader(infoColumn.getHeader());
									infoColumn1.setOverlay("Hourly Count - Number of Pieces");
									infoPanel.setCurrentDisplay("Hourly Count - Number of Pieces",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn2.setPage("Hourly Count - Square Feet");
									infoColumn2.setHeader(infoColumn.getHeader());
									infoColumn2.setOverlay("Hourly Count - Square Feet");
									infoPanel.setCurrentDisplay("Hourly Count - Square Feet",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn3.setPage("Hourly Count - Measurement Tons");
									infoColumn3.setHeader(infoColumn.getHeader());
									infoColumn3.setOverlay("Hourly Count - Measurement Tons");
									infoPanel.setCurrentDisplay("Hourly Count - Measurement Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn4.setPage("Hourly Count - Short Tons");
									infoColumn4.setHeader(infoColumn.getHeader());
									infoColumn4.setOverlay("Hourly Count - Short Tons");
									infoPanel.setCurrentDisplay("Hourly Count - Short Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn5.setPage("Hourly Cumulative - Number of Pieces");
									infoColumn5.setHeader(infoColumn.getHeader());
									infoColumn5.setOverlay("Hourly Cumulative - Number of Pieces");
									infoPanel.setCurrentDisplay("Hourly Cumulative - Number of Pieces",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn6.setPage("Hourly Cumulative - Square Feet");
									infoColumn6.setHeader(infoColumn.getHeader());
									infoColumn6.setOverlay("Hourly Cumulative - Square Feet");
									infoPanel.setCurrentDisplay("Hourly Cumulative - Square Feet",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn7.setPage("Hourly Cumulative - Measurement Tons");
									infoColumn7.setHeader(infoColumn.getHeader());
									infoColumn7.setOverlay("Hourly Cumulative - Measurement Tons");
									infoPanel.setCurrentDisplay("Hourly Cumulative - Measurement Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn8.setPage("Hourly Cumulative - Short Tons");
									infoColumn8.setHeader(infoColumn.getHeader());
									infoColumn8.setOverlay("Hourly Cumulative - Short Tons");
									infoPanel.setCurrentDisplay("Hourly Cumulative - Short Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD1.setPage("Daily Count - Number of Pieces");
									infoColumnD1.setHeader(infoColumn.getHeader());
									infoColumnD1.setOverlay("Daily Count - Number of Pieces");
									infoPanel.setCurrentDisplay("Daily Count - Number of Pieces",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD2.setPage("Daily Count - Square Feet");
									infoColumnD2.setHeader(infoColumn.getHeader());
									infoColumnD2.setOverlay("Daily Count - Square Feet");
									infoPanel.setCurrentDisplay("Daily Count - Square Feet",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD3.setPage("Daily Count - Measurement Tons");
									infoColumnD3.setHeader(infoColumn.getHeader());
									infoColumnD3.setOverlay("Daily Count - Measurement Tons");
									infoPanel.setCurrentDisplay("Daily Count - Measurement Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD4.setPage("Daily Count - Short Tons");
									infoColumnD4.setHeader(infoColumn.getHeader());
									infoColumnD4.setOverlay("Daily Count - Short Tons");
									infoPanel.setCurrentDisplay("Daily Count - Short Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD5.setPage("Daily Cumulative - Number of Pieces");
									infoColumnD5.setHeader(infoColumn.getHeader());
									infoColumnD5.setOverlay("Daily Cumulative - Number of Pieces");
									infoPanel.setCurrentDisplay("Daily Cumulative - Number of Pieces",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD6.setPage("Daily Cumulative - Square Feet");
									infoColumnD6.setHeader(infoColumn.getHeader());
									infoColumnD6.setOverlay("Daily Cumulative - Square Feet");
									infoPanel.setCurrentDisplay("Daily Cumulative - Square Feet",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD7.setPage("Daily Cumulative - Measurement Tons");
									infoColumnD7.setHeader(infoColumn.getHeader());
									infoColumnD7.setOverlay("Daily Cumulative - Measurement Tons");
									infoPanel.setCurrentDisplay("Daily Cumulative - Measurement Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumnD8.setPage("Daily Cumulative - Short Tons");
									infoColumnD8.setHeader(infoColumn.getHeader());
									infoColumnD8.setOverlay("Daily Cumulative - Short Tons");
									infoPanel.setCurrentDisplay("Daily Cumulative - Short Tons",
										infoPanel.getCurrentDisplay(overlay));
								} else
								{
									infoColumn1 = infoColumn.duplicate();
									infoColumn2 = infoColumn.duplicate();
									infoColumn3 = infoColumn.duplicate();
									infoColumn4 = infoColumn.duplicate();
									overlay=infoColumn.getOverlay();
									infoColumn1.setPage("Number of Pieces");
									infoColumn1.setHeader(infoColumn.getHeader());
									infoColumn1.setOverlay("Number of Pieces");
									infoPanel.setCurrentDisplay("Number of Pieces",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn2.setPage("Square Feet");
									infoColumn2.setHeader(infoColumn.getHeader());
									infoColumn2.setOverlay("Square Feet");
									infoPanel.setCurrentDisplay("Square Feet",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn3.setPage("Measurement Tons");
									infoColumn3.setHeader(infoColumn.getHeader());
									infoColumn3.setOverlay("Measurement Tons");
									infoPanel.setCurrentDisplay("Measurement Tons",
										infoPanel.getCurrentDisplay(overlay));
									infoColumn4.setPage("Short Tons");
									infoColumn4.setHeader(infoColumn.getHeader());
									infoColumn4.setOverlay("Short Tons");
									infoPanel.setCurrentDisplay("Short Tons",
										infoPanel.getCurrentDisplay(overlay));
								}
								// With the Y title cleared, Row Start gives a null header to every
								// column started after this point.
								iaY.setTitle(null);
								cargoPlot = true;
							}
							// X and the four Y values come from the same data text; the index 1 to
							// 4 picks each Y.
							x = textFileReader.getRowDataX(currentData);
							y1 = textFileReader.getRowDataY(currentData, 1);
							y2 = textFileReader.getRowDataY(currentData, 2);
							y3 = textFileReader.getRowDataY(currentData, 3);
							y4 = textFileReader.getRowDataY(currentData, 4);

							// x is in hours; group into days
							nextDay=(int)(x/24.0);
							// The day number is the whole part of x/24, so x = 50 gives day 2 and
							// x = 23.5 gives day 0. The cast truncates toward zero, so any x from
							// -23.9 to 23.9 falls in day 0. The first point of a row makes its day
							// the current one.
							if(previousDay==Integer.MIN_VALUE)
							{
								previousDay=nextDay;
							}
							
							// When a point falls on a new day, the totals collected for
							// previousDay become one cell per daily page at x = previousDay.
							// previousDay then moves to the new day, and dailyY1 to dailyY4
							// restart at zero before this point's values are added. Days without
							// any point get no cell, so a jump from day 1 to day 3 leaves day 2
							// out.
							if(throughputPlot && nextDay!=previousDay)
							{
								infoCell1 = new InfoCell(previousDay, dailyY1);
								infoCell2 = new InfoCell(previousDay, dailyY2);
								infoCell3 = new InfoCell(previousDay, dailyY3);
								infoCell4 = new InfoCell(previousDay, dailyY4);
								infoCell5 = new InfoCell(previousDay, dailyY5);
								infoCell6 = new InfoCell(previousDay, dailyY6);
								infoCell7 = new InfoCell(previousDay, dailyY7);
								infoCell8 = new InfoCell(previousDay, dailyY8);
								stringX = numberFormat.format(previousDay);
								stringY1 = numberFormat.format(dailyY1);
								stringY2 = numberFormat.format(dailyY2);
								stringY3 = numberFormat.format(dailyY3);
								stringY4 = numberFormat.format(dailyY4);
								stringY5 = numberFormat.format(dailyY5);
								stringY6 = numberFormat.format(dailyY6);
								stringY7 = numberFormat.format(dailyY7);
								stringY8 = numberFormat.format(dailyY8);
								if(initialColumnD)
								{
									infoCell1.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY1).
											toString());
									infoCell2.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY2).
											toString());
									infoCell3.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY3).
											toString());
									infoCell4.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY4).
											toString());
									infoCell5.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY5).
											toString());
									infoCell6.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY6).
											toString());
									infoCell7.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY7).
											toString());
									infoCell8.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY8).
											toString());
								}
								else
								{
									infoCell1.setText(stringY1);
									infoCell2.setText(stringY2);
									infoCell3.setText(stringY3);
									infoCell4.setText(stringY4);
									infoCell5.setText(stringY5);
									infoCell6.setText(stringY6);
									infoCell7.setText(stringY7);
									infoCell8.setText(stringY8);
								}
								infoColumnD1.addInfo(infoCell1);
								infoColumnD2.addInfo(infoCell2);
								infoColumnD3.addInfo(infoCell3);
								infoColumnD4.addInfo(infoCell4);
								infoColumnD5.addInfo(infoCell5);
								infoColumnD6.addInfo(infoCell6);
								infoColumnD7.addInfo(infoCell7);
								infoColumnD8.addInfo(infoCell8);
								previousDay=nextDay;
								dailyY1=0.0;
								dailyY2=0.0;
								dailyY3=0.0;
								dailyY4=0.0;
							}

							// Columns 1-4 and columns 5-8 treat the same four inputs differently.
							// Differential with cumulative: 1-4 plot the input, 5-8 the change
							// from the last input. Differential with daily: 1-4 plot the change,
							// 5-8 the input. Cumulative only: 1-4 plot running totals, 5-8 the
							// input. Neither flag: 1-4 plot the input and 5-8 running totals, so
							// inputs 2, 3, 4 give 2, 5, 9.
							if (dataDifferential)
							{
								if (dataSummed)
								{
									currentY1=y1;
									currentY2=y2;
									currentY3=y3;
									currentY4=y4;
									// infoColumn5 exists only in throughput charts. The null test
									// stops other charts from failing here and makes every one of
									// their points count as a first point for columns 5-8.
									if(infoColumn5 == null || infoColumn5.size()<=0)
									{
										currentY5=y1;
										currentY6=y2;
										currentY7=y3;
										currentY8=y4;
									}
									else
									{
										currentY5 = y1-lastY5;
										currentY6 = y2-lastY6;
										currentY7 = y3-lastY7;
										currentY8 = y4-lastY8;
									}
									lastY5=y1;
									lastY6=y2;
									lastY7=y3;
									lastY8=y4;
								}
								else
								{
									// The first point of the row is found by the size of
									// infoColumn1, which every RowData4 point adds to.
									if(infoColumn1.size()<=0)
									{
										currentY1=y1;
										currentY2=y2;
										currentY3=y3;
										currentY4=y4;
									}
									else
									{
										currentY1 = y1-lastY1;
										currentY2 = y2-lastY2;
										currentY3 = y3-lastY3;
										currentY4 = y4-lastY4;
									}
									lastY1=y1;
									lastY2=y2;
									lastY3=y3;
									lastY4=y4;
									currentY5=y1;
									currentY6=y2;
									currentY7=y3;
									currentY8=y4;
								}
							}
							else
							{
								if(dataSummed)
								{
									// A running total for columns 1-4 restarts at the first point
									// of each row, because lastY1 to lastY4 are reset there.
									if(infoColumn1.size()<=0)
									{
										currentY1=y1;
										currentY2=y2;
										currentY3=y3;
										currentY4=y4;
										lastY1=y1;
										lastY2=y2;
										lastY3=y3;
										lastY4=y4;
									}
									else
									{
										currentY1=y1+lastY1;
										currentY2=y2+lastY2;
										currentY3=y3+lastY3;
										currentY4=y4+lastY4;
										lastY1 = lastY1+y1;
										lastY2 = lastY2+y2;
										lastY3 = lastY3+y3;
										lastY4 = lastY4+y4;
									}
									currentY5=y1;
									currentY6=y2;
									currentY7=y3;
									currentY8=y4;									
								}
                                else
								{
									currentY1=y1;
									currentY2=y2;
									currentY3=y3;
									currentY4=y4;
									// The same null test as above; without throughput columns,
									// lastY5 to lastY8 simply take each point's inputs.
									if(infoColumn5 == null || infoColumn5.size()<=0)
									{
										currentY5=y1;
										currentY6=y2;
										currentY7=y3;
										currentY8=y4;
										lastY5=y1;
										lastY6=y2;
										lastY7=y3;
										lastY8=y4;
									}
									else
									{
										currentY5=y1+lastY5;
										currentY6=y2+lastY6;
										currentY7=y3+lastY7;
										currentY8=y4+lastY8;
										lastY5 = lastY5+y1;
										lastY6 = lastY6+y2;
										lastY7 = lastY7+y3;
										lastY8 = lastY8+y4;
									}
								}
							}

							doubleX=new Double(x);
							doubleY1=new Double(currentY1);
							doubleY2=new Double(currentY2);
							doubleY3=new Double(currentY3);
							doubleY4=new Double(currentY4);
							doubleY5=new Double(currentY5);
							doubleY6=new Double(currentY6);
							doubleY7=new Double(currentY7);
							doubleY8=new Double(currentY8);

							stringX = numberFormat.format(doubleX.doubleValue());
							stringY1 = numberFormat.format(doubleY1.doubleValue());
							stringY2 = numberFormat.format(doubleY2.doubleValue());
							stringY3 = numberFormat.format(doubleY3.doubleValue());
							stringY4 = numberFormat.format(doubleY4.doubleValue());
							stringY5 = numberFormat.format(doubleY5.doubleValue());
							stringY6 = numberFormat.format(doubleY6.doubleValue());
							stringY7 = numberFormat.format(doubleY7.doubleValue());
							stringY8 = numberFormat.format(doubleY8.doubleValue());
						
							// In throughput charts each point's values for columns 1-4 are added
							// to the day's totals. dailyY5 to dailyY8 also add currentY1 to
							// currentY4.
							if(throughputPlot)
							{
								dailyY1+=currentY1;
								dailyY2+=currentY2;
								dailyY3+=currentY3;
								dailyY4+=currentY4;
								dailyY5+=currentY1;
								dailyY6+=currentY2;
								dailyY7+=currentY3;
								dailyY8+=currentY4;
							}

							// Cells for columns 5-8 are made only in throughput charts, the only
							// charts where those columns exist.
							infoCell1 = new InfoCell(x, currentY1);
							infoCell2 = new InfoCell(x, currentY2);
							infoCell3 = new InfoCell(x, currentY3);
							infoCell4 = new InfoCell(x, currentY4);
							if(throughputPlot)
							{
								infoCell5 = new InfoCell(x, currentY5);
								infoCell6 = new InfoCell(x, currentY6);
								infoCell7 = new InfoCell(x, currentY7);
								infoCell8 = new InfoCell(x, currentY8);
							}
							// As with single-value rows, only the first row's cells get the title
							// and X value in their text.
							if(initialColumn)
                            {
								infoCell1.setText((new StringBuilder(
										titleString)).
										append(stringX).
										append("'s value is ").
										append(stringY1).
										toString());
								infoCell2.setText((new StringBuilder(
										titleString)).
										append(stringX).
										append("'s value is ").
										append(stringY2).
										toString());
								infoCell3.setText((new StringBuilder(
										titleString)).
										append(stringX).
										append("'s value is ").
										append(stringY3).
										toString());
								infoCell4.setText((new StringBuilder(
										titleString)).
										append(stringX).
										append("'s value is ").
										append(stringY4).
										toString());
								if (throughputPlot)
								{
									infoCell5.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY5).
											toString());
									infoCell6.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY6).
											toString());
									infoCell7.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY7).
											toString());
									infoCell8.setText((new StringBuilder(
											titleString)).
											append(stringX).
											append("'s value is ").
											append(stringY8).
											toString());
								}
							}
							else
                            {
								infoCell1.setText(stringY1);
								infoCell2.setText(stringY2);
								infoCell3.setText(stringY3);
								infoCell4.setText(stringY4);
								if (throughputPlot)
								{
									infoCell5.setText(stringY5);
									infoCell6.setText(stringY6);
									infoCell7.setText(stringY7);
									infoCell8.setText(stringY8);
								}
							}
							// Columns 5-8 receive cells only in throughput charts, matching the
							// cells created above.
							infoColumn1.addInfo( infoCell1 );
							infoColumn2.addInfo( infoCell2 );
							infoColumn3.addInfo( infoCell3 );
							infoColumn4.addInfo( infoCell4 );
							if(throughputPlot)
							{
								infoColumn5.addInfo( infoCell5 );
								infoColumn6.addInfo( infoCell6 );
								infoColumn7.addInfo( infoCell7 );
								infoColumn8.addInfo( infoCell8 );
							}
						}
					}
				}
			}
		}
		
		// The axes are attached only after the whole file is read, so every axis key counts no
		// matter where it stands before Data.
		infoPanel.setAbscissa (  iaX);
		
		infoPanel.setOrdinate (  iaY);
		
		// The panel is sized to 80% of the screen in each direction, truncated to whole pixels; a
		// 1920 by 1080 screen gives 1536 by 864.
		infoPanel.setSize( new Dimension((int)(0.80*
										 Toolkit.getDefaultToolkit().
										 getScreenSize().width),
										 (int)(0.80*
										 Toolkit.getDefaultToolkit().
										 getScreenSize().height)) );
				
		infoContainer.addInfo(infoPanel);
		infoContainer.setExitOnClose(false);

		// The reader is closed before the delete below, so the file is no longer held open when it
		// is removed.
		textFileReader.close();

		// deletes temporary text file
		if(tempFileName!= null)
		{
			// Any exception while deleting is caught here, so a temporary file that cannot be
			// removed does not keep the container from being repainted.
			try
			{
				tempFile=new File(tempFileName);
				tempFile.delete();
			}
			catch (Exception e){}
		}
		// Repainted once the container holds the finished panel.
		infoContainer.repaint();
	}

}
