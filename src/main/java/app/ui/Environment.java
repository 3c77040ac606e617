package app.ui;

/**
 * The attributes that light a 3D scene (its lights and colours), as a material holds a model's:
 * MapScreen makes one and hands it to its shader rules and screens.
 */
public class Environment extends BitSortedList {
}
