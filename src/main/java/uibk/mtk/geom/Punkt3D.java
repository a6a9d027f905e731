package uibk.mtk.geom;

/**
 * A point in space.
 */
public class Punkt3D {
	public double x1, x2, x3;

	/**
	 * @return true if all three coordinates are finite numbers
	 */
	public boolean isReal() {
		// A single NaN or infinite coordinate makes this false.
		return Double.isFinite(x1) && Double.isFinite(x2) && Double.isFinite(x3);
	}
}
