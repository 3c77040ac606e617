/*
 * Rejects entries whose byte equals matchByte; canAttack, on such a match with mode bit 0 clear,
 * flags a pending refresh when the entity is the registry's player and has flag 2.
 */
package app.ui;

public final class ByteMatchFilter extends DefaultRules {
	public final byte matchByte;

	public ByteMatchFilter(byte matchByte) {
		this.matchByte = matchByte;
	}

	@Override
	public final boolean accepts(Entity entity, byte value) {
		return this.matchByte != value;
	}

	@Override
	public final boolean canAttack(Unit2 unit, Entity entity, byte value, byte mode) {
		EntityRegistry registry;
		if (this.matchByte == value) {
			if ((mode & 1) == 0) {
				if (GameClient.gameHandle != null && (registry = GameClient.registry) != null && entity == registry.player && entity.hasFlags((byte) 2)) {
					GameClient.gameHandle.pendingRefresh = true;
				}
			}
		}

		return (Object)this instanceof Pickup;
	}
}
