/*
 * A point at (x, y) in plane coordinates, painted as a filled disc centred on the pixel the scene
 * maps it to.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;

/**
 * A mathematical point, drawn as a filled dot of the given pixel radius.
 */
public class MathPoint2D extends Drawable2D {

	double x, y;
	int radius = 3;

	public MathPoint2D() {
	}

	public MathPoint2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setRadius(int r) {
		radius = r;
	}

	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		g2.setColor(color);
		// The box starts radius pixels left of and above the centre and is 2 * radius + 1 wide, so
		// with radius 3 it spans 7 pixels and the centre pixel lies in its middle.
		g2.fillOval(scene2d.xToPixel(x) - radius, scene2d.yToPixel(y) - radius, 2 * radius + 1, 2 * radius + 1);
	}
}
