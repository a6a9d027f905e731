/*
 * Draws a polyline that joins each Punkt2D of the list to the next, in list order, mapped to
 * pixels by the panel's scene; getLimits returns the bounding rectangle that GeomUtil computes
 * from the same points.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.GeomUtil;
import uibk.mtk.geom.Punkt2D;

/**
 * A graph drawn as the polyline through its points.
 */
public class Graph2D extends Drawable2D {

	Vector points = new Vector();

	/**
	 * @param points a Vector of Punkt2D
	 */
	public void setPoints(Vector points) {
		// The Vector itself is kept, so later changes to it show on the next paint.
		this.points = points;
	}

	public CoordinateRect2D getLimits() {
		return GeomUtil.getLimits2D(points);
	}

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor(color);
		// Starting at 1 pairs each point with the one before it, so n points give n - 1 segments
		// and fewer than two points draw nothing.
		for (int i = 1; i < points.size(); i++) {
			Punkt2D p = (Punkt2D) points.elementAt(i - 1);
			Punkt2D q = (Punkt2D) points.elementAt(i);
			g2.drawLine(scene2d.xToPixel(p.x), scene2d.yToPixel(p.y), scene2d.xToPixel(q.x), scene2d.yToPixel(q.y));
		}
	}
}
