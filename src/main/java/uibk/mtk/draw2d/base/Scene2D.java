package uibk.mtk.draw2d.base;

import java.awt.Component;

import uibk.mtk.geom.CoordinateRect2D;

//--------------------------------------------------------------//
// CLASS Scene2D
//--------------------------------------------------------------//

/**
 * Maps the visible rectangle of the plane onto the pixels of a panel; pixel rows grow
 * downward.
 */
public class Scene2D {

	private Component component;
	/**
	 * Until setLimits is called, the view is [-1,1] x [-1,1].
	 */
	private double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
	private int roundingpercent = 0;
	private boolean zeroy = false;

	Scene2D(Component component) {
		this.component = component;
	}

	/**
	 * At least 1 so the conversions never divide by zero before layout.
	 */
	private int width() {
		return Math.max(1, component.getWidth());
	}

	private int height() {
		return Math.max(1, component.getHeight());
	}

	public int xToPixel(double x) {
		return (int) Math.round((x - xmin) / (xmax - xmin) * width());
	}

	public int yToPixel(double y) {
		// Uses ymax - y so that larger y is higher on screen: ymax maps to row 0 and ymin to row
		// height.
		return (int) Math.round((ymax - y) / (ymax - ymin) * height());
	}

	public double pixelToX(int px) {
		// The inverse of xToPixel, up to rounding.
		return xmin + px * (xmax - xmin) / width();
	}

	public double pixelToY(int py) {
		return ymax - py * (ymax - ymin) / height();
	}

	/** @return the visible width in x */
	public double getXRange() {
		return xmax - xmin;
	}

	/** Margin added on each side by setLimits, in percent of the size. */
	public void setRoundingPercent(int percent) {
		roundingpercent = percent;
	}

	/** With true, setLimits always keeps y = 0 visible. */
	public void ensureZeroY(boolean ensure) {
		zeroy = ensure;
	}

	/**
	 * Makes the rectangle visible, widened by the rounding percent on each side. A flat graph
	 * is opened to one unit around its value.
	 */
	public void setLimits(CoordinateRect2D r) {
		double x0 = r.xmin, x1 = r.xmax, y0 = r.ymin, y1 = r.ymax;
		if (zeroy) {
			y0 = Math.min(y0, 0);
			y1 = Math.max(y1, 0);
		}
		// A flat rectangle, where y0 equals y1, would make ymax - ymin zero. Example: all values 0
		// give [-0.5,0.5].
		if (y1 <= y0) {
			y0 -= 0.5;
			y1 += 0.5;
		}
		// The margin is taken from the size after widening. Example: x in [0,1] at 10 percent
		// gives the view [-0.1,1.1].
		double dx = (x1 - x0) * roundingpercent / 100.0;
		double dy = (y1 - y0) * roundingpercent / 100.0;
		xmin = x0 - dx;
		xmax = x1 + dx;
		ymin = y0 - dy;
		ymax = y1 + dy;
	}
}
