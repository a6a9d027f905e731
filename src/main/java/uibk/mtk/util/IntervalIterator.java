package uibk.mtk.util;

import uibk.mtk.math.Interval;

/**
 * Runs through n equally spaced values from a to b, both ends included.
 */
public class IntervalIterator {
	private double a, b;
	private int n;
	private int i = 0;

	public IntervalIterator(double a, double b, int n) {
		this.a = a;
		this.b = b;
		this.n = n;
	}

	public IntervalIterator(Interval interval, int n) {
		this(interval.a, interval.b, n);
	}

	public boolean hasNext() {
		return i < n;
	}

	/**
	 * @return the next value; the last one is b itself, a single value is a
	 */
	public double nextdouble() {
		// The ends are returned exactly rather than computed, so rounding cannot miss b. n = 1
		// gives only a and never divides by n - 1. Example: 0, 1 and 5 give 0, 0.25, 0.5, 0.75 and
		// 1.
		double t = (i == 0) ? a : (i == n - 1) ? b : a + (b - a) * i / (n - 1);
		i++;
		return t;
	}
}
