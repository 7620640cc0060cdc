package anl.GRIP;

import anl.output.DefaultOutputComponent;
import anl.output.OutputElement;
import anl.output.OutputImage;
import anl.output.OutputMgr;
import anl.output.OutputSlideExporter;
import anl.output.OutputString;
import anl.output.POIUtils;

import java.awt.Image;
import java.awt.print.Book;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/*******************************************************************************

  Output component customized for 
  exporting the InfoContainer object.  
  Has the ability to make a Microsoft
  Word document file: InfoContainer 
  prints an Image to a .jpg file then 
  inserts that file into the .html 
  file.

*******************************************************************************/

public class InfoContainerOutputComponent extends DefaultOutputComponent {


	protected ArrayList contents = null;
	/**
	 * When true, export writes one numbered file for each InfoPanel in contents instead of a
	 * single file for the whole container.
	 */
	private boolean outputAsASet = false; //controls whether an output file 
										//saves only one "page" of data 
										//or a set of pages



	/*=========================================================================
	 *=================== C O N S T R U C T O R S =====================
	 *=========================================================================*/	

	private InfoContainerOutputComponent(
					String leftHeader, String header, String rightHeader,
					String leftFooter, String footer, String rightFooter,
					String title, InfoContainer infoContainer) {
		super(leftHeader, header, rightHeader, leftFooter, footer, rightFooter, 
				title, infoContainer, infoContainer.getOutputList());

				// Kept as the component so exportPPT, writeObject and print can cast it back to
				// InfoContainer for headers, footers and serialization.
				this.component = infoContainer;

				// The contents list is fetched once here, and every export and print on this
				// object walks this same reference.
				contents = infoContainer.getContents();
	}


	/**
	 * All six headers, footers and the title are empty strings rather than null, so every null
	 * check on them in exportText and exportHTML passes and their lines are still written.
	 */
	public static InfoContainerOutputComponent getNewInfoContainerOutputComponent(
											InfoContainer infoContainer) { 
		return new InfoContainerOutputComponent("", "", "", "", "", "", "", infoContainer);
	}



	public static InfoContainerOutputComponent getNewInfoContainerOutputComponent(
					String leftHeader, String header, String rightHeader,
					String leftFooter, String footer, String rightFooter,
					String title, InfoContainer infoContainer) {
		return new InfoContainerOutputComponent(leftHeader, header, rightHeader, 
												leftFooter, footer, 
												rightFooter, title, 
												infoContainer);
	}

	/*=========================================================================
	*====================== G E T   A N D   S E T ============================
	*=========================================================================*/	

	public boolean getOutputAsSet() {
		return outputAsASet;
	}
	
	public void setOutputAsSet(boolean flag) {
		outputAsASet = flag;
	}


	/*=========================================================================
	*=================== O U T P U T --- E X P O R T  ========================
	*=========================================================================*/

	/***************************************************************************
	 ** Exports the information to the specified output file type in the 
	 ** specified location and returns results of actions (true if file could 
	 ** be completely written, false if not).
	 ***************************************************************************/
	public boolean export(int fileFormat, String fileName) {
		boolean results = false; 
		int operation = 0;
		Object obj = null; 

		int index = 0; //index indicating which file in a document
						//set is to be written
		int counter = 0; //general counter variable
		String fileNamePrefix = "";
		String fileNameSuffix = "";
		FileWriter fileWriter = null;

		ArrayList parts = OutputMgr.getFileNameTemplates(fileName);
		fileNamePrefix = (String)parts.get(0);
		fileNameSuffix = (String)parts.get(1);


		// An extension is added only when the given name has none. For example, "report" with
		// format 2 becomes "report.xls" with suffix "xls". Formats not listed here, such as 6,
		// leave the name unchanged.
		if (fileNameSuffix.equals("")) {
			switch (fileFormat) {
				case 1: //txt file
					fileNameSuffix = "txt";
					fileName = fileName+".txt";
					break;
				case 2: //xls file
					fileNameSuffix = "xls";
					fileName = fileName+".xls";
					break;
				case 3: //ppt file
					fileNameSuffix = "ppt";
					fileName = fileName+".ppt";
					break;
				case 4: //ser file
					fileNameSuffix = "ser";
					fileName = fileName+".ser";
					break;
				case 5: //dat file
					fileNameSuffix = "dat";
					fileName = fileName+".dat";
					break;
				case 8: //doc file
					fileNameSuffix = "doc";
					fileName = fileName+".doc";
					break;
				case 9: //jpg file
					fileNameSuffix = "jpg";
					fileName = fileName+".jpg";
					break;
				case 10: //html file
					fileNameSuffix = "html";
					fileName = fileName+".html";
					break;
				case 11: //csv file
					fileNameSuffix = "csv";
					fileName = fileName+".csv";
					break;
				case 12: //bmp file
					fileNameSuffix = "bmp";
					fileName = fileName+".bmp";
					break;
				default:
					break;
	
			}
		}


		// Marks every element for export (purpose 1). print marks them with 2 instead, so this
		// must run before the content is expanded.
		for (int i = 0; i < outputList.size(); i++) {
			OutputElement elem = (OutputElement)outputList.get(i);
			elem.setPurpose(1); //export
		}

		switch (fileFormat) {
			case 1: //txt file
			case 5: //dat file
			case 11: //csv file
				// Set mode writes only the InfoPanels in contents and skips every other element.
				// Files are numbered from 1 as prefix+index+"."+suffix, so prefix "out" gives
				// out1.txt, out2.txt and so on. index moves on only after a success, so a failed
				// panel's number is reused by the next panel. results ends up holding the outcome
				// of the last panel written, not all of them.
				if (outputAsASet) {  
					index = 1;
					for (counter = 0; counter < contents.size(); counter++) {
						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							operation = OutputMgr.usePath(fileFormat, 
											fileNamePrefix
											+index+"."+fileNameSuffix);
							// An operation of 0 from usePath ends the whole set, not just this
							// file. Panels after it are not written.
							if (operation == 0)
								break;
							fileWriter = OutputMgr.getFileWriter(this, 
											fileFormat, 
											fileNamePrefix+index+
											"."+fileNameSuffix,
											operation);
							results = ((InfoPanel)obj).getOutputComponent().exportText(
								fileFormat, fileWriter, 
								fileNamePrefix+index+"."+fileNameSuffix);
							OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName);
							if (results)
								index++;
						}
					}
				}
				else {

					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						fileWriter = OutputMgr.getFileWriter(this, 
										fileFormat, 
										fileName,
										operation);
						results = exportText(fileFormat, fileWriter, fileName);
						// closeFileWriter comes first in the expression, so the writer is closed
						// even when exportText failed. A failed close also turns the result into
						// false.
						results = OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName) && results;
					}

				}

				break; 

			case 2: //xls file
				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							String tmpFileName = fileNamePrefix+index+"."+fileNameSuffix;
							operation = OutputMgr.usePath(fileFormat, 
									tmpFileName);
							if (operation == 0)
								break;
							HSSFWorkbook wb = new HSSFWorkbook();
							// Assigned before exportExcel because exportExcelContents writes its
							// rows to the inherited currentSheet field, not to its sheet
							// parameter.
							currentSheet = wb.createSheet("Data");

							int rowCount = ((InfoPanel)obj).getOutputComponent().exportExcel(
									tmpFileName, wb, currentSheet, 0);

							// A row count of -1 means the panel could not be written. Only then is
							// the workbook not saved and the number not used up.
							if (rowCount > -1) {
								results = OutputMgr.writeAndCloseSpreadsheet(wb, tmpFileName); 
										
								index++; 
							}

						} // end if (obj instanceof InfoPanel)

					}

					
				}
				else { 

					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						HSSFWorkbook wb = new HSSFWorkbook();
						currentSheet = wb.createSheet("Data");
		
						int rowCount = exportExcel(fileName, wb, currentSheet, 0);

						// The export counts as a success only if the workbook was written and
						// closed and the row count is not -1. Excel is opened only in that case.
						results = OutputMgr.writeAndCloseSpreadsheet(wb, fileName) && rowCount != -1;

						if (results)
							InfoContainer.runWin32App("excel.exe", fileName);
					}

				}

				break;

			case 8: //doc file

				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							//fileNameSuffix is "doc"
							operation = OutputMgr.usePath(fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix);
							if (operation == 0)
								break;
							fileWriter = OutputMgr.getFileWriter(this, 
										fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix,
										operation);
							results = ((InfoPanel)obj).getOutputComponent().exportHTML(
										fileFormat, fileWriter, 
										fileNamePrefix+index+"."+fileNameSuffix);
							OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName);
							if (results)
								index++;
						}
					}
					//LAUNCH WINWORD
					if (results) {
						// Word opens only the first file of the set, and only if the last panel
						// written succeeded.
						InfoContainer.runWin32App("winword.exe", fileNamePrefix+1+"."+fileNameSuffix);
					}
				}
				else {
					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						fileWriter = OutputMgr.getFileWriter(this, fileFormat, fileName, operation);
						results = exportHTML(fileFormat, fileWriter, fileName);
						results = OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName) && results;
					}
				}
				break; 
			case 3: //ppt file

				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							operation = OutputMgr.usePath(fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix);
							if (operation == 0)
								break;

							results = ((InfoPanel)obj).getOutputComponent().exportPPT(
												fileNamePrefix+index+"."+fileNameSuffix, 
												operation);
							if (results)
								index++;
						}
					}

					//LAUNCH POWER POINT
					if (results) { 
						InfoContainer.runWin32App("powerpnt.exe", fileNamePrefix+1+"."+fileNameSuffix);
					}
				}
				else { 
					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						results = exportPPT(fileName, operation);

						//LAUNCH POWER POINT		
						if (results) { 
							InfoContainer.runWin32App("powerpnt.exe", fileName);
						}
					}
				}
				break; 
			case 4: //ser file

				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							operation = OutputMgr.usePath(fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix);
							if (operation == 0)
								break;
							results = ((InfoPanel)obj).getOutputComponent().exportSerialized(
										"InfoPanel",
											fileNamePrefix+index+"."+fileNameSuffix);
							if (results)
								index++;
						}
					}
				}
				else { 
					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						// The label differs from set mode, which passes "InfoPanel" for each panel
						// file.
						results = exportSerialized("InfoContainer", fileName);
					}
				}
				break; 
			case 9: //jpg file

				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							operation = OutputMgr.usePath(fileFormat, 
								fileNamePrefix+index+"."+fileNameSuffix);
							if (operation == 0)
								break;
							results = ((InfoPanel)obj).getOutputComponent().exportJPEG(
								fileNamePrefix+index+"."+fileNameSuffix);
							if (results) 
								index++;
						}
					}
				}
				else { 
					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						results = exportJPEG(fileName);
					}
				}
				break; 
			case 10: //html file

				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							operation = OutputMgr.usePath(fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix);
							if (operation == 0)
								break;
							fileWriter = OutputMgr.getFileWriter(this, fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix,
										operation);
							results = ((InfoPanel)obj).getOutputComponent().exportHTML(
										fileFormat, fileWriter, 
										fileNamePrefix+index+"."+fileNameSuffix);
							OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName);

							if (results)
								index++;
						}
					}
					//LAUNCH WINWORD
					if (results) { 
						// HTML sets are also opened in Word, starting with file 1.
						InfoContainer.runWin32App("winword.exe", fileNamePrefix+1+"."+fileNameSuffix);
					}

				}
				else { 
					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						fileWriter = OutputMgr.getFileWriter(this, fileFormat, fileName, operation);
						results = exportHTML(fileFormat, fileWriter, fileName);
						results = OutputMgr.closeFileWriter(fileFormat, fileWriter, fileName) && results;


					}
				}
				break; 
			case 12: //bmp file

				if (outputAsASet) {

					index = 1; 
					for (counter = 0; counter < contents.size(); counter++) {

						obj = contents.get(counter);
						if (obj instanceof InfoPanel) {
							operation = OutputMgr.usePath(fileFormat, 
										fileNamePrefix+index+"."+fileNameSuffix);
							if (operation == 0)
								break;
							results = ((InfoPanel)obj).getOutputComponent().exportBMP(
										fileNamePrefix+index+"."+fileNameSuffix);
							if (results)
								index++;
						}
					}
				}
				else { 
					operation = OutputMgr.usePath(fileFormat, fileName);

					if (operation != 0) {
						results = exportBMP(fileName);
					}
				}
				break; 
		} // end switch
		return results;

	}

	/** Writes the headers, the contents and the footers of this container 
	 * to the writer as text (for txt and csv formats).  Returns false if 
	 * the file could not be fully written. 
	 */	
	
	public boolean exportText(int fileFormat, FileWriter writer, String fileName) { 

		//Do not call OutputMgr.usePath(fileFormat, fileName) here, 
		//since the caller has already obtained the FileWriter. 

		try {

			// For txt, a header line is written only when the value is non-null. For csv (11), all
			// three header and footer lines are written even when null, so the layout keeps a
			// fixed number of lines. The header line comes before the left and right headers.
			if ((getHeader() != null && fileFormat == 1) || 
				fileFormat == 11) {
				writer.write(OutputString.newStringToText(getHeader())+OutputMgr.separator);

			}

			if ((getLeftHeader() != null && fileFormat == 1) || 
				fileFormat == 11) {
				writer.write(OutputString.newStringToText(getLeftHeader())+OutputMgr.separator);

			}

					
			if ((getRightHeader() != null && fileFormat == 1) || 
				fileFormat == 11) {
				writer.write(OutputString.newStringToText(getRightHeader())+OutputMgr.separator);

			}

			// A blank separator line is written before and after the contents. Formats other than
			// 1 and 11, dat included, write no header, footer or blank lines here.
			if (fileFormat == 1 || 
				fileFormat == 11) {
				writer.write(OutputMgr.separator);  
			}

			exportTextContents(fileFormat, contents, writer, fileName);

						
			if (fileFormat == 1 || 
				fileFormat == 11) {
				writer.write(OutputMgr.separator);  
			}

			if ((getFooter() != null && fileFormat == 1) || 
				fileFormat == 11) {
				writer.write(OutputString.newStringToText(getFooter())+OutputMgr.separator);

			}


			if ((getLeftFooter() != null && fileFormat == 1) || 
				fileFormat == 11) {
					writer.write(OutputString.newStringToText(getLeftFooter())+OutputMgr.separator);
	
			}


			if ((getRightFooter() != null && fileFormat == 1) || 
				fileFormat == 11) {
				writer.write(OutputString.newStringToText(getRightFooter())+OutputMgr.separator);
	
			}

		} catch (IOException e) {
			// Any write failure shows an error dialog and returns false. Text written before the
			// failure stays in the writer.
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
				"The export file \""+fileName+"\" could not be fully created.", 
				"Export File Error", JOptionPane.ERROR_MESSAGE);
			return false; 
		} 

		return true; 

	}


	/** Writes out the objects in an ArrayList as text lines.  Calls itself 
	 * if necessary to write out ArrayLists within the primary ArrayList. 
	 * @throws IOException 
	 * 
	 */	
	
	public boolean exportTextContents(int fileFormat, ArrayList contents, FileWriter writer, String fileName) 
			throws IOException { 

		int index = -1; //general index variable
		Object next = null; //current object 
		String linkFileName = fileName; //name of the leaf : not the whole path
		String imageFileName = null; //holds name and path of exported image
		String imageFileNameRoot = fileName; //holds name and path of folder for images in container
		File mainContainerDir = null; //folder for images in container

		//******* if there are contents in the container, decode them into a string: *******

		if (contents != null) {

			// Nested InfoPanels write through their own exportText, and their result is ignored,
			// so this method always returns true. Images never appear in text output.
			for (int counter = 0; counter < contents.size(); counter ++) {
		
				next = contents.get(counter);
				
				if (next != null) {
					if (next instanceof InfoPanel) {
						if (fileFormat == 1 || 
								fileFormat == 11) {
							writer.write(OutputMgr.separator);
						}
						
						((InfoPanel)next).getOutputComponent().exportText(
								fileFormat, writer, fileName);
	
						if (fileFormat == 1 || 
								fileFormat == 11) {
							writer.write(OutputMgr.separator);
						}
			
					} else if (next instanceof Image) {
						//images are not written to text output
			
					} else if (next instanceof String) {
					
						if ((fileFormat == 1) || 
							fileFormat == 11) {

							writer.write(OutputString.
									newStringToText((String)next)+OutputMgr.separator);
						}
			
					} else if (next instanceof JLabel) {
					
						if ((fileFormat == 1) || 
							fileFormat == 11) {

							writer.write(((JLabel)next).getText()+OutputMgr.separator);
						}
			
					} else if (next instanceof JTextComponent) {
					
						if ((fileFormat == 1) || 
							fileFormat == 11) {

							writer.write(((JTextComponent)next).getText()+OutputMgr.separator);
						}
			
					} else if (next instanceof AbstractButton) {
	
						if ((fileFormat == 1) || 
							fileFormat == 11) {

							writer.write(((AbstractButton)next).getText()+OutputMgr.separator);
						}
	
					} else if (next instanceof ArrayList) {
			
							// Nested lists get the file name plus "L" and the index. For example,
							// "a.txt" at index 3 becomes "a.txtL3".
							exportTextContents(fileFormat, (ArrayList) next, writer, 
									fileName+"L"+counter);
					}
				}
			

			}

		}

		return true;


	}


	/** Writes the headers, the contents and the footers of this container 
	 * to the writer as HTML paragraphs.  Returns false if the file could 
	 * not be fully written. 
	 */	
	
	public boolean exportHTML(int fileFormat, FileWriter writer, String fileName) {

		//Do not call OutputMgr.usePath(fileFormat, fileName) here, 
		//since the caller has already obtained the FileWriter. 

		String combinedStr = null; //used to combine the leftHeader, header and rightHeader etc. strings to
													//be output with colons between them 

		try {

			// "<P>" is a sentinel. The paragraph is written only if at least one part was added.
			// For example, left "A" and header "B" give "<P>A  :  B</P>". The "  :  " before the
			// right header is passed through newStringToText along with the header text.
			combinedStr = "<P>";

			if (getLeftHeader() != null) {
				combinedStr = combinedStr + OutputString.
						newStringToText(getLeftHeader())+"  :  ";
			}
			if (getHeader() != null) {
				combinedStr = combinedStr + OutputString.
						newStringToText(getHeader());
			}
			if (getRightHeader() != null) {
				combinedStr = combinedStr + OutputString.
						newStringToText("  :  "+getRightHeader());
			}
			
			if (!combinedStr.equals("<P>")) {
				combinedStr = combinedStr + "</P>";
				writer.write(combinedStr);
				writer.write(OutputMgr.separator);
			}

			exportHTMLContents(fileFormat, contents, writer, fileName);
			
			// A blank separator line comes before the footers only when at least one footer is
			// non-null.
			if (getLeftFooter() != null || 
				getFooter() != null ||
				getRightFooter() != null) {	
				writer.write(OutputMgr.separator);
			}

			combinedStr = "<P>";
			if (getLeftFooter() != null) {
				combinedStr = combinedStr + 
						OutputString.newStringToText(getLeftFooter())+"  :  ";
			}
			if (getFooter() != null) {
				combinedStr = combinedStr + 
						OutputString.newStringToText(getFooter());
			}
			if (getRightFooter() != null) {
				combinedStr = combinedStr + 
						OutputString.newStringToText("  :  "+
								getRightFooter());
			}
			if (!combinedStr.equals("<P>")) {
				combinedStr = combinedStr + "</P>";
				writer.write(combinedStr);
			}

			return true; 

		} catch (IOException e) {
			JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
				"The export file \""+fileName+"\" could not be fully created.", 
				"Export File Error", JOptionPane.ERROR_MESSAGE);
			return false; 
		} 

	}
	

	/** Writes out objects in an ArrayList delimited by p tags.  Images are 
	 * saved to a "_files" folder and linked with img tags.  Calls itself 
	 * if necessary to write out ArrayLists within the primary ArrayList. 
	 * @throws IOException 
	 * 
	 */	
	
	public boolean exportHTMLContents(int fileFormat, ArrayList contents, FileWriter writer, String fileName) 
			throws IOException { 

		int index = -1; //general index variable
		Object next = null; //current object 
		String linkFileName = fileName; //name of the leaf : not the whole path
		String imageFileName = null; //holds name and path of exported image
		String imageFileNameRoot = fileName; //holds name and path of folder for images in container
		File mainContainerDir = null; //folder for images in container


		//******* if there are contents in the container, decode them into a string: *******
		if (contents != null) {

			for (int counter = 0; counter < contents.size(); counter ++) {
		
				next = contents.get(counter);
				
				if (next != null) {
			
					if (next instanceof InfoPanel) {
				
						((InfoPanel)next).getOutputComponent().exportHTML(
										fileFormat, writer, fileName);
			
					} else if (next instanceof Image) {
	
						// Images are written only for html (10) and doc (8) output and are skipped
						// for all other formats.
						if ((fileFormat == 10) || 
							fileFormat == 8) {
						
							// The ".html" (5 chars) or ".doc" (4 chars) extension is stripped and
							// "_files" is added. For example, "C:\out\rep.html" becomes
							// "C:\out\rep_files\".
							if (fileName.toLowerCase().endsWith(".html")) {
								imageFileNameRoot = fileName.substring(0, 
									fileName.length()-5);
							} else if (fileName.toLowerCase().endsWith(".doc")) {
								imageFileNameRoot = fileName.substring(0, 
									fileName.length()-4);
							}
	
							imageFileNameRoot = imageFileNameRoot + "_files" + OutputMgr.fileSeparator;
		
							try {

								mainContainerDir = new File(imageFileNameRoot);
								// mkdir returns false when the folder already exists, and that
								// case is not checked, so an existing folder is reused.
								mainContainerDir.mkdir();
		
							} catch (Exception e) {} //if error, don't do anything: 
													//we assume that the directory exists:
							
							imageFileName = imageFileNameRoot + "Image"+counter+
									System.currentTimeMillis()+".jpg";
							
							// The time in milliseconds is appended to the element index so that
							// repeated exports into the same folder do not overwrite earlier
							// images. Format 9 is jpg.
							OutputImage.exportJPEG((Image)next, 
											9, 
											imageFileName);
		
							// The link keeps only the folder and file name after the second-last
							// separator, for example "rep_files\Image3...jpg", so it resolves
							// relative to the document. With only one separator in the path, the
							// full path is used.
							index = imageFileName.lastIndexOf(
										OutputMgr.fileSeparator); //gets last occurrence
							index = imageFileName.lastIndexOf(
										OutputMgr.fileSeparator, index-1);		//gets second occurrence
		
							if (index >= 0) {
								linkFileName = imageFileName.substring(index+1);
							} else linkFileName = imageFileName;				//link relative to the document's folder

		
							writer.write("<P><IMG SRC=\""+
									linkFileName+"\"ALT="+	
									"\"Graph\""+">"+"</P>");
	
	
							writer.write(OutputMgr.separator);

						} //end if ("doc" or "html" type in next instanceof Image)

					} else if (next instanceof String) {

						writer.write("<P>"+OutputString.
									newStringToText((String)next)+"</P>");
						writer.write(OutputMgr.separator);

					} else if (next instanceof JLabel) {
					
						writer.write("<P>"+((JLabel)next).getText()+"</P>");
						writer.write(OutputMgr.separator);

					} else if (next instanceof JTextComponent) {
					
						writer.write("<P>"+((JTextComponent)next).getText()+"</P>");
						writer.write(OutputMgr.separator);

					} else if (next instanceof AbstractButton) {
	
						writer.write("<P>"+((AbstractButton)next).getText()+"</P>");
						writer.write(OutputMgr.separator);
	
					} else if (next instanceof ArrayList) {
					
						// The extension is removed before "L" and the index are added. For
						// example, "rep.html" at index 2 becomes "repL2", so images in the nested
						// list go into "repL2_files".
						String fileNameRoot = fileName;
						if (fileName.toLowerCase().endsWith(".html")) {
							fileNameRoot = fileName.substring(0, fileName.length()-5);
						} else if (fileName.toLowerCase().endsWith(".doc")) {
							fileNameRoot = fileName.substring(0, fileName.length()-4);
						}
	
						exportHTMLContents(fileFormat, (ArrayList) next, writer, 
								fileNameRoot+"L"+counter);
					}
		
				} 

				// A separator line follows every element, including null elements and skipped
				// images.
				writer.write(OutputMgr.separator);

			}
		}

		return true;


	}



	/** Writes out the objects in the contents list as rows of the current 
	 * sheet and returns the next row count. 
	 * @throws IOException 
	 * 
	 */	
	
	public int exportExcelContents(String fileName, HSSFWorkbook wb, 
						HSSFSheet sheet, int rowCount) 
			throws IOException { 

		return exportExcelContents(contents, fileName, wb, sheet, rowCount);
	}

	/** Writes out the objects in the given contents list as rows of the current 
	 * sheet and returns the next row count. 
	 */

	private int exportExcelContents(ArrayList contents, String fileName, HSSFWorkbook wb, 
						HSSFSheet sheet, int rowCount) 
			throws IOException { 

		HSSFRow row = null; //file row
		HSSFCell cell = null; //file cell
		Object next = null; //current object 

		//******* if there are contents in the container, write them into rows: *******
		if (contents != null) {

			for (int counter = 0; counter < contents.size(); counter ++) {
		
				next = contents.get(counter);
				
				// Every element, null ones included, takes up one row before it is handled. The
				// row index is narrowed to short, so it must stay below 32768.
				row = currentSheet.createRow((short)rowCount);
				//Increment rowCount:
				rowCount = incrementExcelRowCount(wb, rowCount);


				if (next != null) {
		
					if (next instanceof InfoPanel) {
				
						// An InfoPanel gets the row taken above, then its own rows, then one more
						// blank row after them.
						rowCount = ((InfoPanel)next).getOutputComponent().
										exportExcel(fileName, wb, currentSheet, rowCount);
			
						//Create a 2nd blank row for each new InfoPanel 
						//(makes them look better)
						currentSheet.createRow((short)rowCount);
						//Increment rowCount:
						rowCount = incrementExcelRowCount(wb, rowCount);

					} else if (next instanceof String) {

						cell = POIUtils.createAlignedCell(wb, row, (short) 4,
																	(short) 2);

						cell.setCellValue(OutputString.newStringToText((String)next));
			
					} else if (next instanceof JLabel) {
					
						cell = POIUtils.createAlignedCell(wb, row, (short) 4,
																	(short) 2);

						cell.setCellValue(OutputString.newStringToText(
												((JLabel)next).getText()));

					} else if (next instanceof JTextComponent) {
					
						cell = POIUtils.createAlignedCell(wb, row, (short) 4,
								(short) 2);

						cell.setCellValue(OutputString.newStringToText(
								((JTextComponent)next).getText()));
	
					} else if (next instanceof AbstractButton) {

						cell = POIUtils.createAlignedCell(wb, row, (short) 4,
																	(short) 2);
	
						cell.setCellValue(OutputString.newStringToText(
												((AbstractButton)next).getText()));
	
					} else if (next instanceof ArrayList) {
		
						// A nested list starts on the row after the blank row this element already
						// took up.
						rowCount = exportExcelContents((ArrayList) next, fileName, wb, 
										currentSheet, rowCount);
					}
		
				} 
	
			}
	
		}

		return rowCount; 


	}


	/*=====================================================================
     * This method moves the contents from the slideSource to the PPT
	 ====================================================================*/

	public boolean exportPPT(String fileName, int operation) { 

		boolean results = true; //false if file could not be fully output

		ArrayList newExportList = null; //New ArrayList for exporting data selected from the screen 
		OutputSlideExporter slideExporter = null; 
		InfoSlideSource slideSource = null; 
		
		// The output list is expanded before the slides are built. Headers and footers come from
		// the owning InfoContainer.
		newExportList = InfoOutputElement.expandOutputList(getOutputList());
	
				slideExporter = new OutputSlideExporter();
				slideSource = new InfoSlideSource(newExportList);

				slideSource.setHeadersAndFooters((InfoContainer)component);

				slideExporter.setSlideSource(slideSource);
				
				results = slideExporter.export(fileName, operation);
								
				//memory cleanup:
				slideExporter.dispose();
				// The exporter and the slide source are disposed right after export, so neither
				// can be reused after this call.
				slideExporter = null;

				slideSource.dispose();
				slideSource = null;

				newExportList = null;
	
		return results; 

	}


	/*=====================================================================
     * This method writes out this object's properties through the 
     * InfoContainer it belongs to.
	 ====================================================================*/
	public void writeObject(ObjectOutputStream out) throws IOException {
		
		((InfoContainer)component).writeObject(out);
	
	}


	/*=====================================================================
     * This method sends the page to the print previewer or to the 
     * printer.
	 ====================================================================*/

	public boolean print(int printFormat, String fileName, String jobName) {

		boolean results = true; //false if file could not be fully output	
		
		String title = null; //title, else header, else footer
		ArrayList newPrintingList = null;
		InfoPrintable printable = null; 
		Book book = null; 

		// Marks elements for printing (purpose 2) before they are expanded, in the same way export
		// uses 1.
		for (int i = 0; i < getOutputList().size(); i++) {
			OutputElement elem = (OutputElement)getOutputList().get(i);
			elem.setPurpose(2); //print
		}
		
		newPrintingList = InfoOutputElement.expandOutputList(getOutputList());
		
		printable = InfoPrintable.getNewInfoPrintable(newPrintingList);
		
		//If there is a title, then get that for the window title, otherwise 
		//use the header, otherwise the footer:
		if (getTitle() == null) {
			if (getHeader() == null) {
				title = getFooter();
			} else {
				title = getHeader(); 
			}
		} else {
			title = getTitle(); 
		}
		
		printable.setHeadersAndFooters((InfoContainer)component);
		
		book = new Book();		

		// Format 6 opens the print previewer. Any other value sends the job to the printer.
		if (printFormat == 6) { //print preview

			OutputMgr.showPrintPreviewer(this, printable,
					book, title); 
		} else {

			OutputMgr.printToPaper(this, printable,
					book, title, jobName); 
		}
		
		//memory cleanup:
		title = null;
		printable = null;
		newPrintingList = null;
		book = null; 

		
		// Always true. Preview and printer failures are not reflected in this result.
		return results; 
		
	} 	

}
