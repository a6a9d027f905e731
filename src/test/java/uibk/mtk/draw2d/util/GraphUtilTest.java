/*
 * Tests that GraphUtil.compute samples a one-variable function, a 2D curve and a 3D curve into a
 * Vector of points at evenly spaced parameters, with both ends included, and that it throws once a
 * sample is not a number. The helper parse builds a function of x from text, and helix builds a 3D
 * curve for these checks.
 */
package uibk.mtk.draw2d.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import uibk.mtk.geom.Punkt2D;
import uibk.mtk.geom.Punkt3D;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.functions.ParametricCurve2D;
import uibk.mtk.math.functions.ParametricCurve3D;
import uibk.mtk.math.functions.ParsedFunction1D;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

class GraphUtilTest {

	static Function1D parse(String text) {
		Variable x = new Variable("x");
		return new ParsedFunction1D(x, new Expr(text, new Variable[] { x }));
	}

	/**
	 * Unit circle in x1 and x2 that rises by t/scale, so a scale of zero makes every height a
	 * division by zero.
	 */
	static ParametricCurve3D helix(double scale) {
		return t -> {
			Punkt3D p = new Punkt3D();
			p.x1 = Math.cos(t);
			p.x2 = Math.sin(t);
			p.x3 = t / scale;
			return p;
		};
	}

	@Test
	void samplesGraphsAndCurvesFromEndToEnd() throws Exception {
		// Five samples over [0,1] step by (1-0)/(5-1) = 0.25, so index 2 lies at x = 0.5 and the
		// last at exactly x = 1.
		Vector graph = GraphUtil.compute(parse("exp(x)"), 0, 1, 5);
		assertEquals(5, graph.size());
		Punkt2D p = (Punkt2D) graph.elementAt(2);
		assertEquals(0.5, p.x, 1e-15);
		assertEquals(Math.exp(0.5), p.y, 1e-15);
		assertEquals(1, ((Punkt2D) graph.lastElement()).x);

		ParametricCurve2D circle = t -> new Punkt2D(Math.cos(t), Math.sin(t));
		// Three samples over [0,π] use t = 0, π/2 and π, so point 1 is (0,1) and point 2 is
		// (-1,0).
		Vector points = GraphUtil.compute(circle, 0, Math.PI, 3);
		assertEquals(1, ((Punkt2D) points.elementAt(1)).y, 1e-15);
		assertEquals(-1, ((Punkt2D) points.elementAt(2)).x, 1e-15);

		// With scale 1 the last sample at t = 2 has height 2/1 = 2.
		Vector points3 = GraphUtil.compute(helix(1), 0, 2, 3);
		assertEquals(3, points3.size());
		assertEquals(2, ((Punkt3D) points3.lastElement()).x3);
	}

	@Test
	void stopsAtThePointThatIsNotANumber() {
		// 1/x at the first sample x = 0 is not a finite number, and the exception must carry the
		// resource text for key "2".
		Exception e = assertThrows(Exception.class, () -> GraphUtil.compute(parse("1/x"), 0, 1, 3));
		assertEquals(Messages.getString("2"), e.getMessage());
		assertFalse(e.getMessage().startsWith("!"));
		// At t = -1 the log is NaN, so the first sample already fails.
		ParametricCurve2D broken = t -> new Punkt2D(Math.log(t), t);
		assertThrows(Exception.class, () -> GraphUtil.compute(broken, -1, 1, 3));
		// At t = 0 the height is 0/0, which is NaN.
		assertThrows(Exception.class, () -> GraphUtil.compute(helix(0), 0, 1, 3));
	}
}
