package uibk.mtk.geom;

/**
 * The class extends Punkt2D so we have access to it's methods.
 *
 */
public class Vector2D extends Punkt2D {
	/** (1,0) */
	public static final Vector2D E1=new Vector2D(1,0);
	/** (0,1) */
	public static final Vector2D E2=new Vector2D(0,1);
	/**
	 * Constructs a Vecor with coordinates(x,y)
	 * @param x x
	 * @param y y
	 */
	public Vector2D(double x,double y){
		super(x,y);
	}
	public Vector2D (){
		super();
	}
	public Vector2D (Vector2D v){
		super(v.x,v.y);
	}

	/**
	 * Returns the normalized normal direction (-y,x)/|v|.
	 * @return Vector
	 */
	public Vector2D normaldir() {
		// A zero vector gives n=0, so the result is NaN or infinite.
		double n=norm();
		// Rotates by +90 degrees, e.g. (3,4) gives (-0.8,0.6).
		return new Vector2D(-y/n,x/n);
	}

	public Object clone() {
		return new Vector2D(x,y);
	}
}
