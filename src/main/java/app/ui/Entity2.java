package app.ui;

/**
 * A read-only view of an entity's id, body, speed, radius, color and shape.
 */
public interface Entity2
{
	int getId();
	Frame getBody();
	float getSpeed();
	float getRadius();
	ObjectCopier getColor();
	EntityShape getShape();
}
