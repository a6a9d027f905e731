package uibk.mtk.geom;

/**
 * An axis parallel box [xmin,xmax] x [ymin,ymax] x [zmin,zmax].
 */
public class CoordinateBox3D {
	/**
	 * The bounds are stored as given; nothing here checks that min is at most max.
	 */
	public double xmin, xmax, ymin, ymax, zmin, zmax;

	public CoordinateBox3D(double xmin, double xmax, double ymin, double ymax, double zmin, double zmax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
		this.zmin = zmin;
		this.zmax = zmax;
	}
}
