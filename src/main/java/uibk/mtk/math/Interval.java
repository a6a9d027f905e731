/*
 * Holds the ends a and b of a closed interval; clone returns a new Interval with the same ends.
 */
package uibk.mtk.math;

/**
 * The closed interval [a,b].
 */
public class Interval implements Cloneable {
	public double a, b;

	public Interval(double a, double b) {
		this.a = a;
		this.b = b;
	}

	public Object clone() {
		return new Interval(a, b);
	}
}
