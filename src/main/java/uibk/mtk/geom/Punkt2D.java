package uibk.mtk.geom;

/**
 * A point in the plane.
 */
public class Punkt2D {
	public double x, y;

	public Punkt2D() {
	}

	public Punkt2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @return the euclidean length of (x,y)
	 */
	public double norm() {
		// Math.sqrt of x * x + y * y; it is 0 only for the origin.
		return Math.sqrt(x * x + y * y);
	}

	/**
	 * @return true if both coordinates are finite numbers
	 */
	public boolean isReal() {
		// NaN or an infinite coordinate makes this false, for instance a value from a division by
		// zero.
		return Double.isFinite(x) && Double.isFinite(y);
	}

	public void setLocation(Punkt2D p) {
		x = p.x;
		y = p.y;
	}
}
