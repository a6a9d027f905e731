/*
 * Tests GeomUtil's geometry helpers. It checks intersecting an unbounded line, given by a point
 * and a direction, with a segment; the call writes any single point into a holder and returns a
 * case code. It also checks point-to-segment distance, bounding limits of 2D and 3D point lists,
 * and the normal direction of a vector.
 */
package uibk.mtk.geom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class GeomUtilTest {

	/**
	 * Packs the coordinates as the line's point, the line's direction, the segment's two
	 * endpoints, then the holder s that receives the result.
	 */
	static int intersect(double px, double py, double vx, double vy, double ax, double ay, double bx, double by,
			Punkt2D s) {
		return GeomUtil.intersectLines(new Punkt2D(px, py), new Punkt2D(vx, vy), new Punkt2D(ax, ay),
			new Punkt2D(bx, by), s);
	}

	@Test
	void intersectsALineWithASegment() {
		Punkt2D s = new Punkt2D();
		// The line y = x crosses the segment from (0,1) to (1,0) at its midpoint (0.5,0.5).
		assertEquals(GeomUtil.INTERSECTION_POINT, intersect(0, 0, 1, 1, 0, 1, 1, 0, s));
		assertEquals(0.5, s.x, 1e-12);
		assertEquals(0.5, s.y, 1e-12);
		// a vertical line meets a horizontal segment only above it
		assertEquals(GeomUtil.INTERSECTION_EMPTY, intersect(5, 0, 0, 1, 0, 0, 1, 0, s));
		// The crossing at (0.25,0) lies behind the start (0.25,3) along direction (0,1) and still
		// counts, so the line runs both ways.
		assertEquals(GeomUtil.INTERSECTION_POINT, intersect(0.25, 3, 0, 1, 0, 0, 1, 0, s));
		assertEquals(0.25, s.x, 1e-12);
		assertEquals(0, s.y, 1e-12);
		// a vertical segment
		assertEquals(GeomUtil.INTERSECTION_POINT, intersect(0, 0, 1, 1, 2, 0, 2, 3, s));
		assertEquals(2, s.y, 1e-12);
		// The same crossing at y = 2 falls below this segment's range of 3 to 5.
		assertEquals(GeomUtil.INTERSECTION_EMPTY, intersect(0, 0, 1, 1, 2, 3, 2, 5, s));
		// beyond the end of a sloped segment, parallel, the same line, both vertical
		assertEquals(GeomUtil.INTERSECTION_EMPTY, intersect(0, 3, 1, 0, 0, 0, 1, 1, s));
		assertEquals(GeomUtil.INTERSECTION_EMPTY, intersect(0, 1, 1, 1, 0, 0, 1, 1, s));
		assertEquals(GeomUtil.INTESECTION_LINE, intersect(0, 0, 2, 2, 1, 1, 3, 3, s));
		// Both are vertical at x = 1, so they share the whole line; at x = 0 and x = 1 they never
		// meet.
		assertEquals(GeomUtil.INTESECTION_LINE, intersect(1, 0, 0, 1, 1, 5, 1, 6, s));
		assertEquals(GeomUtil.INTERSECTION_EMPTY, intersect(0, 0, 0, 1, 1, 5, 1, 6, s));
	}

	@Test
	void measuresDistancesLimitsAndNormals() {
		// (0,1) lies above the segment's interior at distance 1; since 1 squared is also 1, this
		// case cannot tell squared from plain.
		assertEquals(1, GeomUtil.distPointLine(0, 1, -1, 0, 1, 0), 1e-12);
		// past the end the nearer endpoint counts, squared
		assertEquals(4, GeomUtil.distPointLine(3, 0, -1, 0, 1, 0), 1e-12);

		Vector points = new Vector();
		points.add(new Punkt2D(1, -2));
		// A null entry must not break the limits, which come from the two real points alone.
		points.add(null);
		points.add(new Punkt2D(-3, 4));
		CoordinateRect2D r = GeomUtil.getLimits2D(points);
		assertArrayEquals(new double[] { -3, 1, -2, 4 }, new double[] { r.xmin, r.xmax, r.ymin, r.ymax });

		// Builds the points (0,0,0) and (1,-1,5).
		Vector points3 = new Vector();
		for (int i = 0; i < 2; i++) {
			Punkt3D p = new Punkt3D();
			p.x1 = i;
			p.x2 = -i;
			p.x3 = 5 * i;
			points3.add(p);
		}
		CoordinateBox3D b = GeomUtil.getLimits3D(points3);
		assertArrayEquals(new double[] { 0, 1, -1, 0, 0, 5 },
			new double[] { b.xmin, b.xmax, b.ymin, b.ymax, b.zmin, b.zmax });

		// (3,4) has length 5, giving the unit (0.6,0.8), which a quarter turn makes (-0.8,0.6).
		Vector2D n = new Vector2D(3, 4).normaldir();
		assertEquals(-0.8, n.x, 1e-12);
		assertEquals(0.6, n.y, 1e-12);
	}
}
