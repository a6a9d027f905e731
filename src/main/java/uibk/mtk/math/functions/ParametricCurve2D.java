package uibk.mtk.math.functions;

import uibk.mtk.geom.Punkt2D;

/**
 * A curve in the plane, t -> (x(t),y(t)).
 */
public interface ParametricCurve2D {
	/**
	 * isReal on the returned point tells whether both coordinates are finite.
	 */
	public Punkt2D calcPoint(double t);
}
