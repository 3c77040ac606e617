/*
 * An Influencer base that holds its texture regions in an ActorList; AnimatedExt narrows copy so
 * that copies keep their type.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import app.ui.ActorList;

/**
 * The project's region influencer: it sets each particle's texture region from regions, a list the
 * project keeps in its own ActorList rather than libGDX's Array.
 */
public abstract class RegionInfluencerExt extends Influencer {
	public ActorList regions;

	/** A region influencer that picks a particle's region anew on every update. */
	public abstract static class AnimatedExt extends RegionInfluencerExt {
		/**
		 * Redeclared abstract with the narrower type, so every animated subclass must return an
		 * AnimatedExt from copy.
		 */
		@Override
		public abstract AnimatedExt copy();
	}
}
