package uibk.mtk.math;

/**
 * Random numbers.
 */
public final class RandomUtil {
	private RandomUtil() {/*Do nothing*/}

	/**
	 * @return a uniformly distributed random number between a and b
	 */
	public static double rand(double a, double b) {
		// Math.random lies in [0,1), so a can occur and b cannot when a < b.
		return a + Math.random() * (b - a);
	}
}
