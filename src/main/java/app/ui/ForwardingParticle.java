/*
 * A final Particle subclass whose only constructor hands an existing Particle to Particle's
 * constructor.
 */
package app.ui;

public final class ForwardingParticle extends Particle {

    public ForwardingParticle(Particle particle) {
        super(particle);
    }
}
