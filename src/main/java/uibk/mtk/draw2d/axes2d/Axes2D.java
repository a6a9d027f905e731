package uibk.mtk.draw2d.axes2d;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import uibk.mtk.draw2d.base.Drawable2D;

//--------------------------------------------------------------//
// CLASS Axes2D
//--------------------------------------------------------------//

/**
 * The x and y axes of the visible part of the plane, with ticks and numbers. An axis whose zero
 * lies outside the view is drawn at the nearest edge.
 */
public class Axes2D extends Drawable2D {

	private static final int TICK = 3;
	DecimalFormat format = new DecimalFormat("0.######", new DecimalFormatSymbols(Locale.US)); //$NON-NLS-1$

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		int w = framebuffer.getWidth(), h = framebuffer.getHeight();
		// Clamping keeps an axis on the nearest edge when zero is outside the view. The limit is w
		// - 1 and h - 1 so the line stays inside the image.
		int x0 = Math.max(0, Math.min(w - 1, scene2d.xToPixel(0)));
		int y0 = Math.max(0, Math.min(h - 1, scene2d.yToPixel(0)));
		g2.setColor(color);
		g2.drawLine(0, y0, w, y0);
		g2.drawLine(x0, 0, x0, h);

		// x ticks, numbers below the axis
		double xmin = scene2d.pixelToX(0), xmax = scene2d.pixelToX(w);
		double step = tickStep(xmax - xmin);
		for (double t = Math.ceil(xmin / step) * step; t <= xmax; t += step) {
			// Rounding to a whole multiple of step drops the error that t += step builds up. Zero
			// then comes out as exactly 0 and gets no label, rather than a tiny number.
			double v = Math.round(t / step) * step;
			int px = scene2d.xToPixel(v);
			g2.drawLine(px, y0 - TICK, px, y0 + TICK);
			if (v != 0)
				g2.drawString(format.format(v), px + 2, y0 + 15);
		}
		// y ticks, numbers right of the axis
		double ymin = scene2d.pixelToY(h), ymax = scene2d.pixelToY(0);
		step = tickStep(ymax - ymin);
		for (double t = Math.ceil(ymin / step) * step; t <= ymax; t += step) {
			double v = Math.round(t / step) * step;
			int py = scene2d.yToPixel(v);
			g2.drawLine(x0 - TICK, py, x0 + TICK, py);
			if (v != 0)
				g2.drawString(format.format(v), x0 + 5, py - 2);
		}
	}

	/**
	 * @return 1, 2 or 5 times a power of ten, giving about five to ten ticks over range
	 */
	private static double tickStep(double range) {
		// range must be positive.
		double raw = range / 10;
		double p = Math.pow(10, Math.floor(Math.log10(raw)));
		double m = raw / p;
		// The factor m lies in [1,10), so the step is 2, 5 or 10 times p and never smaller than
		// raw. Example: range 12 gives raw 1.2, p 1 and step 2, which is six ticks.
		return p * (m < 2 ? 2 : m < 5 ? 5 : 10);
	}
}
