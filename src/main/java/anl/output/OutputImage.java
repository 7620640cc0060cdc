package anl.output;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

/*******************************************************************************

  Component showing an Image (a graph picture) at its own size.
  Also writes images to jpg or bmp files.

*******************************************************************************/

public class OutputImage extends JComponent {

	// define the image shown
	protected transient Image image = null;

	public OutputImage(Image image) {
		this.image = image;
		if (image != null) {
			new ImageIcon(image); // waits until the image is loaded, so its size is known
		}
	}

	public Image getImage() {
		return image;
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet() || image == null) {
			return super.getPreferredSize();
		}
		return new Dimension(Math.max(image.getWidth(this), 0), 
							Math.max(image.getHeight(this), 0));
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}

	/** Writes the image to the file as a jpg (fileFormat 9) or bmp (12) 
	 * picture on a white background.  Returns false if no picture was written. 
	 */
	public static boolean exportJPEG(Image image, int fileFormat, String fileName) 
			throws IOException {
		if (image == null) {
			return false;
		}
		new ImageIcon(image); // waits until the image is loaded
		int width = image.getWidth(null);
		int height = image.getHeight(null);
		if (width <= 0 || height <= 0) {
			return false;
		}

		// jpg and bmp have no transparency: draw onto an opaque RGB picture
		BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = picture.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		g.drawImage(image, 0, 0, null);
		g.dispose();

		return ImageIO.write(picture, (fileFormat == 12) ? "bmp" : "jpg", new File(fileName));
	}
}
