package uibk.mtk.math.functions;

import uibk.mtk.lang.Settings;

/**
 * Abstract class for an differentiable mathematical function
 * with an real differential.
 *
 */
public abstract class Function {
	/** number of vars */
	protected int n;
	/** number of functions*/
	protected int m;
	/**
	 * Allowed mismatch between the one-sided difference quotients, as a multiple of the estimated
	 * rounding error.
	 */
	static final double SAFETYFACTOR=1000.0;

	/**
	 * temp holds the evaluation point and is reused by getJacobian and check_derivate1, so
	 * concurrent use of one instance would share it.
	 */
	private double[] temp;
	private double[] forwarddiff;
	private double[] backwarddiff;
	protected boolean checkdiff = true;

	/**
	 * Constructs a Function with n variables and m functions.
	 * @param n
	 * @param m
	 */
	public Function(int n,int m) {
		super();
		this.m = m;
		this.n = n;
		this.temp = new double[n];
		this.forwarddiff = new double[m];
		this.backwarddiff = new double[m];
	}

	/**
	 * Returns the number of variables.
	 * @return int
	 * @see getNumberFunctions()
	 */
	public int getNumberVars() {
		return n;
	}

	/**
	 * Returns the number of functions.
	 * @return int
	 * @see getNumberVars()
	 */
	public int getNumberFunctions() {
		return m;
	}

	/**
	 * @param x a Vector  with n elements
	 * @return An array with m elements.
	 */
	public abstract double[] getValue(double[] x);

	private double gethSymm1(double x){
		// The step is eps^(1/3) scaled by max(1,|x|), used for the central first difference.
		double hsym=Math.pow(Settings.getMachinePrecision(),1.0/3.0);
		double s=Math.max(1.0,Math.abs(x));
		return hsym*s;
	}

	private double getHForBack1(double x){
		// The step is eps^(1/2), used for the one-sided first difference in the checks.
		double hsym=Math.pow(Settings.getMachinePrecision(),1.0/2);
		double s=Math.max(1.0,Math.abs(x));
		return hsym*s;
	}

	private double gethSymm2(double x){
		// The step is eps^(1/4), used for the central second difference.
		double hsym=Math.pow(Settings.getMachinePrecision(),1.0/4.0);
		double s=Math.max(1.0,Math.abs(x));
		return hsym*s;
	}

	private double getHForBack2(double x){
		double hsym=Math.pow(Settings.getMachinePrecision(),1.0/3.0);
		double s=Math.max(1.0,Math.abs(x));
		return hsym*s;
	}

	/**
	 * Returns the jacobian matrix.
	 * @param x a Vector  with n elements
	 * @return A feld with m rows and n colums.
	 * @throws DerivationException if the Jacobian could not be computed
	 */
	public double[][] getJacobian(double[] x) throws DerivationException {
		if(x.length!=n)throw new IllegalArgumentException(Messages.getString("Function.0"));//$NON-NLS-1$

		double[][] jacob=new double[m][n];
		//mache variable kopie
		System.arraycopy(x,0,temp,0,n);
		double t, h;

		//for alle Variablen
		for(int j=0;j<n;j++){
			//Führe check_derivate aus
			if(checkdiff)check_derivate1();
			//speicher wert
			t=x[j];
			//berechne h
			h=gethSymm1(t);
			// Central difference: (f(t+h) - f(t-h)) / 2h.
			temp[j]=t+h;
			double[] forward=getValue(temp);
			temp[j]=t-h;
			double[] backward=getValue(temp);
			// The coordinate is restored before the next column, so each column perturbs only one
			// variable.
			temp[j]=t;

			//differenziere alle Funktionen
			for(int k=0;k<m;k++){
				//Differenziere
				jacob[k][j]=(forward[k]-backward[k])/(2.0*h);
				//Check Problems
				if(checkdiff){
					if(Double.isInfinite(jacob[k][j])||Double.isNaN(jacob[k][j]))
						throw new DerivationException(Messages.getString("Function.1"));//$NON-NLS-1$
				}
			}

		}
		return jacob;
	}



	private void check_derivate2(double x) throws DerivationException{
		double h=getHForBack2(x);
		// Evaluates a one-element point, so this works only when n==1; getDerivation2 enforces
		// that.
		double[] center=getValue(new double[]{x});
		double[] forward=getValue(new double[]{x+h});
		double[] backward=getValue(new double[]{x-h});
		double[] forward2=getValue(new double[]{x+2*h});
		double[] backward2=getValue(new double[]{x-2*h});
		double[] forward3=getValue(new double[]{x+3*h});
		double[] backward3=getValue(new double[]{x-3*h});
		for(int k=0;k<m;k++){
			//compute second derivation
			double forwardDiff=(2*center[k]-5*forward[k]+4*forward2[k]-forward3[k])/(h*h);
			double backwardDiff=(2*center[k]-5*backward[k]+4*backward2[k]-backward3[k])/(h*h);
			double scale=Math.max(1,Math.max(Math.abs(forward[k]),Math.abs(backward[k])));
			double estimated_accuracy=Math.pow(h,2.0/3.0)*scale;
			if(Double.isInfinite(forwardDiff)||
					Double.isNaN(forwardDiff)||
					Double.isInfinite(backwardDiff)||
					Double.isNaN(backwardDiff)||
					(Math.abs(forwardDiff-backwardDiff)>SAFETYFACTOR*estimated_accuracy)){
					throw new DerivationException(Messages.getString("Function.2"));//$NON-NLS-1$
			}
		}
	}

	void check_derivate1() throws DerivationException{
		// Checks every direction at the point held in temp and restores each coordinate, so
		// getJacobian finds temp as it was.
		for(int j=0;j<n;j++){
			double t=temp[j];
			double h=getHForBack1(t);
			temp[j]=t+h;
			double[] forward=getValue(temp);
			temp[j]=t-h;
			double[] backward=getValue(temp);
			temp[j]=t;
			double[] center=getValue(temp);
			//Check alle Richtungsderivate
			for(int k=0;k<m;k++){
				// If the forward and backward slopes disagree beyond the tolerance, that signals a
				// kink or a jump at t.
				forwarddiff[k]=(forward[k]-center[k])/h;
				backwarddiff[k]=(center[k]-backward[k])/h;
				double scale=Math.max(1,Math.max(Math.abs(forward[k]),Math.abs(backward[k])));
				double estimated_accuracy=Math.sqrt(h)*scale;
				if(Double.isInfinite(backward[k])||
						Double.isNaN(backward[k])||
						Double.isInfinite(forward[k])||
						Double.isNaN(forward[k])||
						(Math.abs(forwarddiff[k]-backwarddiff[k])>SAFETYFACTOR*estimated_accuracy)){
						throw new DerivationException(Messages.getString("Function.3"));//$NON-NLS-1$
				}
			}
		}
	}
	/**
	 * Works only if n==1 
	 * @param y
	 * @return second derivation values
	 * @throws DerivationException if derivation failed
	 */
	protected double[] getDerivation2(double[] y) throws DerivationException{
		if(n!=1){
			throw new IllegalArgumentException(Messages.getString("Function.4"));//$NON-NLS-1$
		}
		if(y.length!=1){
			throw new IllegalArgumentException(Messages.getString("Function.5"));//$NON-NLS-1$
		}
		double x=y[0];
		if(checkdiff)check_derivate2(x);
		double h=gethSymm2(x);
		double[] ret=new double[m];
		double[] center=getValue(y);
		double[] forward=getValue(new double[]{x+h});
		double[] backward=getValue(new double[]{x-h});
		for(int k=0;k<m;k++){
			// Central second difference: (f(x+h) - 2f(x) + f(x-h)) / h^2.
			ret[k]=(forward[k]-2.0*center[k]+backward[k])/(h*h);
			if(checkdiff){
				if(Double.isInfinite(ret[k])||Double.isNaN(ret[k]))throw new DerivationException(Messages.getString("Function.6"));//$NON-NLS-1$
			}
		}
		return ret;
	}

	protected double getEstimatedErrorFirstDeriv(double x){
		double h=gethSymm1(x);
		return Math.pow(h,2.0/3.0);
	}

	protected double getEstimatedErrorSecondDeriv(double x){
		double h=gethSymm2(x);
		return Math.pow(h,2.0/3.0);
	}

	/**
	 * Computes an directional derivate of this function in x,lim(h->0)d/dh(f(x+hdir)).
	 * @param x the place where the derivate is computed
	 * @param dir the manual direction.
	 * @return an array with m elements,the derived values in direction dir
	 * @throws DerivationException if the Derivation could not be successfully computed
	 */
	public double[] directionalDerivate(double[] x,double[] dir)
	throws DerivationException{
		if(x.length!=n)throw new IllegalArgumentException(Messages.getString("Function.7"));//$NON-NLS-1$
		// The clone keeps the caller's dir unchanged during normalization. An all-zero dir makes
		// the components NaN.
		double[] v=dir.clone();
		//normalize
		double sum=0.0;
		for(int i=0;i<n;i++){
			sum+=v[i]*v[i];
		}
		sum=Math.sqrt(sum);
		for(int i=0;i<n;i++){
			v[i]/=sum;
		}
		if(checkdiff)check_directional(x,v);
		// The step size comes from x[0] alone, even when the other coordinates are much larger.
		double h=gethSymm1(x[0]);
		double[] ftemp=new double[n];
		double[] btemp=new double[n];
		for(int i=0;i<n;i++){
			ftemp[i]=x[i]+h*v[i];
			btemp[i]=x[i]-h*v[i];
		}
		double[] forward=getValue(ftemp);
		double[] backward=getValue(btemp);
		double[] deriv=new double[m];
		for(int k=0;k<m;k++){
			deriv[k]=(forward[k]-backward[k])/(2*h);
			if(checkdiff&&(Double.isInfinite(deriv[k])||Double.isNaN(deriv[k]))){
				throw new DerivationException(Messages.getString("Function.8"));//$NON-NLS-1$
			}
		}
		return deriv;
	}

	private void check_directional(double[] x,double[] v)throws DerivationException{
		double h=getHForBack1(x[0]);
		double[] ftemp=new double[n];
		double[] btemp=new double[n];
		for(int i=0;i<n;i++){
			ftemp[i]=x[i]+h*v[i];
			btemp[i]=x[i]-h*v[i];
		}
		double[] forward=getValue(ftemp);
		double[] center=getValue(x);
		double[] backward=getValue(btemp);
		for(int k=0;k<m;k++){
			forwarddiff[k]=(forward[k]-center[k])/h;
			backwarddiff[k]=(center[k]-backward[k])/h;
			// Scaled like check_derivate1, so functions with large values are not rejected.
			double scale=Math.max(1,Math.max(Math.abs(forward[k]),Math.abs(backward[k])));
			double estimated_accuracy=Math.sqrt(h)*scale;
			if(Double.isInfinite(backward[k])||
					Double.isNaN(backward[k])||
					Double.isInfinite(forward[k])||
					Double.isNaN(forward[k])||
					(Math.abs(forwarddiff[k]-backwarddiff[k])>SAFETYFACTOR*estimated_accuracy)){
					throw new DerivationException(Messages.getString("Function.9"));//$NON-NLS-1$
			}
		}
	}
}
