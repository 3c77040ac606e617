/*
 * A sprite that travels from a start point toward an end point in a straight line, with a sine
 * wobble added across the direction of travel. The constructor splits the path into steps of about
 * four units each. advance moves one step, but only when active, visible and frameCount is a
 * multiple of 3. It stops once within 5 units of the target. getX and getY report the live
 * position.
 */
package app.ui;

public final class SinePathMover extends AnimatedSprite {
    public Vector2 target;
    public float amplitude;
    public float frequency;
    public float stepX;
    public float stepY;
    public boolean vertical;
    public Vector2 position;

    public SinePathMover(Sprite[] frames, int width, int height, Vector2 start, Vector2 end) {
        super(frames, width, height, 1, (int) start.x, (int) start.y);
        this.position = start;
        this.target = end;
        // The path is cut into floor(distance / 4) steps; for example, (0,0) to (0,100) gives 25
        // steps with stepY 4 and stepX 0.
        float quarterDistance = Math.abs(start.distance(end) / 4.0F);
        int stepCount = (int) Math.floor((double) quarterDistance);
        this.frequency = 5.0F;
        this.amplitude = 15.0F;
        this.stepX = (end.x - start.x) / (float) stepCount;
        this.stepY = (end.y - start.y) / (float) stepCount;
        this.vertical = true;
    }

    @Override
    public final void advance() {
        if (this.isActive()) {
            if (this.isVisible()) {
                if (this.frameCount % 3 == 0) {
                    if (this.position.distance(this.target) > 5.0F) {
                        float previousPhase;
                        float currentPhase;
                        if (this.vertical) {
                            // Phase runs through 2π·frequency radians per screen height. Only the
                            // change in amplitude·sin(phase) is added, so the offsets telescope to
                            // amplitude·(sin(now) − sin(start)) rather than piling up. With
                            // frequency 5 on a 1000-pixel-high screen, one wobble spans 200 pixels
                            // of travel.
                            previousPhase = (float) (this.position.y * Math.PI * 2.0 * this.frequency) / ClientContext.graphics.getHeight();
                            this.position.y += this.stepY;
                            currentPhase = (float) (this.position.y * Math.PI * 2.0 * this.frequency) / ClientContext.graphics.getHeight();
                            this.position.x += (float) ((double) this.amplitude * (Math.sin((double) currentPhase) - Math.sin((double) previousPhase)));
                            this.position.x += this.stepX;
                        } else {
                            previousPhase = (float) (this.position.x * Math.PI * 2.0 * this.frequency) / ClientContext.graphics.getWidth();
                            this.position.x += this.stepX;
                            currentPhase = (float) (this.position.x * Math.PI * 2.0 * this.frequency) / ClientContext.graphics.getWidth();
                            this.position.y += (float) ((double) this.amplitude * (Math.sin((double) currentPhase) - Math.sin((double) previousPhase)));
                            this.position.y += this.stepY;
                        }

                        // The sprite's own advance runs only on calls where the mover actually
                        // took a step.
                        super.advance();
                    }

                }
            }
        }
    }

    @Override
    public final int getX() {
        // Conversion to int truncates toward zero, so 3.9 reports as 3 and -0.5 as 0.
        return (int) this.position.x;
    }

    @Override
    public final int getY() {
        return (int) this.position.y;
    }
}
