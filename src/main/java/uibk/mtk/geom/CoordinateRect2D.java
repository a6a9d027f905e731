package uibk.mtk.geom;

/**
 * An axis parallel rectangle [xmin,xmax] x [ymin,ymax].
 */
public class CoordinateRect2D {
	/**
	 * The bounds are stored as given; nothing orders them.
	 */
	public double xmin, xmax, ymin, ymax;

	public CoordinateRect2D(double xmin, double xmax, double ymin, double ymax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}
}
