package uibk.mtk.lang;

/**
 * Numerical settings shared by the library.
 */
public final class Settings {
	private Settings() {/*Do nothing*/}

	/**
	 * @return the machine epsilon of double, the distance from 1.0 to the next larger double
	 */
	public static double getMachinePrecision() {
		// This is 2^-52, about 2.22e-16.
		return Math.ulp(1.0);
	}
}
