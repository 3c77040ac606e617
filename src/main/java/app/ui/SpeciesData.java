/*
 * Mutable record of a species' name, libGDX vector fields, move entries and the species it evolves
 * into.
 */
package app.ui;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public final class SpeciesData
{
	public String name;
	public Quaternion elementType;
	public Vector3 statBlock;
	public Quaternion growthRates;
	public MoveEntry[] moves;
	public SpeciesData[] evolutions;
}
